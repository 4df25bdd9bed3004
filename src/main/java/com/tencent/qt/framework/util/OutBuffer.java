/*
 * Wraps an in-memory byte stream that is created in the constructor and marked open at that point.
 */
package com.tencent.qt.framework.util;

import java.io.ByteArrayOutputStream;

/**
 * 发送Buffer
 * 
 */
public class OutBuffer {

	private ByteArrayOutputStream stream = null;
	
	/**
	 * Becomes true once the constructor has created the stream.
	 */
	private boolean open = false;

	public OutBuffer() {

		stream = new ByteArrayOutputStream();
		this.open = true;
	}
}
