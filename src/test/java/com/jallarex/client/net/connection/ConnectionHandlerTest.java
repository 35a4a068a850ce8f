/*
 * Drives the client's networking against a bare ServerSocket on a loopback address, using raw
 * frames: an 18-character ASCII header, whose first 8 digits give the body length, followed by the
 * body. The first test decodes the login that ServerCommunication sends. The other two feed frames
 * to a ConnectionHandler and check what reaches its listeners, which connection event types are
 * reported, and that it reconnects.
 */
package com.jallarex.client.net.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import com.jallarex.client.GameManager;
import com.jallarex.client.crypto.EncryptionUtils;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.io.Message;
import com.jallarex.client.io.MessageBuilder;
import com.jallarex.client.io.ServerCommunication;

/** The message frames on a loopback socket, as the client writes and reads them. */
public class ConnectionHandlerTest
{
    /**
     * Port 0 picks a free port, and the timeout makes accept throw after 10 seconds instead of
     * hanging if the client never connects.
     */
    public static ServerSocket listen() throws Exception
    {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.2"));
        server.setSoTimeout(10000);
        return server;
    }

    @Test
    public void requestGoesOutEncryptedUnderTheClientHeader() throws Exception
    {
        try (ServerSocket server = listen())
            {
                ServerCommunication client = new ServerCommunication("127.0.0.2", server.getLocalPort(), GameManager.getInstance());
                client.start3();
                client.sendLoginRecord("alice", "won\"der<1", "en", "1.0", 1, 0, 0, "320x414", "", "raw", "", -1, -1, true);
                DataInputStream in = new DataInputStream(server.accept().getInputStream());
                byte[] header = new byte[18];
                in.readFully(header);
                // length, encrypted (2), asks for encrypted (2), not compressed (1), asks for gzip (2), type 01, reserved
                assertEquals("2212010000", new String(header, 8, 10, StandardCharsets.US_ASCII));
                // "00000123" in the first 8 digits means a 123-byte body, and readFully throws
                // EOFException if the stream ends first.
                byte[] body = new byte[Integer.parseInt(new String(header, 0, 8, StandardCharsets.US_ASCII))];
                in.readFully(body);
                // The result is read from body afterwards, so decrypt must work in place.
                EncryptionUtils.getInstance().decrypt(body);
                assertArrayEquals(MessageBuilder.buildLogInMsg("alice", "won\"der<1", "en", "1.0", 1, 0, 0, "320x414", "", "raw", "", -1, -1, true), body);
                // The double quote is sent as an apostrophe and '<' as &lt;, so won"der<1 arrives
                // as won'der&lt;1 in attribute p.
                assertTrue(new String(body, StandardCharsets.UTF_8).contains(" p=\"won'der&lt;1\" "));
                client.disconnect();
            }
    }

    @Test
    public void framesReachTheListenerUntilAHeaderIsNotDigitsThenItReconnects() throws Exception
    {
        List<Integer> events = new Vector<Integer>();
        EventDispatcher.setListener(e -> events.add(e.getType()));
        List<Message> received = new Vector<Message>();
        try (ServerSocket server = listen())
            {
                ConnectionHandler handler = new ConnectionHandler("127.0.0.2", server.getLocalPort());
                handler.addListener(received::add);
                assertTrue(handler.isConnected());
                OutputStream out = server.accept().getOutputStream();
                // an empty body, a frame (server flags at digits 9 and 11, type 03), a length that is not digits
                out.write(("000000001111010000" + "000000051112030000hello" + "0000x0051111010000hello").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // This returns only after the reconnect, when the bad header has been handled and
                // received is final; otherwise the timeout fails the test.
                Socket again = server.accept();
                assertEquals(1, received.size());
                Message msg = received.get(0);
                // Header digits 8 to 13 of that frame, 1 1 1 2 03, become encryptionCS,
                // encryptionSC, compressionCS, compressionSC and type in that order; the body is
                // plain because digits 8 and 10 are 1.
                assertEquals("hello 1 1 1 2 3", new String(msg.getData(), StandardCharsets.US_ASCII) + " " + msg.getEncryptionCS() + " "
                    + msg.getEncryptionSC() + " " + msg.getCompressionCS() + " " + msg.getCompressionSC() + " " + msg.getType());
                // The restored event arrives asynchronously, so this waits up to 10 seconds for
                // type 18.
                for (long until = System.currentTimeMillis() + 10000; !events.contains(18) && System.currentTimeMillis() < until;)
                    {
                        Thread.sleep(20);
                    }
                // opened, lost, restored
                assertEquals(List.of(16, 17, 18), events);
                assertTrue(handler.hasPending());
                handler.close();
                again.close();
            }
    }

    @Test
    public void aConnectionOpenedAfterAFailedOneReadsFrames() throws Exception
    {
        EventDispatcher.setListener(e -> { });
        List<Message> received = new Vector<Message>();
        // Binding and closing at once yields a port with no listener, so the handler's first
        // connect is refused.
        ServerSocket gone = listen();
        int port = gone.getLocalPort();
        gone.close();
        ConnectionHandler handler = new ConnectionHandler("127.0.0.2", port);
        handler.addListener(received::add);
        assertFalse(handler.isConnected());
        try (ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.2")))
            {
                server.setSoTimeout(10000);
                // This is asserted straight after the bind, without waiting, so it holds only if
                // isConnected tries again while unconnected.
                assertTrue(handler.isConnected());
                OutputStream out = server.accept().getOutputStream();
                out.write("000000051112030000hello".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                for (long until = System.currentTimeMillis() + 10000; received.isEmpty() && System.currentTimeMillis() < until;)
                    {
                        Thread.sleep(20);
                    }
                assertEquals(1, received.size());
                handler.close();
            }
    }
}
