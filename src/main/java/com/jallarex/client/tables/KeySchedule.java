/*
 * Fills the two tables BlockCipher reads by parsing a byte array as big-endian ints: 1024 table
 * words followed by 40 key words, 4256 bytes in all. A shorter array makes readInt throw an
 * EOFException, and extra bytes are ignored. Both getters return the arrays themselves and return
 * null before load.
 */
package com.jallarex.client.tables;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A key scheduler for BlockCipher.
 */
public final class KeySchedule {

    /**
     * 256 * 2 * 2 = 1024 entries, which covers mixWord's largest index of 1023.
     */
    private static int sBoxLength = 256 * 2 * 2;
    private static int roundKeyLength = 40;

    private int[] sBox;
    private int[] roundKeys;

    public final void load(byte[] key) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(key);
        DataInputStream dis = new DataInputStream(bais);

        // New arrays are assigned on every call, so a repeated load replaces both tables.
        this.sBox = new int[sBoxLength];
        this.roundKeys = new int[roundKeyLength];

        for (int i = 0; i < sBox.length; i++) {
            sBox[i] = dis.readInt();
        }

        for (int j = 0; j < roundKeys.length; j++) {
            roundKeys[j] = dis.readInt();
        }
    }

    public final int[] getSBox() {
        return sBox;
    }

    public final int[] getRoundKeys() {
        return roundKeys;
    }

}
