/*
 * Creates a ByteArrayOutputStream on construction and then marks itself ready; it has no other
 * methods.
 */
package com.tencent.qt.alg.util;

import java.io.ByteArrayOutputStream;

public class OutBuffer {
	private ByteArrayOutputStream buffer = null;
	private boolean ready = false;

	public OutBuffer() {
		buffer = new ByteArrayOutputStream();
		ready = true;
	}
}
