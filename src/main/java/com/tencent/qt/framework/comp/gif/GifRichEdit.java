/*
 * A View that draws a GifRichEditMessage's items in order, with text items drawn through the
 * view's paint and all other items drawn as the current frame of a GifController slot. The refresh
 * loop lives in RichEditHandler. Each message invalidates the view, asks updateFrames how long to
 * wait, and reposts message 1 after that delay. Once a first message is sent, the loop keeps
 * itself going. The constructor hands the same TextPaint to the message. setTextPaint later swaps
 * only the view's paint, so the message keeps the original one.
 */
package com.tencent.qt.framework.comp.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;

public class GifRichEdit extends View {
	public class RichEditHandler extends Handler {

		public RichEditHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			GifRichEdit.this.invalidate();

			// The view is invalidated before the frames advance. The redraw runs after this
			// handler returns and so sees the updated indices, and getFrameBitmap's look-ahead
			// covers a slot whose delay hit zero.
			long sleep = GifRichEdit.this.gifController.updateFrames();
			GifRichEdit.this.handler.sendEmptyMessageDelayed(1, sleep);
		}
	}

	/**
	 * Bound to the main looper so that invalidate and onDraw's state updates happen on the UI
	 * thread.
	 */
	public RichEditHandler handler = new RichEditHandler(Looper.getMainLooper());

	public GifController gifController; // 动态管理动画播放的各帧
	public GifRichEditMessage message;
	public boolean running = false;

	public TextPaint textPaint = null;
	public int textSize = 14;

	public GifRichEdit(Context context) {
		super(context);
		this.gifController = new GifController(context);
		running = false;

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);
		this.message = new GifRichEditMessage(this.textPaint);
	}

	public void setTextPaint(TextPaint textPaint) {
		this.textPaint = textPaint;
	}

	public void setRichEditWidth(int width) {
		this.message.setWidth(width);
	}

	public int getRichEditHeight() {
		return this.message.getHeight();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0, count = this.message.items.size(); i < count; i++) {
			GifRichEditMessage.MessageItem item = this.message.items.get(i);
			if (item.type == 2) {
				// The offset 19 matches the message's starting baseline of 19, so text sits on
				// that line, while bitmaps are drawn from 5 pixels below the item's y.
				canvas.drawText(item.text, item.x, item.y + 19, this.textPaint);
			} else {
				// The slot number comes from item.index.
				Bitmap bitmap = gifController.getFrameBitmap(item.index);
				canvas.drawBitmap(bitmap, item.x, item.y + 5, null);
			}
		}
	}

}
