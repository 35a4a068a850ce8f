/*
 * Transforms byte arrays in place, 16 bytes at a time, through BlockCipher with a key schedule
 * loaded from a byte table, and keeps running totals of the time each direction takes. The
 * KeySchedule objects are filled only inside getInstance, so it has to run before encrypt or
 * decrypt. Both entry points set the shared static BlockCipher.keySize to 16 first, because the
 * block loops read it as the block length.
 */
package com.jallarex.client.crypto;

import c.a.a.d_2;

import com.jallarex.client.tables.BlockCipher;
import com.jallarex.client.tables.ByteTable;
import com.jallarex.client.tables.ByteTable2;
import com.jallarex.client.tables.KeySchedule;

import java.io.IOException;

public final class EncryptionUtils {

	private static final d_2 logger = d_2.getInstance();
	
	private static EncryptionUtils instance = null;
	private static KeySchedule primaryKeys = new KeySchedule();
	private static KeySchedule secondaryKeys = new KeySchedule();
	
	/**
	 * Sum of wall-clock milliseconds from System.currentTimeMillis spent in encrypt; each call's
	 * span is cast to int before it is added.
	 */
	private static int encryptNanos = 0;
	private static int decryptNanos = 0;
	
	private EncryptionUtils() {
		instance = this;
	}
	
	public static EncryptionUtils getInstance() {
		if (instance == null) {
			instance = new EncryptionUtils();
			try {
				primaryKeys.load(ByteTable2.table);
				secondaryKeys.load(ByteTable.table);
			} catch (IOException ioex) {
				// A load failure is only logged, and the instance is still returned with whatever
				// the schedules hold.
				logger.f("EDUtils/static() Error creating TwofishKeys!!!: " + ioex);
				ioex.printStackTrace();
			}
		}
		return instance;
	}
	
	public static boolean encrypt(final byte[] b) {
		long nanos = System.currentTimeMillis();
		BlockCipher.keySize = 16;
		boolean ret = EncryptionUtils.encryptWith(b, secondaryKeys);
		nanos = System.currentTimeMillis() - nanos;
		encryptNanos += (int)nanos;
		return ret;
	}
	
	private static boolean encryptWith(final byte[] b, final Object keys) {
		boolean ret = true;
		try {
			final byte[] copy = new byte[b.length];
			final int keySize = BlockCipher.keySize;
			// Example: a 40-byte array gives blocks = 2 and extra = 8, so bytes 0..31 are replaced
			// and bytes 32..39 stay as they were; an empty array does nothing and returns true.
			final int blocks = (int) b.length / keySize;
			final int extra = b.length % keySize;
			byte[] block;
			byte[] crypt;
			int off = 0;
			for (int i = 0; i < blocks; ++i) {
				// Each pass hands a fresh 16-byte block to BlockCipher and puts its result at the
				// same offset in copy.
				block = new byte[keySize];
				off = i * keySize;
				System.arraycopy(b, off, block, 0, keySize);
				crypt = BlockCipher.decrypt(block, keys);
				System.arraycopy(crypt, 0, copy, off, crypt.length);
			}
			off = blocks * keySize;
			// b is written only after every block succeeds, so an exception in the loop leaves b
			// untouched and only false is returned.
			if (extra > 0) {
				System.arraycopy(copy, 0, b, 0, off);
			} else {
				System.arraycopy(copy, 0, b, 0, copy.length);
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
			ret = false;
		}
		return ret;
	}
	
	public static int getEncryptNanos() {
		return encryptNanos;
	}
	
	public static int getDecryptNanos() {
		return decryptNanos;
	}

	public static boolean decrypt(final byte[] b) {
		long nanos = System.currentTimeMillis();
		BlockCipher.keySize = 16;
		boolean ret = EncryptionUtils.decryptWith(b, secondaryKeys);
		nanos = System.currentTimeMillis() - nanos;
		decryptNanos += (int)nanos;
		return ret;
	}
	
	/**
	 * Same block walk, tail handling and failure rule as encryptWith, differing only in the
	 * BlockCipher call made per block.
	 */
	private static boolean decryptWith(final byte[] b, final Object twofishKeys) {
		boolean ret = true;
		try {
			final byte[] copy = new byte[b.length];
			final int keySize = BlockCipher.keySize;
			final int blocks = (int) b.length / keySize;
			final int extra = b.length % keySize;
			byte[] block;
			byte[] crypt;
			int off = 0;
			for (int i = 0; i < blocks; ++i) {
				block = new byte[keySize];
				off = i * keySize;
				System.arraycopy(b, off, block, 0, keySize);
				crypt = BlockCipher.encrypt(block, twofishKeys);
				System.arraycopy(crypt, 0, copy, off, crypt.length);
			}
			off = blocks * keySize;
			if (extra > 0) {
				System.arraycopy(copy, 0, b, 0, off);
			} else {
				System.arraycopy(copy, 0, b, 0, copy.length);
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
			ret = false;
		}
		return ret;
	}

}
