/*
 * Computes an MD5 digest of strings and returns it as lowercase hex. update turns each string into
 * bytes and feeds them to updateState. updateState gathers them into 64-byte blocks in an Md5State
 * and runs transformBlock on every full block. hexDigest calls finish, which pads a copy of that
 * state, appends the bit length and caches the result in finalState until the next update clears
 * it. Because the copy is padded, text can still be appended after a digest has been read.
 */
package com.jallarex.client.tables;

public final class Md5Digest {

	public Md5Digest() { reset(); }

	/**
	 * Example: with byteCount 60 and len 10, bufferNdx is 60 and partLen 4, so b[0..3] completes
	 * the buffer and one block is transformed, then b[4..9] goes to buffer[0..5] and byteCount
	 * becomes 70.
	 */
	private void updateState(final Md5State ms, final byte[] b, int len) {
		int bufferNdx;
		int i,partLen;
		int start = 0;

		// New input makes a cached digest stale; finish also passes through here, which is why it
		// sets finalState only after its last updateState call.
		finalState = null;

		// A len beyond the array is clamped, so only the bytes b actually holds are consumed.
		if (0 + len > b.length)
			len = b.length - 0;

		// Compute number of bytes mod 64.
		bufferNdx = (int)(ms.byteCount & 0x3F);

		// Update number of bytes.
		ms.byteCount += len;

		partLen = 64 - bufferNdx;

		// Transform as many times as possible.
		if (len >= partLen) {

			final int[] x = new int[16];

			// Fill the rest of the buffer and transform
			if (partLen != 64) {
				// Tops up the buffer from the start of b; i ends at partLen, the first input byte
				// not yet used.
				for(i=0;i<partLen;i++)
					ms.buffer[i + bufferNdx] = b[i + 0];
				transformBlock(ms, ms.buffer, 0, x);
			} else {
				// partLen 64 means the buffer is empty, so whole blocks are read straight from b
				// starting at index 0.
				i = 0;
			}

			// do as many more full blocks as we can.
			for (; i + 63 < len; i += 64) {
				transformBlock(ms,b, i + 0, x);
			}

			bufferNdx = 0;
			// Leftover bytes start at index i of b but land at buffer index 0, hence the - start
			// in the copy loop below.
			start = i;
		} else {
			// Too little input to complete a block: everything is appended after the bufferNdx
			// bytes already buffered.
			i = 0;
		}

		// Buffer remaining input

		for ( ; i < len; ++i)
			ms.buffer[bufferNdx + i - start] = b[i + 0];
	}

	/**
	 * Runs the 64 MD5 steps on the 64 bytes at block[ofs], mixing local copies of the four
	 * chaining words and then adding them back into ms.state.
	 */
	private static void transformBlock(final Md5State ms, final byte[] block, final int ofs, final int[] x) {
		int a, b, c, d;
		a = ms.state[0];
		b = ms.state[1];
		c = ms.state[2];
		d = ms.state[3];

		// We need to convert the bytes from the block into an array of ints.
		x[0] =  (block[ofs +  0] & 0xff)|(block[ofs +  1] & 0xff) << 8|(block[ofs +  2] & 0xff) << 16|block[ofs +  3] << 24;
		// Words are read little-endian; the top byte needs no mask because its sign-extended high
		// bits are shifted out by << 24.
		x[1] =  (block[ofs +  4] & 0xff)|(block[ofs +  5] & 0xff) << 8|(block[ofs +  6] & 0xff) << 16|block[ofs +  7] << 24;
		x[2] =  (block[ofs +  8] & 0xff)|(block[ofs +  9] & 0xff) << 8|(block[ofs + 10] & 0xff) << 16|block[ofs + 11] << 24;
		x[3] =  (block[ofs + 12] & 0xff)|(block[ofs + 13] & 0xff) << 8|(block[ofs + 14] & 0xff) << 16|block[ofs + 15] << 24;
		x[4] =  (block[ofs + 16] & 0xff)|(block[ofs + 17] & 0xff) << 8|(block[ofs + 18] & 0xff) << 16|block[ofs + 19] << 24;
		x[5] =  (block[ofs + 20] & 0xff)|(block[ofs + 21] & 0xff) << 8|(block[ofs + 22] & 0xff) << 16|block[ofs + 23] << 24;
		x[6] =  (block[ofs + 24] & 0xff)|(block[ofs + 25] & 0xff) << 8|(block[ofs + 26] & 0xff) << 16|block[ofs + 27] << 24;
		x[7] =  (block[ofs + 28] & 0xff)|(block[ofs + 29] & 0xff) << 8|(block[ofs + 30] & 0xff) << 16|block[ofs + 31] << 24;
		x[8] =  (block[ofs + 32] & 0xff)|(block[ofs + 33] & 0xff) << 8|(block[ofs + 34] & 0xff) << 16|block[ofs + 35] << 24;
		x[9] =  (block[ofs + 36] & 0xff)|(block[ofs + 37] & 0xff) << 8|(block[ofs + 38] & 0xff) << 16|block[ofs + 39] << 24;
		x[10] = (block[ofs + 40] & 0xff)|(block[ofs + 41] & 0xff) << 8|(block[ofs + 42] & 0xff) << 16|block[ofs + 43] << 24;
		x[11] = (block[ofs + 44] & 0xff)|(block[ofs + 45] & 0xff) << 8|(block[ofs + 46] & 0xff) << 16|block[ofs + 47] << 24;
		x[12] = (block[ofs + 48] & 0xff)|(block[ofs + 49] & 0xff) << 8|(block[ofs + 50] & 0xff) << 16|block[ofs + 51] << 24;
		x[13] = (block[ofs + 52] & 0xff)|(block[ofs + 53] & 0xff) << 8|(block[ofs + 54] & 0xff) << 16|block[ofs + 55] << 24;
		x[14] = (block[ofs + 56] & 0xff)|(block[ofs + 57] & 0xff) << 8|(block[ofs + 58] & 0xff) << 16|block[ofs + 59] << 24;
		x[15] = (block[ofs + 60] & 0xff)|(block[ofs + 61] & 0xff) << 8|(block[ofs + 62] & 0xff) << 16|block[ofs + 63] << 24;


		/* Round 1.  Let [abcd k s i] denote the operation
    a = b + ((a + F(b,c,d) + X[k] + T[i]) <<< s). */
		/* [ABCD  0  7  1]  */
		a += ((b & c)|((~b) & d)) + x[0] - 680876936;
		// (a << 7)|(a >>> 25) rotates left by 7 within 32 bits, with >>> keeping sign bits out of
		// the vacated positions; round 1's function takes each bit from c where b is 1 and from d
		// where b is 0.
		a = ((a << 7)|(a >>> 25));
		a += b;

		/* [DABC  1 12  2]  */
		d += ((a & b)|((~a) & c)) + x[1] - 389564586;
		d = ((d << 12)|(d >>> 20));
		d += a;

		/* [CDAB  2 17  3]   */
		c += ((d & a)|((~d) & b)) + x[2] + 606105819;
		c = ((c << 17)|(c >>> 15));
		c += d;

		/* [BCDA  3 22  4]   */
		b += ((c & d)|((~c) & a)) + x[3] - 1044525330;
		b = ((b << 22)|(b >>> 10));
		b += c;

		/* [ABCD  4  7  5]   */
		a += ((b & c)|((~b) & d)) +x[4] - 176418897;
		a = ((a << 7)|(a >>> 25));
		a += b;

		/* [DABC  5 12  6]   */
		d += ((a & b)|((~a) & c)) + x[5] + 1200080426;
		d = ((d << 12)|(d >>> 20));
		d += a;

		/* [CDAB  6 17  7]   */
		c += ((d & a)|((~d) & b)) + x[6] - 1473231341;
		c = ((c << 17)|(c >>> 15));
		c += d;

		/* [BCDA  7 22  8]  */
		b += ((c & d)|((~c) & a)) +x[7] - 45705983;
		b = ((b << 22)|(b >>> 10));
		b += c;

		/* [ABCD  8  7  9]   */
		a += ((b & c)|((~b) & d)) + x[8] + 1770035416;
		a = ((a << 7)|(a >>> 25));
		a += b;

		/* [DABC  9 12 10]   */
		d += ((a & b)|((~a) & c)) + x[9] - 1958414417;
		d = ((d << 12)|(d >>> 20));
		d += a;

		/* [CDAB 10 17 11]  */
		c += ((d & a)|((~d) & b)) + x[10] - 42063;
		c = ((c << 17)|(c >>> 15));
		c += d;

		/* [BCDA 11 22 12]  */
		b += ((c & d)|((~c) & a)) + x[11] - 1990404162;
		b = ((b << 22)|(b >>> 10));
		b += c;

		/* [ABCD 12  7 13]  */
		a += ((b & c)|((~b) & d)) + x[12] + 1804603682;
		a = ((a << 7)|(a >>> 25));
		a += b;

		/* [DABC 13 12 14]  */
		d += ((a & b)|((~a) & c)) + x[13] - 40341101;
		d = ((d << 12)|(d >>> 20));
		d += a;

		/* [CDAB 14 17 15]   */
		c += ((d & a)|((~d) & b))+x[14] - 1502002290;
		c = ((c << 17)|(c >>> 15));
		c += d;

		/* [BCDA 15 22 16] */
		b += ((c & d)|((~c) & a)) + x[15] + 1236535329;
		b = ((b << 22)|(b >>> 10));
		b += c;

		/* Round 2.  Let [abcd k s i] denote the operation
    a = b + ((a + G(b,c,d) + X[k] + T[i]) <<< s). */

		/* [ABCD  1  5 17] */
		a += ((b & d)|(c & (~d))) + x[1] - 165796510;
		// Round 2's function takes bits from b where d is 1 and from c where d is 0, with
		// rotations of 5, 9, 14 and 20.
		a = ((a << 5)|(a >>> 27));
		a += b;

		/* [DABC  6  9 18]   */
		d += ((a & c)|(b & (~c))) + x[6] - 1069501632;
		d=((d << 9)|(d >>> 23));
		d += a;

		/* [CDAB 11 14 19]   */
		c += ((d & b)|(a & (~b))) + x[11] + 643717713;
		c = ((c << 14)|(c >>> 18));
		c += d;

		/* [BCDA  0 20 20] */
		b += ((c & a)| (d & (~a))) + x[0] - 373897302;
		b = ((b << 20)|(b >>> 12));
		b += c;

		/* [ABCD  5  5 21]   */
		a += ((b & d)|(c & (~d))) + x[5] - 701558691;
		a = ((a << 5)|(a >>> 27));
		a += b;

		/* [DABC 10  9 22]    */
		d += ((a & c)|(b & (~c))) + x[10] + 38016083;
		d = ((d << 9)|(d >>> 23));
		d += a;

		/* [CDAB 15 14 23]   */
		c += ((d & b)|(a & (~b))) + x[15] - 660478335;
		c = ((c << 14)|(c >>> 18));
		c += d;

		/* [BCDA  4 20 24]  */
		b += ((c & a)|(d & (~a))) + x[4] - 405537848;
		b = ((b << 20)|(b >>> 12));
		b += c;

		/* [ABCD  9  5 25]  */
		a += ((b & d)|(c & (~d))) + x[9] + 568446438;
		a = ((a << 5)|(a >>> 27));
		a += b;

		/* [DABC 14  9 26]   */
		d += ((a & c)|(b & (~c))) + x[14] - 1019803690;
		d = ((d << 9)|(d >>> 23));
		d += a;

		/* [CDAB  3 14 27]   */
		c += ((d & b)|(a & (~b))) + x[3] - 187363961;
		c = ((c << 14)|(c >>> 18));
		c += d;

		/* [BCDA  8 20 28] */
		b += ((c & a)|(d & (~a))) + x[8] + 1163531501;
		b = ((b << 20)|(b >>> 12));
		b += c;

		/* [ABCD 13  5 29]   */
		a += ((b & d)|(c & (~d))) + x[13] - 1444681467;
		a = ((a << 5)|(a >>> 27));
		a += b;

		/* [DABC  2  9 30]  */
		d += ((a & c)|(b & (~c))) + x[2] - 51403784;
		d = ((d << 9)|(d >>> 23));
		d += a;

		/* [CDAB  7 14 31]  */
		c += ((d & b)|(a & (~b))) + x[7] + 1735328473;
		c = ((c << 14)|(c >>> 18));
		c += d;

		/* [BCDA 12 20 32]  */
		b += ((c & a)|(d & (~a))) + x[12] - 1926607734;
		b = ((b << 20)|(b >>> 12));
		b += c;

		/* Round 3.  Let [abcd k s t] denote the operation
    a = b + ((a + H(b,c,d) + X[k] + T[i]) <<< s). */

		/* [ABCD  5  4 33]  */
		a += (b ^ c ^ d) + x[5] - 378558;
		// Round 3 mixes with a three-way XOR and rotations of 4, 11, 16 and 23; the 16-bit
		// rotation swaps the two halves of c.
		a = ((a << 4)|(a >>> 28));
		a += b;

		/* [DABC  8 11 34]  */
		d += (a ^ b ^ c) + x[8] - 2022574463;
		d = ((d << 11)|(d >>> 21));
		d += a;

		/* [CDAB 11 16 35]    */
		c += (d ^ a ^ b) + x[11] + 1839030562;
		c = ((c << 16)|(c >>> 16));
		c += d;

		/* [BCDA 14 23 36]    */
		b += (c ^ d ^ a) + x[14] - 35309556;
		b = ((b << 23)|(b >>> 9));
		b += c;

		/* [ABCD  1  4 37]    */
		a += (b ^ c ^ d)+x[1] - 1530992060;
		a = ((a << 4)|(a >>> 28));
		a += b;

		/* [DABC  4 11 38]  */
		d += (a ^ b ^ c) + x[4] + 1272893353;
		d = ((d << 11)|(d >>> 21));
		d += a;

		/* [CDAB  7 16 39]  */
		c += (d ^ a ^ b) + x[7] - 155497632;
		c = ((c << 16)|(c >>> 16));
		c += d;

		/* [BCDA 10 23 40]  */
		b += (c ^ d ^ a) + x[10] - 1094730640;
		b = ((b << 23)|(b >>> 9));
		b += c;

		/* [ABCD 13  4 41]  */
		a += (b ^ c ^ d) + x[13] + 681279174;
		a = ((a << 4)|(a >>> 28));
		a += b;

		/* [DABC  0 11 42]  */
		d += (a ^ b ^ c) + x[0] - 358537222;
		d = ((d << 11)|(d >>> 21));
		d += a;

		/* [CDAB  3 16 43]   */
		c += (d ^ a ^ b) + x[3] - 722521979;
		c = ((c << 16)|(c >>> 16));
		c += d;

		/* [BCDA  6 23 44]   */
		b += (c ^ d ^ a) + x[6] + 76029189;
		b = ((b << 23)|(b >>> 9));
		b += c;

		/* [ABCD  9  4 45]  */
		a += (b ^ c ^ d) + x[9] - 640364487;
		a = ((a << 4)|(a >>> 28));
		a += b;

		/* [DABC 12 11 46]  */
		d += (a ^ b ^ c) + x[12] - 421815835;
		d = ((d << 11)|(d >>> 21));
		d += a;

		/* [CDAB 15 16 47]   */
		c += (d ^ a ^ b) + x[15] + 530742520;
		c = ((c << 16)|(c >>> 16));
		c += d;

		/* [BCDA  2 23 48]   */
		b += (c ^ d ^ a) + x[2] - 995338651;
		b = ((b << 23)|(b >>> 9));
		b += c;

		/* Round 4.  Let [abcd k s t] denote the operation
    a = b + ((a + I(b,c,d) + X[k] + T[i]) <<< s). */

		/* [ABCD  0  6 49]  */
		a += (c ^ (b|(~d))) + x[0] - 198630844;
		// Round 4 XORs one word with the OR of another and a complemented third, rotating by 6,
		// 10, 15 and 21.
		a = ((a << 6)|(a >>> 26));
		a += b;

		/* [DABC  7 10 50]  */
		d += (b ^ (a|(~c))) + x[7] + 1126891415;
		d = ((d << 10)|(d >>> 22));
		d += a;

		/* [CDAB 14 15 51]  */
		c += (a ^ (d|(~b))) + x[14] - 1416354905;
		c = ((c << 15)|(c >>> 17));
		c += d;

		/* [BCDA  5 21 52] */
		b += (d ^ (c|(~a))) + x[5] - 57434055;
		b = ((b << 21)|(b >>> 11));
		b += c;

		/* [ABCD 12  6 53]  */
		a += (c ^ (b|(~d))) + x[12] + 1700485571;
		a = ((a << 6)|(a >>> 26));
		a += b;

		/* [DABC  3 10 54]  */
		d += (b ^ (a|(~c))) + x[3] - 1894986606;
		d = ((d << 10)|(d >>> 22));
		d += a;

		/* [CDAB 10 15 55]   */
		c += (a ^ (d|(~b))) + x[10] - 1051523;
		c = ((c << 15)|(c >>> 17));
		c += d;

		/* [BCDA  1 21 56]  */
		b += (d ^ (c|(~a))) + x[1] - 2054922799;
		b = ((b << 21)|(b >>> 11));
		b += c;

		/* [ABCD  8  6 57] */
		a += (c ^ (b|(~d))) + x[8] + 1873313359;
		a = ((a << 6)|(a >>> 26));
		a += b;

		/* [DABC 15 10 58]   */
		d += (b ^ (a|(~c)))+x[15] - 30611744;
		d = ((d << 10)|(d >>> 22));
		d += a;

		/* [CDAB  6 15 59]   */
		c += (a ^ (d|(~b))) + x[6] - 1560198380;
		c = ((c << 15)|(c >>> 17));
		c += d;

		/* [BCDA 13 21 60]   */
		b += (d ^ (c|(~a))) + x[13] + 1309151649;
		b = ((b << 21)|(b >>> 11));
		b += c;

		/* [ABCD  4  6 61]  */
		a += (c ^ (b|(~d))) + x[4] - 145523070;
		a = ((a << 6)|(a >>> 26));
		a += b;

		/* [DABC 11 10 62]  */
		d += (b ^ (a|(~c))) + x[11] - 1120210379;
		d = ((d << 10)|(d >>> 22));
		d += a;

		/* [CDAB  2 15 63]  */
		c += (a ^ (d|(~b))) + x[2] + 718787259;
		c = ((c << 15)|(c >>> 17));
		c += d;

		/* [BCDA  9 21 64]   */
		b += (d ^ (c|(~a))) + x[9] - 343485551;
		b = ((b << 21)|(b >>> 11));
		b += c;

		// Adding back with 32-bit wraparound chains this block onto everything hashed before it.
		ms.state[0] += a;
		ms.state[1] += b;
		ms.state[2] += c;
		ms.state[3] += d;

	}

	/**
	 * Serialises words little-endian, 4 bytes per word; nbytes has to be a multiple of 4 and at
	 * most 4 * words.length.
	 */
	private static byte[] wordsToBytes(final int[] words, final int nbytes) {
		final byte[] bytes = new byte[nbytes];
		for (int i = 0, j = 0; i < nbytes; j++) {
			bytes[i] = (byte)(words[j]&0xFF);
			bytes[i+1] = (byte)((words[j]>>>8)&0xFF);
			bytes[i+2] = (byte)((words[j]>>>16)&0xFF);
			bytes[i+3] = (byte)((words[j]>>>24)&0xFF);
			i+= 4;
		}
		return bytes;
	}

	/**
	 * Starts a fresh state with the fixed initial chaining words and drops any cached digest.
	 */
	private synchronized void reset() {
		state = new Md5State();
		finalState = null;
	}

	/**
	 * Repeated calls without new input return the cached finalState, so padding is applied only
	 * once.
	 */
	private synchronized byte[] finish() {
		if (finalState == null) {

			// The copy keeps state open for later updates; bitCount is taken before padding
			// changes byteCount, as a low word byteCount << 3 and a high word byteCount >> 29, so
			// 3 input bytes give 24 followed by seven zero bytes.
			final Md5State ms = new Md5State(state);

			// Process the input bytes in the end, sufficient room should have
			// been left in the buffer

			// Save number of bits
			final byte[] bitCount = wordsToBytes(new int[]{(int)(ms.byteCount << 3),(int)(ms.byteCount >> 29)}, 8);

			final int bufferNdx = (int)(ms.byteCount & 0x3F);
			// Padding stops 8 bytes short of a block boundary to leave room for the length. For
			// example, 3 bytes give padLen 53 and one final block, while 60 bytes give padLen 60
			// and two blocks. padLen is always between 1 and 64, which the 64-byte padding array
			// covers.
			final int padLen = (bufferNdx < 56) ?(56 - bufferNdx) :(120 - bufferNdx);

			// Pad to
			// 56 bytes (mod 64)
			updateState(ms,padding, padLen);
			updateState(ms, bitCount, 8);

			finalState = ms;
		}

		// The four chaining words become the 16 digest bytes.
		return wordsToBytes(finalState.state, 16);
	}

	/**
	 * Each byte gives two hex characters, high nibble first; masking after >>> 4 strips the sign
	 * extension of negative bytes, so 16 bytes yield 32 characters.
	 */
	public final String hexDigest() {
		final byte[] b = finish();
		int p = 0;
		final char[] hdg = new char[b.length * 2];

		for (int i = 0; i < b.length; ++i) {
			hdg[p++] = hexDigits[(b[i] >>> 4) & 0x0F];
			hdg[p++] = hexDigits[b[i] & 0x0F];
		}
		return new String(hdg);
	}
	
	 public final void update(final String s) {
	  	// getBytes uses the platform default charset, so non-ASCII text can hash differently on
	  	// platforms with different defaults.
	  	final byte [] b = s.getBytes();
	  	final int len = b.length;
			updateState(state,b,len);
	 }

	/**
	 * Live state fed by update; finish never pads it directly.
	 */
	Md5State state;
	/**
	 * Padded copy cached by finish, or null once more input has arrived.
	 */
	Md5State finalState;

	private static final char []hexDigits = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	};

	/**
	 * Padding source: 0x80 followed by zeros, read by finish.
	 */
	static byte [] padding = new byte[64];
	static {
		padding[0] = (byte)128;
	}

}
