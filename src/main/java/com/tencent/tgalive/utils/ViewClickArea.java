/*
 * Queues a TouchAreaExpander on the parent's message queue, so the view's hit rectangle is read
 * later on the UI thread. The view must already have a parent.
 */
package com.tencent.tgalive.utils;

import android.view.View;

public class ViewClickArea {

	public static void expandCheckBoxTouchArea(View view, 
			int top, int bottom, int left, int right) {
		final View parent = (View) view.getParent();
		parent.post(new TouchAreaExpander(view, top, bottom, left, right));
	}
}
