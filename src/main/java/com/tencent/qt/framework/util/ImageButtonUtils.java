package com.tencent.qt.framework.util;

/**
 * Colour matrices for an image button's background: unchanged, and darkened while pressed.
 */
public class ImageButtonUtils {

	public static final float[] normalColorMatrix = new float[] {
			1, 0, 0, 0, 0,
			0, 1, 0, 0, 0,
			0, 0, 1, 0, 0,
			0, 0, 0, 1, 0 };

	public static final float[] pressedColorMatrix = new float[] {
			1, 0, 0, 0, -50,
			0, 1, 0, 0, -50,
			0, 0, 1, 0, -50,
			0, 0, 0, 1, 0 };
}
