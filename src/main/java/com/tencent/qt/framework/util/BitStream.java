package com.tencent.qt.framework.util;

/**
 * int out of buffer, the bit manipulation is just for complex byte operations. it just add bits one by one to the end,
 * and get them one by one from the start. if you don't know how this works, you would better not to use.
 *
 */
public class BitStream {

	byte[] buffer;

	int bytePos; // the current position
	int bitOffset;
	int bitCount; // count of bits in the stream

	int cacheBits;
	int cacheSize;

	// the bit-masks used
	private final static int[] MASKS = { 0x00, // 0000,
			0x01, // 0001,
			0x03, // 0011,
			0x07, // 0111,
			0x0F, // 1111,
			0x1F, //
			0x3F, //
			0x7F, //
			0xFF, //
	};

	public BitStream() {
		// The default capacity of six bytes holds 48 bits.
		this(6);
	}

	/**
	 * defaultCapacity is used as given: zero gives an empty buffer, and a negative value throws
	 * NegativeArraySizeException.
	 */
	public BitStream(int defaultCapacity) {
		buffer = new byte[defaultCapacity];

		this.bytePos = 0;
		this.bitOffset = 0;
		this.bitCount = 0;

		// Local caching
		this.cacheBits = 0;
		this.cacheSize = 0;
	}

}
