package com.jallarex.client.i.math;

final class BitMath {

	/**
	 * Counts the zero bits before the first '1' in i, counting from the most significant bit.
	 */
	private static int leadingZeros32(int i) {
		// A negative int has its top bit set, so it has no leading zeros; 0 gives 32.
		if (i <= 0) return i == 0 ? 32 : 0;
		int n = 0;
		// Narrows in 16-bit and 8-bit steps, then counts one bit at a time; an input of 1 gives
		// 31.
		if ((i & (0xFFFF << 16)) == 0) {
			n += 16;
			i <<= 16;
		}
		if ((i & (0xFF << 24)) == 0) {
			n += 8;
			i <<= 8;
		}
		while (i > 0) {
			++n;
			i <<= 1;
		}
		return n;
	}

	/**
	 * Returns the number of zeros before the first '1' in l, counting from the most significant bit.
	 */
	static int leadingZeros64(long l) {
		int r = leadingZeros32((int)(l >> 32));
		// The low half counts only when the high half is all zeros.
		if (r == 32) r += leadingZeros32((int)(l & 0xFFFFFFFF));
		return r;
	}

	/**
	 * Shifts right and sets the lowest bit if any '1' bits were shifted out.
	 */
	static long shiftRightSticky(long l, int n) {
		// A shift of 64 or more keeps only the sticky bit.
		if (n >= 64) return l == 0 ? 0 : 1;
		if (n == 0 || (l << (64 - n)) == 0) return l >>> n;
		return (l >>> n) | 1;
	}

	/**
	 * Rounds to nearest with ties to even: (6, 2) gives 2, (10, 2) gives 2, (14, 2) gives 4.
	 */
	static long shiftRightRound(long l, int n) {
		if (n > 64) return 0;
		long lower;
		if (n == 64) {
			lower = 0;
		} else {
			lower = l >>> n;
			l = n == 0 ? 0 : l << (64 - n);
		}
		// if most significant bit of l is set
		if (l < 0) {
			// round to even
			if (l == 0x8000000000000000L && (lower & 1) == 0) {
				return lower;
			}
			return lower + 1;
		}
		return lower;
	}

}
