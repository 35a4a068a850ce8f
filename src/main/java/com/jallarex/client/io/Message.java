/*
 * Carries one protocol message: a byte payload, a message type and four integer flags for
 * encryption and compression in each direction. ServerCommunication fills a new Message through
 * the setters and mark methods before sending it. On received messages it reads the
 * server-to-client flags to decide whether to gunzip and decrypt the payload. The payload array is
 * stored by reference, so later in-place changes to it show through getData.
 */
package com.jallarex.client.io;

/**
 * Message object for socket communication.
 */
public final class Message 
{
	/** Encryption client to server (header digit 8). */
	private int encryptionCS;
    
	/** Message data. */
    private byte[] data;
    
    /** Message type (header digits 12-13). */
    private int type;
    
    /** Encryption server to client (header digit 9). */
    private int encryptionSC;
    
    /** Compression server to client (header digit 11). */
    private int compressionSC;
    
    /** Compression client to server (header digit 10). */
    private int compressionCS;

    /**
     * The compressionSC value that makes onResponse gunzip the payload; markCompressed sets it.
     */
    public final static int MSG_COMPRESSED_GZIP = 2;
    
    /**
     * The encryptionSC value that makes onResponse decrypt the payload. It shares the number 2
     * with MSG_COMPRESSED_GZIP, but it is only compared against encryption fields.
     */
    public final static int MSG_ENCRYPTED_AES = 2;

    /**
     * Constructor.
     */
    public Message() {
        // Only type gets a default here; data stays null and every flag stays 0 until it is set.
        type = 1;
    }
    
    /**
     * Constructor with fields.
     */
    public Message(byte[] data, int encryptionCS, final int encryptionSC, final int compressionCS, 
    		final int compressionSC, final int type) {
    	
        this.data = data;
        this.encryptionCS = encryptionCS;
        this.encryptionSC = encryptionSC;
        this.compressionCS = compressionCS;
        this.compressionSC = compressionSC;
        this.type = type;
    }
    
    /**
     * Sets the client to server encryption flag.
     * @param encryptionCS 1 plain, 2 encrypted
     */
	public final void setEncryptionCS(final int encryptionCS) {
		this.encryptionCS = encryptionCS;
	}
	
	public final void setData(final byte[] data) {
		this.data = data;
	}
	
	public final byte[] getData() {
		return data;
	}
	
	public final int getType() {
		return type;
	}
	
	public final int getCompressionCS() {
		return compressionCS;
	}

	/**
	 * Despite its name, this writes 1 into compressionCS, the field that getCompressionCS reports.
	 */
	public final void markSigned() {
		compressionCS = 1;
	}

	public final int getEncryptionCS() {
		return encryptionCS;
	}

	public final int getEncryptionSC() {
		return encryptionSC;
	}

	public final void markEncrypted() {
		encryptionSC = Message.MSG_ENCRYPTED_AES;
	}

	public final int getCompressionSC() {
		return compressionSC;
	}
	
	public final void markCompressed() {
		compressionSC = Message.MSG_COMPRESSED_GZIP;
	}
	
}
