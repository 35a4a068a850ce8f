/*
 * Socket connection that frames each message as an 18 byte ASCII-decimal header followed by the
 * payload. isConnected opens the socket, starts a WriteQueueTask thread for the outgoing queue and
 * starts a reader thread running run(). send only enqueues onto outgoing. When the reader hits an
 * I/O error while not closed, it closes the streams, dispatches a connection-lost event and hands
 * over to ReconnectTask, which calls openSocket and startReader again. closed, connected and
 * firstAttempt are plain fields that these threads read and write.
 */
package com.jallarex.client.net.connection;

import com.jallarex.client.event.ErrorEvent;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.io.Connection;
import com.jallarex.client.io.Message;
import com.jallarex.client.io.ResponseListener;
import com.jallarex.client.statistics.LocalizedResources;

import java.util.Vector;

import c.a.a.d_2;

public final class ConnectionHandler implements Connection, Runnable
{
	 static final d_2 log = d_2.getLogger();
	 
	/**
	 * Queue of Message objects. Every access here holds its monitor, and both send and close
	 * notify it to wake a waiting thread.
	 */
	final Vector outgoing = new Vector();
	private java.net.Socket socket = null;
	/**
	 * Package-private so writeMessage can write to it; it is set on each successful openSocket and
	 * nulled by close.
	 */
	java.io.OutputStream out = null;
	private java.io.InputStream in = null;
	private ResponseListener listener = null;
	private String url;
	/**
	 * Set by close to stop the reader loop. isConnected and scheduleReconnect clear it so that a
	 * later close does its work again.
	 */
	boolean closed = false;
	/**
	 * Shared with ReconnectTask, which counts failures here and resets it to 0 on success.
	 */
	int reconnectAttempts = 0;
	/**
	 * True until the first successful open. Failure events and the established event are
	 * dispatched only while it is true, so reconnect attempts after an earlier success do not
	 * raise them.
	 */
	private boolean firstAttempt = true;
	private boolean received = false;
	private boolean connected = false;
	private String host;
	private int port;
	
	/**
	 * Reads ASCII digits most significant first: bytes '0','4','2' give 0*100+4*10+2 = 42. This
	 * method does not reject non-digit bytes, and only the length field goes through checkDigits
	 * first.
	 */
	private static int parseDecimal(byte[] buf)
	{
        int val = 0;
        for ( int i = 0; i < buf.length; ++i )
        {
            val *= 10;
            val += buf[i] - '0';
        }

        return val;
    }
	
	/**
	 * Rejects any byte outside '0'..'9', so a malformed length becomes an IOException and takes
	 * the reader's reconnect path.
	 */
	private static void checkDigits(byte[] buf) throws java.io.IOException
	{
		for ( int i = 0; i < buf.length; ++i )
		{
			if ( buf[i] < '0' || buf[i] > '9' )
			{
				throw new java.io.IOException( "Invalid message header" );
			}
		}
	}

	/**
	 * Fills buf[start..start+len-1] right to left with the low digits of val, padding with zeros.
	 * Digits beyond len are dropped: val 7 with len 2 gives "07", and val 123 gives "23".
	 */
	static void writeDecimal(int val, int start, int len, byte[] buf)
	{
        for (int i = start + len - 1; i >= start; --i)
        {
            buf[i] = (byte)('0' + val % 10);
            val /= 10;
        }
    }

	/**
	 * Writes the message with its 18 byte decimal header: length (8), encryption and
	 * compression flags (1 each), type (2) and 4 reserved digits.
	 */
	static void writeMessage(ConnectionHandler handler, Message msg) throws java.io.IOException
	{
		final byte[] data = msg.getData();
		final byte[] buf = new byte[data.length + 18];
		int length = data.length;
		// The 8 byte length field uses the same right-to-left digit writing, so 1234 becomes
		// "00001234".
		for ( int i = 7; i >= 0; --i )
		{
			buf[i] = (byte)('0' + length % 10);
			length /= 10;
		}
		writeDecimal( msg.getEncryptionCS(), 8, 1, buf );
		writeDecimal( msg.getEncryptionSC(), 9, 1, buf );
		writeDecimal( msg.getCompressionCS(), 10, 1, buf );
		writeDecimal( msg.getCompressionSC(), 11, 1, buf );
		writeDecimal( msg.getType(), 12, 2, buf );
		// The 4 reserved digits are always "0000"; the reader reads them and discards them.
		writeDecimal( 0, 14, 4, buf );
		System.arraycopy( data, 0, buf, 18, data.length );
		// The header and payload go out in a single write followed by a flush.
		handler.out.write( buf );
		handler.out.flush();
	}

	/**
	 * InputStream.read may return fewer bytes than asked for, so this keeps reading into the rest
	 * of buf until it is full. End of stream (-1) becomes an IOException.
	 */
	private static void readFully(java.io.InputStream in, byte[] buf) throws java.io.IOException
	{
		int bufsize = buf.length;

		for ( int i = 0, len = 0; i < bufsize; i += len )
		{
			if ( (len = in.read( buf, i, bufsize - i )) == -1 )
			{
				throw new java.io.IOException( "Input stream closed" );
			}
		}
	}

	/**
	 * Returns true once the socket and its streams exist and the writer thread has been started.
	 * Failing to start that thread is only logged and still returns true. Each failure path logs
	 * and returns false.
	 */
	final boolean openSocket()
	{
		try
		{
	if (log.isInfoEnabled())
			log.info( "ConnectionHandler/openConnection(), opening socketcon to " + url );
			
			try
			{
				// new Socket(host, port) resolves the host and connects at once, so this call
				// blocks the calling thread until it connects or fails.
				socket = new java.net.Socket(host, port);
			}
			catch ( IllegalArgumentException e_ )
			{
				log.warn( "ConnectionHandler/openConnection(), Error opening socket connection ex: " + e_ );
				if (firstAttempt)
				{
					EventDispatcher.dispatch( new ErrorEvent(15, LocalizedResources.getString( "sevent_con_failed_h" ), LocalizedResources.getString( "sevent_con_failed", new String[] { e_.getMessage() } ), e_) );
				}
				return false;
			}
			catch ( java.net.UnknownHostException e_ )
			{
				log.warn( "ConnectionHandler/openConnection(), Error opening socket connection ex: " + e_ );
				if ( firstAttempt )
				{
					EventDispatcher.dispatch( new ErrorEvent(15, LocalizedResources.getString( "sevent_con_failed_h" ), LocalizedResources.getString( "sevent_con_failed", new String[] { e_.getMessage() } ), e_) );
				}
				return false;
			}
			catch ( java.io.IOException e_ )
			{
				log.warn( "ConnectionHandler/openConnection(), Error opening socket connection ex: " + e_ );
				if (firstAttempt)
				{
					EventDispatcher.dispatch( new ErrorEvent(15, LocalizedResources.getString( "sevent_con_failed_h" ), LocalizedResources.getString( "sevent_con_failed", new String[] { e_.getMessage() } ), e_) );
				}
				return false;
			} 
			catch ( java.lang.SecurityException se )
			{
				log.warn( "ConnectionHandler/openConnection(), Error opening socket connection ex: " + se );
				if (firstAttempt)
				{
					EventDispatcher.dispatch( new ErrorEvent(
						15, 
						LocalizedResources.getString( "sevent_con_failed_h" ), 
						LocalizedResources.getString( "sevent_con_failed", new String[] { se.getMessage() } ), 
						se) );
				}
				return false;
			}

			if ( socket != null )
			{
				socket.setKeepAlive( true);
				
				out = socket.getOutputStream();
	
				in = socket.getInputStream();
	
				log.warn( "ConnectionHandler/openConnection(), opened socketcon to " + socket.getRemoteSocketAddress() 
					+ ", local address/port: " + socket.getLocalAddress() + ":" + socket.getLocalPort()
					+ ", in: " + in );
				
				if (firstAttempt)
				{
					EventDispatcher.dispatch( new ErrorEvent(16, LocalizedResources.getString( "sevnet_con_est_h" ), LocalizedResources.getString( "sevnet_con_est" ) ) );
				}
	
				
				try
				{
					// A new writer thread starts on every successful open, including each
					// reconnect.
					WriteQueueTask task = new WriteQueueTask( this );
					new Thread(task).start();
				}
				catch ( Exception ex )
				{
					log.error( "ConnectionHandler/startWriteQueue() ex: " + ex );
				}
				
				firstAttempt = false;
				return true;
			}
			
			log.error( "ConnectionHandler/openConnection(), couldn't open connection, connection is still null!?" );
			
			if (firstAttempt)
			{
				EventDispatcher.dispatch( new ErrorEvent(15, LocalizedResources.getString( "sevent_con_failed_h" ), LocalizedResources.getString( "sevent_con_failed", new String[] { url, "?" } )) );
			}
			return false;
		}
		catch ( java.io.IOException e_3_ )
		{
			log.error( "ConnectionHandler/openConnection(), Error opening socket connection ex: " + e_3_ );

			if (firstAttempt)
			{
				EventDispatcher.dispatch( new ErrorEvent(15, LocalizedResources.getString( "sevent_con_failed_h" ), LocalizedResources.getString( "sevent_con_failed", new String[] { url, "" + e_3_ } ), e_3_) );
			}
			return false;
		} 
	}
	final void startReader()
	{
		// connected is set before the thread starts, so hasPending reports true at once.
		connected = true;
		new Thread( this ).start();
	}
	final void scheduleReconnect()
	{
		ReconnectTask task = new ReconnectTask( this );
		// The failing reader has just set closed through close(). Clearing it here lets the new
		// reader loop run after a successful reconnect and lets a later close() release the new
		// socket.
		closed = false;
        new Thread(task).start();
	}
	public ConnectionHandler( String host, int port )
	{
		// the emulator reaches the development machine through 10.0.2.2
		if ( "127.0.0.1".equals( host ) || "localhost".equals( host ) )
		{
			host = "10.0.2.2";
			log.info( "ConnectionHandler/init changed host to " + host);
		}
		this.host = host;
		this.port = port;
	}
	
	@Override
	public final void addListener(ResponseListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void send(Message msg)
	{
		// The limit keeps every length below 100000000, so it fits the 8 digit length field that
		// writeMessage writes.
		if ( msg.getData().length > 99999991 )
		{
			throw new IllegalArgumentException( "Message too long: limit is 99999991 bytes" );
		}
		synchronized ( outgoing )
		{
			// This only enqueues; the writer thread does the actual write, so send does not touch
			// the socket.
			outgoing.addElement( msg );
			outgoing.notify();
		}
	}

	@Override
	public final boolean isConnected()
	{
		// Each call opens a new socket. firstAttempt and closed are reset so that failure events
		// are dispatched again and the new reader loop can run.
		firstAttempt = true;
		closed = false;

		connected = openSocket();

		if ( connected )
		{
			startReader();
		}
		else
		{
			// On failure, close() sets closed and leaves connected false.
			close();
		}
		
		return connected;
	}

	@Override
	public final void close()
	{
		// The closed flag makes repeated calls skip the stream and socket work; connected is
		// cleared either way.
		if ( !closed )
		{
			synchronized ( this )
			{
				closed = true;
			}

			synchronized ( outgoing )
			{
				// Wakes a thread waiting on outgoing so it can see closed.
				outgoing.notify();
			}

			if ( out != null )
			{
				try
				{
					out.close();
					synchronized ( this )
					{
						out = null;
					}
				}
				catch ( Exception e )
				{
				}
			}

			if ( in != null )
			{
				try
				{
					in.close();
					synchronized ( this )
					{
						in = null;
					}
				}
				catch ( Exception e )
				{
				}
			}

			if ( socket != null )
			{
				try
				{
					socket.close();
				}
				catch ( Exception e )
				{
				}
			}
		}
		connected = false;
	}

	@Override
	public final boolean hasPending()
	{
		// Reports the connected flag rather than queued messages: it is true between startReader
		// and close.
		return connected;
	}

	public final void run()
	{
		try
		{
			while ( !closed )
			{
				try
				{
					// Reads use a local copy of in. Once close() closes the stream, the next read
					// throws, and the closed check below decides what follows.
					final java.io.InputStream i = in;

			        // Header fields are read in the order writeMessage writes them: 8 length
			        // digits, four single-digit flags, 2 type digits, then 4 reserved digits.
			        final byte[] lengthBuf = new byte[8];
			        readFully( i, lengthBuf );
			        checkDigits( lengthBuf );
			        int length = parseDecimal( lengthBuf );

			        final byte[] buf1 = new byte[1];
			        readFully( i, buf1 );
			        int encryptionCS = parseDecimal( buf1 );

			        final byte[] buf2 = new byte[1];
			        readFully( i, buf2 );
			        int encryptionSC = parseDecimal( buf2 );

			        final byte[] buf3 = new byte[1];
			        readFully( i, buf3 );
			        int compressionCS = parseDecimal( buf3 );

			        final byte[] buf4 = new byte[1];
			        readFully( i, buf4 );
			        int compressionSC = parseDecimal( buf4 );

			        final byte[] buf5 = new byte[2];
			        readFully( i, buf5 );
			        int type = parseDecimal( buf5 );

			        final byte[] buf6 = new byte[4];
			        readFully( i, buf6 );

					log.trace( "length=" + length );
					log.trace( "encryptionCS=" + encryptionCS );
					log.trace( "encryptionSC=" + encryptionSC );
					log.trace( "compressionCS=" + compressionCS );
					log.trace( "compressionSC=" + compressionSC );
					log.trace( "type=" + type );
			        // The length can reach 99999999 from 8 checked digits, and the array is
			        // allocated at that size before any payload arrives.
			        byte[] data = new byte[length];
			        readFully( i, data );
			        
					Message msg = new Message( data, encryptionCS, encryptionSC, compressionCS, compressionSC, type );
					int len = msg.getData().length;

					// Zero-length messages are read and dropped without calling the listener.
					if ( len > 0 )
					{
						if ( log.isDebugEnabled() )
						{
							log.debug( "ConnectionHandler/run(), received msg length: " + len );
						}

						// The listener runs on this reader thread, so a slow handler delays the
						// next read.
						if ( listener != null )
						{
							listener.onResponse( msg );
						}
						received = true;
					}

				}
				catch ( java.io.IOException e )
				{
					// An IOException after close() has set closed is ignored, and the while
					// condition then ends the loop.
					if ( !closed )
					{
						if ( log.isInfoEnabled() )
						{
							log.info( "ConnectionHandler/run() io ex - before closing" );
						}

						try
						{
							close();
						}
						catch ( Exception ex )
						{
							log.error( "ConnectionHandler/run(): error closing: " + ex );
							ex.printStackTrace();
						}

						EventDispatcher.dispatch( new ErrorEvent(17, LocalizedResources.getString( "sevent_con_lost_h" ), LocalizedResources.getString( "sevent_con_lost", new String[] { e.getMessage() } ), e) );
						log.warn( "ConnectionHandler/run() io exception: " + e + ", starting reconnect attempt.." );
						// The reconnect runs on its own thread and this reader returns; a
						// successful reconnect starts a new reader.
						scheduleReconnect();
						return;
					}
				}
			}
		}
		catch ( Exception e )
		{
			// Any other exception ends this reader thread without close or reconnect; it is only
			// logged.
			if ( log.isErrorEnabled() )
			{
				log.error( "ConnectionHandler/run() ex!: " + e );
			}
			e.printStackTrace();
		}
	}
}
