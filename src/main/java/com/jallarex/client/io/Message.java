package com.jallarex.client.io;

/**
 * Message object for socket communication.
 */
public final class Message 
{
	/** Message ID. */
	private int type;
    
	/** Message data. */
    private byte[] data;
    
    /** Encryption bit. */
    private int encrypted;
    
    /** Encryption type. */
    private int encryptionFlag;
    
    /** Compression type. */
    private int compressionFlag;
    
    /** Signature flag. */
    private int signedFlag;

    public final static int MSG_COMPRESSED_GZIP = 2;
    
    public final static int MSG_ENCRYPTED_AES = 2;

    /**
     * Constructor.
     */
    public Message() {
        encrypted = 1;
    }
    
    /**
     * Constructor with fields.
     */
    public Message(byte[] data, int type, final int encationFlg, final int signature, 
    		final int compressionFlg, final int encationBit) {
    	
        this.data = data;
        this.type = type;
        this.encryptionFlag = encationFlg;
        this.signedFlag = signature;
        this.compressionFlag = compressionFlg;
        this.encrypted = encationBit;
    }
    
    /**
     * Sets the type.
     * @param type Message type
     */
	public final void setType(final int type) {
		this.type = type;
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
	
	public final int getSignedFlag() {
		return signedFlag;
	}

	public final void markSigned() {
		signedFlag = 1;
	}

	public final int getEncrypted() {
		return encrypted;
	}

	public final int getEncryptionFlag() {
		return encryptionFlag;
	}

	public final void markEncrypted() {
		encryptionFlag = Message.MSG_ENCRYPTED_AES;
	}

	public final int getCompressionFlag() {
		return compressionFlag;
	}
	
	public final void markCompressed() {
		compressionFlag = Message.MSG_COMPRESSED_GZIP;
	}
	
}
