/*
 * Encrypts or decrypts one 16-byte block using the tables from a KeySchedule. The block is read as
 * four little-endian 32-bit words, XORed with four key words, and run through 16 rounds, two per
 * loop pass. The two halves are then swapped, XORed with four other key words, and written back
 * little-endian. Each round passes two words through mixWord, combines the results with additions
 * and a round key, and mixes them into the other two words using one-bit rotations. encrypt walks
 * the round keys downward and decrypt walks them upward, and the two methods apply key words 0-3
 * and 4-7 in opposite roles.
 */
package com.jallarex.client.tables;

/**
 * A 128-bit block cipher working on precomputed key tables.
 * <p>
 * The tables are read by {@link KeySchedule#load(byte[])}; the resulting
 * object is passed to the encryption and decryption routines:
 * <pre>
 *   BlockCipher.encrypt(plain, keySchedule);
 *   BlockCipher.decrypt(crypted, keySchedule);
 * </pre>
 * Please note that those methods don't encrypt a string,
 * but a single block of 16 bytes.
 */
public final class BlockCipher {

    /**
     * keySize/4 is 4, so whiteningOffset is 4 and roundKeyOffset is 8, and the round keys are
     * indexes 8 to 39 of the 40-entry array. The offsets are fixed when the class loads, so
     * assigning keySize later does not move them.
     */
    public static int keySize = 16;
    private static final int whiteningOffset = 0 + keySize/4;
    private static final int roundKeyOffset = whiteningOffset + keySize/4;

    /**
     * Returns byte y mod 4 of x, lowest byte first; for example, x = 0x11223344 with y = 1 gives
     * 0x33. The final return is reached only for negative y.
     */
    private static final int byteAt(int x, int y) {
        switch(y % 4) {
            case 0:
                return x & 0xFF;
            case 1:
                return x >>> 8 & 0xFF;
            case 2:
                return x >>> 16 & 0xFF;
            case 3:
                return x >>> 24 & 0xFF;
        }
        return 0;
    }

    private static final int mixWord(int[] ai, int l, int i0) {
        // The four bytes of l index the even slots of the first 512 entries, the odd slots of the
        // first 512, the even slots of the second half and the odd slots of the second half, in
        // that order. Starting i0 at 3 shifts which byte feeds which slot group, because byteAt
        // wraps mod 4. The largest index is 255*2+512+1 = 1023.
        return ai[byteAt(l, i0) * 2] ^ ai[byteAt(l, ++i0) * 2 + 1] ^ ai[byteAt(l, ++i0) * 2 + 512] ^ ai[byteAt(l, ++i0) * 2 + 512 + 1];
    }

    /**
     * Encrypts a part of a given message.
     * @param abyte0 The plain data
     * @param obj the key scheduler
     * @return the encrypted data
     */
    public static byte[] encrypt(byte[] abyte0, Object obj) {
        KeySchedule kschd = (KeySchedule) obj;
        int asb[] = kschd.getSBox();
        int arkey[] = kschd.getRoundKeys();

        // Byte 0 becomes the lowest bits, and & 0xFF prevents sign extension of negative bytes;
        // the input needs at least 16 bytes, and any bytes beyond 16 are ignored.
        int j = (abyte0[0] & 0xFF) | (abyte0[1] & 0xFF) << 8 | (abyte0[2] & 0xFF) << 16 | (abyte0[3] & 0xFF) << 24;
        int k = (abyte0[4] & 0xFF) | (abyte0[5] & 0xFF) << 8 | (abyte0[6] & 0xFF) << 16 | (abyte0[7] & 0xFF) << 24;
        int l = (abyte0[8] & 0xFF) | (abyte0[9] & 0xFF) << 8 | (abyte0[10] & 0xFF) << 16 | (abyte0[11] & 0xFF) << 24;
        int i1 = (abyte0[12] & 0xFF) | (abyte0[13] & 0xFF) << 8 | (abyte0[14] & 0xFF) << 16 | (abyte0[15] & 0xFF) << 24;
        j ^= arkey[whiteningOffset];
        k ^= arkey[whiteningOffset + 1];
        l ^= arkey[whiteningOffset + 2];
        i1 ^= arkey[whiteningOffset + 3];
        // k1 starts at 39 and drops by four per pass, so eight passes use indexes 39 down to 8.
        int k1 = roundKeyOffset + 0 + 32 - 1;
        for(int l1 = 0; l1 < 16; l1 += 2) {
            int j1 = mixWord(asb, j, 0);
            int k2 = mixWord(asb, k, 3);
            // Addition binds tighter than XOR, so this computes (arkey[k1] + 2*k2 + j1) ^ i1, and
            // the result is then rotated right by one.
            int tmp = arkey[k1--] + (k2 * 2 + j1) ^ i1;
            i1 = tmp >>> 1 | tmp << 31;
            // The sum is XORed with l rotated left by one.
            l = j1 + k2 + arkey[k1--] ^ (l << 1 | l >>> 31);
            j1 = mixWord(asb, l, 0);
            k2 = mixWord(asb, i1, 3);
            tmp = k ^ arkey[k1--] + (k2 * 2 + j1);
            k = tmp << 31 | tmp >>> 1;
            j = ((j >>> 31 | j << 1) ^ (j1 + k2 + arkey[k1--]));
        }
        // Exchanges j with l and k with i1 before the output XOR.
        int i2 = j;
        j = l;
        l = i2;
        i2 = k;
        k = i1;
        i1 = i2;
        // The output uses key words 0-3, the same words decrypt applies first.
        j ^= arkey[0];
        k ^= arkey[0 + 1];
        l ^= arkey[0 + 1 + 1];
        i1 ^= arkey[0 + 1 + 2];
        return new byte[] {
            (byte) j, (byte) (j >>> 8), (byte) (j >>> 16), (byte) (j >>> 24),
            (byte) k, (byte) (k >>> 8), (byte) (k >>> 16), (byte) (k >>> 24),
            (byte) l, (byte) (l >>> 8), (byte) (l >>> 16), (byte) (l >>> 24),
            (byte) i1, (byte) (i1 >>> 8), (byte) (i1 >>> 16), (byte) (i1 >>> 24)};
    }

    /**
     * Decrypts a part of a given message.
     * @param abyte0 The encrypted data
     * @param obj the key scheduler
     * @return the plain data
     */
    public static byte[] decrypt(byte[] abyte0, Object obj) {
        KeySchedule kschd = (KeySchedule) obj;
        int asb[] = kschd.getSBox();
        int arkey[] = kschd.getRoundKeys();

        int j = (abyte0[0] & 0xFF) | (abyte0[1] & 0xFF) << 8 | (abyte0[2] & 0xFF) << 16 | (abyte0[3] & 0xFF) << 24;
        int k = (abyte0[4] & 0xFF) | (abyte0[5] & 0xFF) << 8 | (abyte0[6] & 0xFF) << 16 | (abyte0[7] & 0xFF) << 24;
        int l = (abyte0[8] & 0xFF) | (abyte0[9] & 0xFF) << 8 | (abyte0[10] & 0xFF) << 16 | (abyte0[11] & 0xFF) << 24;
        int i1 = (abyte0[12] & 0xFF) | (abyte0[13] & 0xFF) << 8 | (abyte0[14] & 0xFF) << 16 | (abyte0[15] & 0xFF) << 24;
        j ^= arkey[0];
        k ^= arkey[0 + 1];
        l ^= arkey[0 + 1 + 1];
        i1 ^= arkey[0 + 1 + 2];
        // Walks the round keys upward from 8 to 39, the reverse of encrypt's order.
        int k1 = roundKeyOffset + 0;
        for(int l1 = 0; l1 < 16; l1 += 2) {
            int j1 = mixWord(asb, j, 0);
            int k2 = mixWord(asb, k, 3);
            // As in encrypt, the sum is formed before the XOR and then rotated right by one.
            int tmp = arkey[k1++] + (j1 + k2) ^ l;
            l = tmp >>> 1 | tmp << 31;
            i1 = k2 * 2 + j1 + arkey[k1++] ^ (i1 << 1 | i1 >>> 31);
            j1 = mixWord(asb, l, 0);
            k2 = mixWord(asb, i1, 3);
            tmp = j ^ arkey[k1++] + (j1 + k2);
            j = tmp << 31 | tmp >>> 1;
            k = ((k >>> 31 | k << 1) ^ (k2 * 2 + j1 + arkey[k1++]));
        }

        int i2 = j;
        j = l;
        l = i2;
        i2 = k;
        k = i1;
        i1 = i2;
        // Finishes with key words 4-7, the same words encrypt applies first.
        j ^= arkey[whiteningOffset];
        k ^= arkey[whiteningOffset + 1];
        l ^= arkey[whiteningOffset + 2];
        i1 ^= arkey[whiteningOffset + 3];
        return new byte[] {
            (byte) j, (byte) (j >>> 8), (byte) (j >>> 16), (byte) (j >>> 24),
            (byte) k, (byte) (k >>> 8), (byte) (k >>> 16), (byte) (k >>> 24),
            (byte) l, (byte) (l >>> 8), (byte) (l >>> 16), (byte) (l >>> 24),
            (byte) i1, (byte) (i1 >>> 8), (byte) (i1 >>> 16), (byte) (i1 >>> 24)};
    }
}
