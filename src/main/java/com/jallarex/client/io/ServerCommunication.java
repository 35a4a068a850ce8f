/*
 * Sends client requests to the game server and receives its replies over a single Connection. Each
 * send method builds a byte array with MessageBuilder and hands it to sendBytes. sendBytes
 * encrypts the array in place, wraps it in a flagged Message, sends it and updates the traffic
 * counters. Incoming Messages come back through onResponse, which gunzips and decrypts them
 * according to their server-to-client flags and passes the result to ParseServerMessage. The byte
 * and time counters are static, so every instance shares them and only resetCounters clears the
 * byte counts.
 */
package com.jallarex.client.io;

import java.io.IOException;

import com.jallarex.client.GameManager;
import com.jallarex.client.crypto.EncryptionUtils;
import com.jallarex.client.statistics.GameStatistics;

/**
 * Main communication class to relay messages to the game server.
 */
public final class ServerCommunication implements ResponseListener {
	/** Logging. */
	private static final c.a.a.d_2 log = c.a.a.d_2.a();

	/** Last retrieved via connection. In ms since 1970. */
	private static long lastReceiveTime = 0;
	
	/** Last sent into connection. In ms since 1970. */
	private static long lastSendTime = 0;
	
	/** Bytes sent, measure for bandwidth use. */
	private static int bytesSent = 0;
	
	/** Bytes received, measure for bandwidth use. */
	private static int bytesReceived = 0;
	
	// ---------------------------------------------------------------------------------------------
	// Private members
	// ---------------------------------------------------------------------------------------------

	/** Keeps a link between the main client class and the upper game layers. */
	private final GameManager client;

	/** Parser for the data stream retrieved from game server. */
	private ParseServerMessage parser;

	/** Connection to the server. */
	final Connection connection;
	
	
	/** Stats: number of received messages. */
	private int messageCount = 0;
	
	/**
	 * Constructor sets up the connection and the parser.
	 * @param serverAddress URL to game server
	 * @param portNumber Port for server
	 * @param mainMIDlet Link to client application (MIDlet)
	 */
	public ServerCommunication(final String serverAddress, final int portNumber, final GameManager mainMIDlet) {
	    // The connection comes from the platform of the GameManager singleton, not from the
	    // mainMIDlet argument. Registering this object as a listener right away lets the
	    // connection deliver incoming Messages to onResponse.
	    connection = GameManager.getInstance().getPlatform().createSocketConnection(serverAddress, portNumber);
        connection.addListener(this);
		client = mainMIDlet;
		// The same GameManager is passed as both constructor arguments of the parser.
		parser = new ParseServerMessage(mainMIDlet, mainMIDlet);
	}

	// ---------------------------------------------------------------------------------------------
	// Send data / protocol
	// ---------------------------------------------------------------------------------------------

	/**
	 * Central method for sending messages to Game Service. 
	 */
	private void sendBytes (final byte[] bytes) {
		// Logs the plaintext in the platform default charset before encryption overwrites the
		// array.
		if (log.d()) {
			log.a("ServerCommunication/sendMessage(), sending message original: " +
				new String(bytes));
		}

		// build message and mark its flags
		final Message msg = new Message();
		// Every outgoing message starts as plain (1) and is only switched to 2 after encryption
		// succeeds. markSigned sets compressionCS to 1, and the other two marks set both
		// server-to-client flags to 2.
		msg.setEncryptionCS(1);
		msg.markSigned();
		msg.markEncrypted();
		msg.markCompressed();
	
		// encrypt in place:
		try {
			// Encrypts the caller's array in place, so the caller's bytes hold ciphertext
			// afterwards. If encryption throws, the method logs and returns: nothing is sent and
			// no counter changes.
			EncryptionUtils.getInstance().encrypt(bytes);
			
			// mark as encrypted message, ready for sending:
			msg.setEncryptionCS(2); // encrypted type
		} catch (final Exception e) {
			log.f("ServerCommunication/sendMessage(), error encrypting message: " + e);
			e.printStackTrace();
			return;
		}
		
		// The payload is the same, now encrypted, array, not a copy.
		msg.setData(bytes);

		// send the actual message
		connection.send(msg);

		// stats
		bytesSent += bytes.length + 14;
		// Each send adds the payload length plus 14 bytes, so a 100-byte payload adds 114 to
		// bytesSent. The timestamp feeds getLastActivityTime.
		lastSendTime = System.currentTimeMillis();
	}
	
	/**
	 * Measuring number of bytes sent over the Connection. 
	 * @return Number of bytes sent
	 */
	public static int getBytesSent() {
		return bytesSent;
	}

	/**
	 * Measuring number of bytes received over the Connection. 
	 * @return Number of bytes received
	 */
	public static int getBytesReceived() {
		return bytesReceived;
	}
	
	/**
	 * @return The milliseconds value of last send or receive.
	 */
	public static long getLastActivityTime() {
		// Returns the later of the last receive and the last send, or 0 if neither has happened
		// since the class was loaded.
		return Math.max(lastReceiveTime, lastSendTime);
	}

	/**
	 * Reset bandwidth stats.
	 */
	public static void resetCounters() {
		// Clears only the byte counts; the two timestamps keep their values.
		bytesReceived = bytesSent = 0;
	}
	
	/**
	 * Starts the connection (by thread).
	 */
	public final void start3() {
		if (connection != null) {
			// run connection in own thread
			final ConnectionRunner cr = new ConnectionRunner(this);
			// Does nothing when connection is null. Each call starts another thread, so calling it
			// twice runs ConnectionRunner twice.
			new Thread(cr).start();
		}
	}

	/**
	 * Interface protocol for sending a <code>float</code> and a <code>String</code>.
	 * @param arg1 <code>float</code> argument to be passed to protocol handler
	 * @param arg2 <code>String</code> argument to be passed to protocol handler 
	 */
	public final void sendFloatText(final float arg1, final String arg2) {
		// Like every send method here, this only builds the bytes; encryption, flags, sending and
		// counters all happen in sendBytes. These bytes come from the PayPal preapproval-initiate
		// builder.
		sendBytes(MessageBuilder.buildPaypalInitiatePreapprovalMsg(arg1, arg2));
	}
	
	/**
	 * Interface protocol for sending a <code>float</code> and 3 <code>String</code>s.
	 * @param arg1 <code>float</code> field, the calling method maps meaning to protocol params
	 * @param arg2 <code>String</code> field, the calling method maps meaning to protocol params
	 * @param arg3 <code>String</code> field, the calling method maps meaning to protocol params
	 * @param arg4 <code>String</code> field, the calling method maps meaning to protocol params
	 */
	public final void sendFloatTexts(final float arg1, final String arg2, final String arg3, final String arg4) {
		// The four arguments go to the PayPal preapproval-confirm builder in the order received.
		sendBytes(MessageBuilder.buildPaypalConfirmPreapprovalMsg(arg1, arg2, arg3, arg4));
	}
	
	/**
	 * Interface protocol for sending an <code>int</code> tuple.
	 * @param arg1 first <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg2 second <code>int</code> field, the calling method maps meaning to protocol params
	 */
	public final void sendIntPair(final int arg1, final int arg2) {
		// send intpair kind of message
		sendBytes(MessageBuilder.buildOpenGameDetailsMsg(arg1, arg2));
	}

	/**
	 * Interface protocol for sending a 2 <code>int</code> and a <code>char</code>.
	 * @param arg1 first <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg2 second <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg3 <code>char</code> field, the calling method maps meaning to protocol params
	 */
	public final void sendIntPairChar(final int arg1, final int arg2, final char arg3) {
		// The char travels as the third field of the use-gadget message.
		sendBytes(MessageBuilder.buildUseGadgetMsg(arg1, arg2, arg3));
	}

	/**
	 * Interface protocol for sending a 3 <code>int</code> values.
	 * @param arg1 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg2 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg3 <code>int</code> field, the calling method maps meaning to protocol params
	 */
	public final void sendIntTriple(final int arg1, final int arg2, final int arg3) {
		// The three ints form the join-game message.
		sendBytes(MessageBuilder.buildJoinGameMsg(arg1, arg2, arg3));
	}

	/**
	 * Interface protocol for sending a number of fields.
	 * @param arg1 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg2 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg3 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg4 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg5 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg6 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg7 <code>boolean</code> field, the calling method maps meaning to protocol params
	 * @param arg8 <code>boolean</code> field, the calling method maps meaning to protocol params
	 * @param arg9 <code>float</code> field, the calling method maps meaning to protocol params
	 * @param arg10 <code>String</code> field, the calling method maps meaning to protocol params
	 * @param arg11 <code>boolean</code> field, the calling method maps meaning to protocol params
	 * @param arg12 <code>boolean</code> field, the calling method maps meaning to protocol params
	 */
	public final void sendPlayerState(final int arg1, final int arg2, final int arg3, 
			final int arg4, final int arg5, final int arg6, 
			final boolean arg7, final boolean arg8, 
			final float arg9, final String arg10, 
			final boolean arg11, final boolean arg12) {
		// The twelve arguments go straight into the create-game builder, so callers must pass them
		// in that builder's order.
		sendBytes(MessageBuilder.buildCreateGameMsg(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12));
	}

	/**
	 * Interface protocol for sending 4 <code>int</code>s, a <code>String</code> and a <code>boolean</code>.
	 * @param arg1 first <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg2 second <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg3 third <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg4 fourth <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg5 <code>String</code> value, the calling method maps meaning to protocol params
	 * @param arg6 <code>boolean</code> value, the calling method maps meaning to protocol params
	 */
	public final void sendIntsAndText(final int arg1, final int arg2, final int arg3, final int arg4, final String arg5, final boolean arg6) {
		// Builds a location-request message from four ints, a string and a boolean.
		sendBytes(MessageBuilder.buildLocationRequestMsg(arg1, arg2, arg3, arg4, arg5, arg6));
	}

	/**
	 * Interface protocol for sending a number of fields including a <code>short</code>.
	 * @param arg1 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg2 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg3 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg4 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg5 <code>short</code> field, the calling method maps meaning to protocol params
	 * @param arg6 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg7 <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg8 <code>boolean</code> field, the calling method maps meaning to protocol params
	 * @param arg9 <code>int</code> field, the calling method maps meaning to protocol params
	 */
	public final void sendShortState(final int arg1, final int arg2, final int arg3, 
			final int arg4, final short arg5, final int arg6, 
			final int arg7, final boolean arg8, final int arg9) {
		// The short arg5 is passed on unchanged as the fifth field of the new-coordinates message.
		sendBytes(MessageBuilder.buildSendNewCoordsMsg(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9));
	}

	/**
	 * Interface protocol for sending a <code>int</code> tuple and a <code>long</code> value.
	 * @param arg1 first <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg2 second <code>int</code> field, the calling method maps meaning to protocol params
	 * @param arg3 <code>long</code> field, the calling method maps meaning to protocol params
	 */
	public final void sendIntPairLong(final int arg1, final int arg2, final long arg3) {
		// Builds a section-time message carrying a long value.
		sendBytes(MessageBuilder.buildSendMySectionTimeMsg(arg1, arg2, arg3));
	}
	
	/**
	 * Interface protocol for sending a <code>int</code> values and a <code>GameStatistics</code>.
	 * @param arg1 first <code>int</code> value for the message protocol
	 * @param arg2 second <code>int</code> value for the message protocol
	 * @param arg3 <code>GameStatistics</code> with required information for the message protocol
	 */
	public final void sendIntPairKind(final int arg1, final int arg2, final GameStatistics arg3) {
		// The statistics object goes to the builder by reference, and the builder reads what it
		// needs from it.
		sendBytes(MessageBuilder.buildMyGameStatisticsMsg(arg1, arg2, arg3));
	}

	/**
	 * Interface protocol for sending a <code>int</code> values and 2 <code>String</code>.
	 * @param arg1 first <code>int</code> value for the message protocol
	 * @param arg2 second <code>int</code> value for the message protocol
	 * @param arg3 first <code>String</code> value for the message protocol
	 * @param arg4 second <code>String</code> value for the message protocol
	 */
	public final void sendIntPairTexts(final int arg1, final int arg2, final String arg3, final String arg4) {
		// Builds a template-rating message from two ints and two strings.
		sendBytes(MessageBuilder.buildMyGameTemplateRatingMsg(arg1, arg2, arg3, arg4));
	}

	public final void sendNamedRecord(final int arg1, final String arg2, final String arg3, final int arg4, final int arg5, final int arg6, final boolean arg7, final int arg8, final short arg9) {
		// Builds a discover-open-games request; the short travels last.
		sendBytes(MessageBuilder.buildDiscoverOpenGamesMsg(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9));
	}

	public final void sendLongRecord(final int arg1, final String arg2, final String arg3, final int arg4, final int arg5, final int arg6, final boolean arg7, final boolean arg8, final int arg9, final int arg10, final int arg11, final int arg12, final int arg13, final int arg14, final int arg15, final short arg16, final int arg17, final String arg18) {
		// Eighteen positional arguments go unchanged to the request-game-configs builder; their
		// order must match that builder exactly.
		sendBytes(MessageBuilder.buildRequestGameConfigsMsg(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18));
	}
	
	/** Network listener - evoked as soon as new data or event is received from game server.
	 * A new message has arrived. Now it must be processed in a game specific dispatcher. 
	 */
	@Override
	public final void onResponse(final Message msg) {
		// The counters update before any decoding, so messages that later fail to unzip, decrypt
		// or parse are still counted. Each message adds its payload length plus 18, so a 50-byte
		// payload adds 68. msg.getData() must not be null here.
		messageCount++;
		bytesReceived += msg.getData().length + 18;
		lastReceiveTime = System.currentTimeMillis();
		
		if (log.e()) {
			log.b("ServerCommunication/handleMessage(), received (length: "+msg.getData().length + 
					", enc: " + msg.getEncryptionSC() + ", compr: " + msg.getCompressionSC() + ")");
		}
		
		// Stays null unless gunzipping succeeds; the later steps use that null to fall back to the
		// raw payload.
		byte[] unzippedData = null;
		boolean exceptionZip = false;
		
		// unzip only if GZIP flag set = GZIP used.
		if (msg.getCompressionSC() == Message.MSG_COMPRESSED_GZIP) {
			// Runs only when compressionSC equals 2. InputStream.readAllBytes needs Java 9 or
			// later. On IOException unzippedData stays null and the raw bytes are used from then
			// on.
			try {
				unzippedData = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(msg.getData())).readAllBytes();
			} catch (final IOException e) {
				exceptionZip = true;
				log.d("ServerCommunication/handleMessage(), IOException unzipping message, not zipped?: "
					+ new String(msg.getData()));
			}
		}
		
		// selectively step into encryption logic if necessary 
		if (msg.getEncryptionSC() == Message.MSG_ENCRYPTED_AES) {
			// decrypt!
			try {
				// Runs when encryptionSC equals 2. It decrypts the gunzipped copy if there is one;
				// otherwise it decrypts the message's own array in place. Either way the parser
				// later reads the same array reference, now holding the decrypted bytes.
				if (unzippedData != null) {
					if (log.d()) {
						log.a("ServerCommunication/handleMessage(), decrypting zipped message (length: "+unzippedData.length+")...");
					}
					EncryptionUtils.getInstance().decrypt(unzippedData);
					if (log.e()) {
						log.b("ServerCommunication/handleMessage(), decrypted zipped message (length: "+unzippedData.length+"):\n "+new String(unzippedData));
					}
				}
				else {
					if (log.d()) {
						log.a("ServerCommunication/handleMessage(), decrypting unzipped message (length: "+msg.getData().length+")...");
					}
					// directly through reference in place
					EncryptionUtils.getInstance().decrypt(msg.getData());					
					if (log.e()) {
						log.b("ServerCommunication/handleMessage(), decrypted unzipped message (length: "+msg.getData().length+"):\n "+new String(msg.getData()));
					}
				}
			} catch (final Exception e) {
				// A decryption error is logged, but execution continues and the parser still
				// receives the array.
				log.f("ServerCommunication/handleMessage(), error decrypting message: " + e);
				e.printStackTrace();
			}
		}
		else { 
			if (log.e()) {
				log.b("ServerCommunication/handleMessage(): (length: " + msg.getData().length+")\n" +
						new String(unzippedData != null ? unzippedData : msg.getData()));
			}
		}
		// step into parser here
		try {
			// exceptionZip is only set when unzippedData stayed null, so this test comes down to
			// whether gunzipping produced data.
			if (unzippedData != null && !exceptionZip) {
				parser.parse(unzippedData);
			} else {
				parser.parse(msg.getData());
			}
		} catch (final Exception e) {
			// Exceptions from the parser are logged and not rethrown, so onResponse does not pass
			// an Exception back to the connection.
			log.f("ServerCommunication/handleMessage(), error at psm.parse(data): " + e);
			e.printStackTrace();
		}
	}

	public final void sendLoginRecord(final String arg1, final String arg2, final String arg3, final String arg4, final int arg5, final int arg6, final int arg7, final String arg8, final String arg9, final String arg10, final String arg11, final int arg12, final int arg13, final boolean arg14) {
		// Fourteen positional arguments go to the login builder in the order given.
		sendBytes(MessageBuilder.buildLogInMsg(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14));
	}

	public final void sendPairB(final int arg1, final int arg2) {
		sendBytes(MessageBuilder.buildOpenGameTeamDetailsMsg(arg1, arg2));
	}

	public final void sendPairBTexts(final int arg1, final int arg2, final String arg3, final String arg4) {
		// The builder's third argument is always the constant 2; the caller supplies the two ints
		// and two strings around it.
		sendBytes(MessageBuilder.buildErrorLogMsg(arg1, arg2, 2, arg3, arg4));
	}

	/**
	 * @return True if connection is established
	 */
	public final boolean isConnected() {
		// Returns false when there is no connection; otherwise returns whatever the connection's
		// hasPending reports.
		return connection == null ? false : connection.hasPending();
	}

	public final void disconnect() {
		// Unlike isConnected and start3, this has no null check, so it requires a connection to
		// have been created.
		connection.close();
	}

	public final void sendPairC(final int arg1, final int arg2) {
		// send start game message
		sendBytes(MessageBuilder.buildStartGameMsg(arg1, arg2));
	}

	public final void sendPairD(final int arg1, final int arg2) {
		// send ready message
		sendBytes(MessageBuilder.buildReadyToStartGameMsg(arg1, arg2));
	}

	public final void sendPairE(final int arg1, final int arg2) {
		// send ackgameover message 
		sendBytes(MessageBuilder.buildAckGameOverMsg(arg1, arg2));
	}

	public final void sendPairF(final int arg1, final int arg2) {
		sendBytes(MessageBuilder.buildExitRunningGameMsg(arg1, arg2));
	}

	public final void sendPairG(final int arg1, final int arg2) {
		// Sends the log-out message built from the two ints.
		sendBytes(MessageBuilder.buildLogOutMsg(arg1, arg2));
	}
	
	
	
	public final void sendEmpty() {
		// Sends a keep-alive ping. Like any send, this refreshes lastSendTime and therefore
		// getLastActivityTime.
		sendBytes(MessageBuilder.buildKeepAlivePingMsg());
	}

}
