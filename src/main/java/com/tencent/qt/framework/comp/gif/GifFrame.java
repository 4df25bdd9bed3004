/*
 * A singly linked node that carries one frame's bitmap, its delay and the following frame.
 */
package com.tencent.qt.framework.comp.gif;

import android.graphics.Bitmap;

/**
 * 
 * 链接类，设计比较简陋，删除操作等支持都不够，不适用于通用的动态链表操作
 */
public class GifFrame {
	public Bitmap bitmap;
	public GifFrame next;
	public int delay;       //延迟时间
}
