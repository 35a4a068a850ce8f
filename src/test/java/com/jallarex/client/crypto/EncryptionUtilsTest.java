/*
 * Enciphers a login message in place and checks that each whole 16-byte block changed while the
 * tail stayed equal. It then deciphers the message back to the original bytes. Last, it checks
 * that a body shorter than one block comes back unchanged.
 */
package com.jallarex.client.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.jallarex.client.io.MessageBuilder;

/**
 * The protocol cipher: ECB over whole 16-byte blocks, a trailing partial block stays
 * plain, a body under 16 bytes is not enciphered. The stand-in server deciphers with the same
 * class, so the jobs would not notice a cipher that does nothing.
 */
public class EncryptionUtilsTest
{
    @Test
    public void wholeBlocksAreEncipheredTheTailAndShortBodiesStayPlain()
    {
        byte[] plain = MessageBuilder.buildLogInMsg("alice", "wonder1", "en", "1.0", 1, 0, 0, "320x414", "", "raw", "", -1, -1, true);
        // Integer division rounds down to whole blocks: a 203-byte body gives 192 enciphered bytes
        // and an 11-byte plain tail.
        int whole = plain.length / 16 * 16;
        // The login message must have at least one whole block and a partial tail; a length that
        // is an exact multiple of 16 fails this precondition.
        assertTrue(whole > 0 && whole < plain.length);
        // encrypt and decrypt change the array in place, so the original is kept in plain for
        // comparison.
        byte[] body = plain.clone();
        assertTrue(EncryptionUtils.getInstance().encrypt(body));
        for (int off = 0; off < whole; off += 16)
            {
                assertFalse("block " + off / 16, Arrays.equals(Arrays.copyOfRange(plain, off, off + 16), Arrays.copyOfRange(body, off, off + 16)));
            }
        assertArrayEquals(Arrays.copyOfRange(plain, whole, plain.length), Arrays.copyOfRange(body, whole, body.length));
        assertTrue(EncryptionUtils.getInstance().decrypt(body));
        assertArrayEquals(plain, body);
        // a body under one block: not enciphered
        byte[] shortBody = "<msg t=\"in\"/>".getBytes();
        assertTrue(EncryptionUtils.getInstance().encrypt(shortBody));
        // The 13-byte body holds no whole block, so it comes back unchanged, even though encrypt
        // returned true.
        assertArrayEquals("<msg t=\"in\"/>".getBytes(), shortBody);
    }
}
