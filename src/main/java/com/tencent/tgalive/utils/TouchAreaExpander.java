/*
 * A Runnable that enlarges a view's touch target. It reads the view's hit rectangle in its
 * parent's coordinates and grows each side by the given pixel amounts. It then installs a
 * TouchDelegate on the parent, so touches in that larger area reach the view.
 */
package com.tencent.tgalive.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
	final View view;
	final int top;
	final int bottom;
	final int left;
	final int right;

	TouchAreaExpander(View v, int t, int b, int l, int r) {
		view = v;
		top = t;
		bottom = b;
		left = l;
		right = r;
	}

	@Override
	public void run() {
		// The hit rectangle is only meaningful after layout, which is why this runs later through
		// a post.
		Rect rect = new Rect();
		view.setEnabled(true);
		view.getHitRect(rect);
		rect.top -= top;
		rect.bottom += bottom;
		rect.left -= left;
		rect.right += right;
		TouchDelegate delegate = new TouchDelegate(rect, view);
		// The parent may be a ViewParent that is not a View. A parent holds just one
		// TouchDelegate, so a later expansion on a sibling replaces this one.
		if (View.class.isInstance(view.getParent())) {			
			View mView = (View) view.getParent();
			mView.setTouchDelegate(delegate);
		}
	}
}
