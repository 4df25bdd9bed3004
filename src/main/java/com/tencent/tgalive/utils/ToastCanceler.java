/*
 * Cancels ToastUtil's shared toast and clears it, so the next custom toast is built fresh.
 */
package com.tencent.tgalive.utils;

final class ToastCanceler implements Runnable {
	@Override
	public void run() {
		ToastUtil.toast.cancel();
		ToastUtil.toast = null;
	}
}
