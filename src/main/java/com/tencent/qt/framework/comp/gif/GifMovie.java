/*
 * Stores an animation as a linked list of GifFrame nodes starting at firstFrame, with frameCount
 * bounding the valid indices. getFrame walks from the head, so each lookup costs time linear in
 * the index.
 */
package com.tencent.qt.framework.comp.gif;

public class GifMovie {
	public int loopCount = 1;
	public int index = 0;
	public GifFrame firstFrame = null;
	public GifFrame lastFrame = null;
	public int frameCount = 0;

	public int getDelay(int index) {
		// Stays -1 when the index is outside 0 to frameCount-1.
		int delay = -1;
		if (index >= 0 && index < this.frameCount) {
			GifFrame frame = this.getFrame(index);
			if (frame != null) {
				delay = frame.delay;
			}
		}
		return delay;
	}

	public GifFrame getFrame(int n) {
		GifFrame frame = this.firstFrame;

		int i = 0;
		while (frame != null) {
			if (i == n) {
				return frame;
			}
			i++;
			frame = frame.next;
		}

		return null;
	}
}
