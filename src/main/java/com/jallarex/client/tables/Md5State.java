/*
 * Working state for one MD5 computation: a 64-byte partial block, four chaining words and the
 * total bytes fed.
 */
package com.jallarex.client.tables;

final class Md5State {
	public Md5State() {
		buffer = new byte[64];
		byteCount = 0L;
		state = new int[4];
		state[0] = 0x67452301;
		state[1] = 0xefcdab89;
		state[2] = 0x98badcfe;
		state[3] = 0x10325476;
	}

	/**
	 * A full copy, so finish can pad it without touching the live state.
	 */
	public Md5State(final Md5State ms) {
		this();
		for (int i = 0; i < buffer.length; ++i)
			buffer[i] = ms.buffer[i];
		for (int i = 0; i < state.length; ++i)
			state[i] = ms.state[i];
		byteCount = ms.byteCount;
	}

	byte [] buffer;
	int [] state;
	long byteCount;
}
