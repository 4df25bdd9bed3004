/*
 * Holds the app's four floating windows (small, big, camera and chat) as static view references
 * with their LayoutParams. A null reference means that window is not showing, so each create
 * method builds and adds a view only when its reference is null, and each remove method removes it
 * and nulls the reference. LayoutParams are built once and reused across remove/create cycles,
 * keeping the last position, until closeFloatWindow clears them. All calls share one WindowManager
 * taken from the first context's application context.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.ui.ActivityLiving;

public class FloatWindowManager {
	/**
	 * 小悬浮窗View的实例
	 */
	private static FloatWindowSmallView smallWindow;

	/**
	 * 小悬浮窗View的参数
	 */
	private static LayoutParams smallLayoutParams;

	/**
	 * 大悬浮窗View的实例
	 */
	private static FloatWindowBigView bigWindow;
	
	/**
	 * 自带摄像头悬浮窗View实例
	 */
	private static FloatWindowCameraView cameraWindow;

	/**
	 * 聊天悬浮窗实例
	 */
	private static FloatWindowChatView chatWindow;

	/**
	 * 大悬浮窗View的参数
	 */
	private static LayoutParams bigLayoutParams;

	/**
	 * 自带摄像头悬浮窗View的参数
	 */
	private static LayoutParams cameraLayoutParams;
	
	/**
	 * 聊天悬浮窗View的参数
	 */
	private static LayoutParams chatLayoutParams;

	/**
	 * 用于控制在屏幕上添加或移除悬浮窗
	 */
	private static WindowManager windowManager;

	/**
	 * 创建一个小悬浮窗。初始位置为屏幕的左侧中间位置。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void createSmallWindow(Context context) {
		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		// Prevents a second small window from being added while one is already showing.
		if (smallWindow == null) {
			smallWindow = new FloatWindowSmallView(context);
			// Existing params are reused, so a re-created small window reopens where the last one
			// was dragged to.
			if (smallLayoutParams == null) {
				smallLayoutParams = new LayoutParams();
				smallLayoutParams.type = LayoutParams.TYPE_PHONE;
				smallLayoutParams.format = PixelFormat.RGBA_8888;
				// Not-touch-modal plus not-focusable lets touches outside the window reach the
				// windows behind it and keeps key input away from it.
				smallLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
						| LayoutParams.FLAG_NOT_FOCUSABLE;
				smallLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				smallLayoutParams.width = FloatWindowSmallView.smallWidth;
				smallLayoutParams.height = FloatWindowSmallView.smallHeight;
				smallLayoutParams.x = 0;
				// TOP|LEFT gravity makes y a distance from the top, so a 1920-pixel-high screen
				// gives y=960, at the left edge.
				smallLayoutParams.y = screenHeight / 2;
			}
			// The view receives the same params object that is added, so its own updates move this
			// window.
			smallWindow.setParams(smallLayoutParams);
			windowManager.addView(smallWindow, smallLayoutParams);
		}
		TLog.b("FloatWindowManager", "createSmallWindow");
	}
	
	/**
	 * 将小悬浮窗从屏幕上移除。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void removeSmallWindow(Context context) {
		if (smallWindow != null) {
			WindowManager windowManager = getWindowManager(context);
			windowManager.removeView(smallWindow);
			smallWindow = null;
		}
		TLog.b("FloatWindowManager", "removeSmallWindow");
	}

	/**
	 * 创建一个大悬浮窗。位置为屏幕正中间。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void createBigWindow(Context context) {
		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (bigWindow == null) {
			// The view is constructed before the params so that the bigWindowWidth and
			// bigWindowHeight it sets from its layout are filled when read below.
			bigWindow = new FloatWindowBigView(context);
			if (bigLayoutParams == null) {
				bigLayoutParams = new LayoutParams();
				bigLayoutParams.type = LayoutParams.TYPE_PHONE;
				bigLayoutParams.format = PixelFormat.RGBA_8888;
				bigLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
						| LayoutParams.FLAG_NOT_FOCUSABLE;
				// With CENTER gravity and x and y left at 0, the panel sits in the middle of the
				// screen.
				bigLayoutParams.gravity = Gravity.CENTER;
				bigLayoutParams.width = FloatWindowBigView.bigWindowWidth;
				bigLayoutParams.height = FloatWindowBigView.bigWindowHeight;
			}
			windowManager.addView(bigWindow, bigLayoutParams);
		}
		TLog.b("FloatWindowManager", "createBigWindow");
	}
	

	/**
	 * 将大悬浮窗从屏幕上移除。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void removeBigWindow(Context context) {
		if (bigWindow != null) {
			WindowManager windowManager = getWindowManager(context);
			windowManager.removeView(bigWindow);
			bigWindow = null;
		}
		TLog.b("FloatWindowManager", "removeBigWindow");
	}

	/**摄像头默认宽*/
	public static int cameraWidth = 0;
	
	/**摄像头默认高*/
	public static int cameraHeight = 0;
	
	/** 摄像头缩放比例*/
	public static int cameraScale = 6;
	
	/**
	 * 创建摄像头悬浮窗。位置为屏幕右上角部位置。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void createCameraWindow(Context context) {
		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		// Display.getOrientation returns the rotation, where 1 and 3 mean 90 and 270 degrees.
		int defaultOrientation = windowManager.getDefaultDisplay().getOrientation();
		if (cameraWindow == null) {
			cameraWindow = new FloatWindowCameraView(context);
			if (cameraLayoutParams == null) {
				cameraLayoutParams = new LayoutParams();
				cameraLayoutParams = new LayoutParams();
				cameraLayoutParams.type = LayoutParams.TYPE_PHONE;
				cameraLayoutParams.format = PixelFormat.RGBA_8888;
				// FLAG_NOT_FOCUSABLE on its own also makes the window not touch-modal, so outside
				// touches still pass through.
				cameraLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
				cameraLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				cameraLayoutParams.x = screenWidth;
				cameraLayoutParams.y = 0;
				// cameraWidth and cameraHeight always store the rotation-0 screen size. Example: a
				// 1920x1080 landscape screen at rotation 1 stores 1080 and 1920 and gives a
				// 320x180 window; at rotation 0 a 1080x1920 screen gives 180x320.
				if (defaultOrientation == 1 || defaultOrientation == 3) {
					cameraWidth = screenHeight;
					cameraHeight = screenWidth;
					cameraLayoutParams.width = cameraHeight / cameraScale;
					cameraLayoutParams.height = cameraWidth / cameraScale;
				} else {
					cameraWidth = screenWidth;
					cameraHeight = screenHeight;
					cameraLayoutParams.width = cameraWidth / cameraScale;
					cameraLayoutParams.height = cameraHeight / cameraScale;
				}
			}
			cameraWindow.setParams(cameraLayoutParams);
			windowManager.addView(cameraWindow, cameraLayoutParams);
		}
		TLog.b("FloatWindowManager", "createCameraWindow");
	}
	
	/**判断摄像头悬浮窗是否在显示**/
	public static boolean isCameraWindowShowing(){
		// Showing means only that the reference is non-null.
		return cameraWindow != null;
	}
	
	/**
	 * 将摄像头悬浮窗从屏幕上移除。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void removeCameraWindow(Context context) {
		if (cameraWindow != null) {
			WindowManager windowManager = getWindowManager(context);
			windowManager.removeView(cameraWindow);
			cameraWindow = null;
		}
		TLog.b("FloatWindowManager", "removeCameraWindow");
	}
	
	/**
	 * 创建聊天悬浮窗。位置为屏幕左上角
	 * 
	 * @param context
	 *            上下文
	 */
	public static void createChatWindow(Context context) {
		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (chatWindow == null) {
			// Constructing the view fills the static chat window size read below and also sends
			// the room-enter request.
			chatWindow = new FloatWindowChatView(context);
			chatWindow.setOnLineNum(ActivityLiving.ONLINE_NUM);
			if (chatLayoutParams == null) {
				chatLayoutParams = new LayoutParams();
				chatLayoutParams.type = LayoutParams.TYPE_PHONE;
				chatLayoutParams.format = PixelFormat.RGBA_8888;
				chatLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
						| LayoutParams.FLAG_NOT_FOCUSABLE;
				chatLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				chatLayoutParams.width = FloatWindowChatView.windowWidth;
				chatLayoutParams.height = FloatWindowChatView.windowHeight;
				chatLayoutParams.x = 0;
				chatLayoutParams.y = 0;
			}
			chatWindow.setParams(chatLayoutParams);
			windowManager.addView(chatWindow, chatLayoutParams);
		}
		TLog.b("FloatWindowManager", "createChatWindow");
	}
	
	
	/**判断聊天悬浮窗是否在显示**/
	public static boolean isChatWindowShowing(){
		return chatWindow != null;
	}

	/**
	 * 将聊天悬浮窗从屏幕上移除。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void removeChatWindow(Context context) {
		if (chatWindow != null) {
			WindowManager windowManager = getWindowManager(context);
			// release() runs before removeView, so the room exit is sent and the broadcast handler
			// is removed while the view still exists.
			chatWindow.release();
			windowManager.removeView(chatWindow);
			chatWindow = null;
		}
		TLog.b("FloatWindowManager", "removeChatWindow");
	}
	
	
	/**
	 * 将所有的浮窗移除掉，并清空布局参数
	 * @param context
	 */
	public static void closeFloatWindow(Context context) {
		// All four windows are removed, and the chat window's release runs through
		// removeChatWindow. Clearing the params afterwards makes the next create start from its
		// default position and size.
		removeSmallWindow(context);
		removeBigWindow(context);
		removeCameraWindow(context);
		removeChatWindow(context);
		chatLayoutParams = null;
		cameraLayoutParams = null;
		smallLayoutParams = null;
		bigLayoutParams = null;
		TLog.b("FloatWindowManager", "closeFloatWindow all");
	}
	
	/**
	 * 切换横竖屏时，调整摄像头悬浮窗大小
	 * @param context
	 */
	public static void updateCameraOrientation(Context context) {
		if (smallWindow != null) {
		}
		if (null != cameraWindow) {
			WindowManager windowManager = getWindowManager(context);
			// The cameraWidth and cameraHeight stored when the camera params were first built are
			// reused. Example: with 1080 and 1920 stored, rotation 1 resizes the window to 320x180
			// and rotation 0 to 180x320.
			int defaultOrientation = windowManager.getDefaultDisplay().getOrientation();
			if (defaultOrientation == 1 || defaultOrientation == 3) {
				cameraWindow.setOriention(cameraHeight/cameraScale, cameraWidth/cameraScale);
			} else {
				cameraWindow.setOriention(cameraWidth/cameraScale, cameraHeight/cameraScale);
			}
		}
		if (chatWindow != null) {
		}
	}
	
	/**
	 * 是否有任意一个悬浮窗正在显示。
	 * 
	 * @return 有任意悬浮窗显示则返回true，否则返回false。
	 */
	public static boolean isAnyWindowShowing() {
		return null != smallWindow || bigWindow != null || cameraWindow != null
				|| chatWindow != null;
	}

	/**
	 * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
	 * 
	 * @param context
	 *            上下文
	 * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
	 */
	private static WindowManager getWindowManager(Context context) {
		// The first caller's application context fixes the instance, and later contexts are
		// ignored.
		if (windowManager == null) {
			windowManager = (WindowManager) context.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
		}
		return windowManager;
	}

	/**
	 * Only the small and chat windows are removed; the big and camera windows and all params are
	 * left as they are.
	 */
	public static void removeSmallAndChatWindows(Context context) {
		removeSmallWindow(context);
		removeChatWindow(context);
	}
}
