/*
 * Drives several GIF animations at once, each as a playback slot in a SparseArray keyed by slot
 * number. A slot holds its movie, its current frame index and how long until that frame changes.
 * updateFrames advances every slot whose delay has reached zero, finds the smallest remaining
 * delay, subtracts it from all slots and returns it as the wait before the next call.
 * getFrameBitmap then reads the bitmap that a slot should show.
 */
package com.tencent.qt.framework.comp.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * 负责管理GIF动画播放的各帧
 */
public class GifController {


	class PlaybackSlot {
		int index;  //当前播放的帧索引
		GifMovie movie; 
		int delay;  //下一次更新动画的距离上一次的延迟时间
	}
	
	private SparseArray<PlaybackSlot> slots = new SparseArray<PlaybackSlot>();

	private Context context;
	private GifDecoder decoder = null;
	
	public GifController(Context context) {
		this.context = context;
	}
	
	
	/**
	 * Returns null for an unknown slot. When a slot's delay is zero it looks one frame ahead,
	 * wrapping round, so index 2 of a 3-frame movie gives frame 0, the frame updateFrames will
	 * move to.
	 */
	public Bitmap getFrameBitmap(int slotIndex) {
		Bitmap bitmap = null;
		PlaybackSlot slot = slots.get(slotIndex);
		if (slot == null) {
			return null;
		}
		if (slot.delay == 0) {
			int n = slot.index + 1;
			n = n % slot.movie.frameCount;
			bitmap = slot.movie.getFrame(n).bitmap;
		} else {
			bitmap = slot.movie.getFrame(slot.index).bitmap;
		}

		return bitmap;
	}
	
	
	public long updateFrames() {
		// With no slots this starting value, 100000, is what the method returns.
		int minDelay = 100000;

		final int slotCount = slots.size();
		for (int i = 0; i < slotCount; i++) {
			PlaybackSlot slot = slots.valueAt(i);

			if (slot.delay == 0) {
				slot.index++;   //更新了播放的帧数
				slot.index = slot.index%slot.movie.frameCount;
				slot.delay = slot.movie.getDelay(slot.index);
			}

			if (minDelay > slot.delay) {
				minDelay = slot.delay;  //找出最小的延迟时间
			}
		}

		// If the delays are 30 and 50, the method returns 30 and leaves them at 0 and 20. The
		// first slot then advances on the next call.
		for (int i = 0; i < slotCount; i++) {
			PlaybackSlot slot = slots.valueAt(i);
			slot.delay -= minDelay;
		}

		return minDelay;
	}
}
