/*
 * Holds the layout state that GifRichEdit draws from: a width defaulting to 400, a cursor at (0,
 * 0), a baseline starting at 19 and a Vector of items in drawing order. getHeight adds 9 to the
 * baseline, so a fresh message reports 28.
 */
package com.tencent.qt.framework.comp.gif;

import android.text.TextPaint;

import java.util.Vector;

public class GifRichEditMessage {
	public int width = 400;
	public int cursorY;
	public int cursorX;
	public int baseline = 0;
	public Vector<MessageItem> items = new Vector<MessageItem>();
	public TextPaint paint = null;

	public GifRichEditMessage(TextPaint paint) {
		this.paint = paint;
		this.cursorX = 0;
		this.cursorY = 0;
		this.baseline = 19;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.baseline + 9;
	}

	class MessageItem {
		int x;
		int y;
		int type;
		// 2: text, otherwise gif
		int index;
		String text;
	}

}
