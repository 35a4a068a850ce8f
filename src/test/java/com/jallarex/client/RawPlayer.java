/*
 * Connects a second player straight to the game server over a socket. A constructor sends a login
 * built by MessageBuilder and keeps the id from the login reply; after that, send and receive
 * exchange length-prefixed frames. Each 18-byte header holds the body length as 8 zero-padded
 * decimal digits, followed by a fixed 10-character string. receive skips frames until the wanted
 * element appears, and number pulls a numeric attribute out of the frame it returns.
 */
package com.jallarex.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.jallarex.client.io.MessageBuilder;
import com.jallarex.server.GameServerStub;

/**
 * A second player beside the app: the project's own messages (MessageBuilder) in the frames that
 * ConnectionHandler writes, sent plain and asking for plain replies.
 */
final class RawPlayer
{
    private final Socket socket;

    private final DataInputStream in;

    final int id;

    RawPlayer(GameServerStub server, String user, String password) throws IOException
    {
        this(server, MessageBuilder.buildLogInMsg(user, password, "en", "1.0", 1, 0, 0, "320x414", "", "raw", "", -1, -1, true));
    }

    /** A guest with the player colour (RGB) chosen in the guest dialog. */
    RawPlayer(GameServerStub server, String nick, int colour) throws IOException
    {
        this(server, MessageBuilder.buildLogInMsg("anonymous", "", "en", "1.0", 1, 0, 0, "320x414", "", "raw", nick, -1, colour, true));
    }

    private RawPlayer(GameServerStub server, byte[] login) throws IOException
    {
        socket = new Socket(AppHarness.HOST, server.getPort());
        // A 20 s read timeout makes receive fail with an exception instead of blocking a test
        // forever when the awaited element never comes.
        socket.setSoTimeout(20000);
        in = new DataInputStream(socket.getInputStream());
        send(login);
        // Blocks until the login reply arrives, so an object exists only once the server has given
        // it an id.
        id = number(receive("login"), "id");
    }

    void send(byte[] message) throws IOException
    {
        // Example: a 250-byte message goes out after "00000250" plus the fixed string, 18 ASCII
        // bytes in all; a body over 99,999,999 bytes would not fit the 8 digits.
        socket.getOutputStream().write((String.format("%08d", message.length) + "1111010000").getBytes(StandardCharsets.US_ASCII));
        socket.getOutputStream().write(message);
    }

    /** Reads frames until one holds the element, and returns that frame. */
    String receive(String element) throws IOException
    {
        while (true)
            {
                byte[] header = new byte[18];
                in.readFully(header);
                // Frames without the element are still read in full before being dropped, which
                // keeps the stream aligned on frame boundaries.
                byte[] body = new byte[Integer.parseInt(new String(header, 0, 8, StandardCharsets.US_ASCII))];
                in.readFully(body);
                String frame = new String(body, StandardCharsets.UTF_8);
                // The space after the name keeps, say, "login" from matching "<logins"; an element
                // written without attributes, like "<login/>", is never matched.
                if (frame.contains("<" + element + " "))
                    {
                        return frame;
                    }
            }
    }

    /** The first open game near Marienplatz that the server lists. */
    int findOpenGame() throws IOException
    {
        send(MessageBuilder.buildDiscoverOpenGamesMsg(10, "en", "", 691599, 5334779, 32, true, 0, (short) 0));
        // Only the first opengame frame is read, and its id attribute is returned.
        return number(receive("opengame"), "id");
    }

    static int number(String frame, String attribute)
    {
        // The leading space anchors the name, so "id" does not match "pid"; if the attribute is
        // missing, find() is false and group(1) throws IllegalStateException.
        Matcher m = Pattern.compile(" " + attribute + "=\"(\\d+)\"").matcher(frame);
        m.find();
        return Integer.parseInt(m.group(1));
    }
}
