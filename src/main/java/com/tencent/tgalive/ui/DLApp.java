/*
 * Application subclass that runs app-wide setup once in onCreate and exposes static shared state:
 * the application context, a low-priority background handler thread, screen size, start mode, a
 * five-thread executor and default image options. The order inside onCreate matters. The context
 * is stored before initScreenResolution and initDatabase read it through getContext. The handler
 * thread starts before postRunnable can work. NetworkEngine.init inside initLog runs before the
 * channel listener is attached. Other classes reach this state through static methods, so they
 * rely on onCreate having finished.
 */
package com.tencent.tgalive.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.beacon.event.UserAction;
import com.tencent.common.log.TLog;
import com.tencent.feedback.eup.CrashReport;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.PLog;
import com.tencent.qt.framework.log.QTLog;
import com.tencent.tgalive.db.DBManager;
import com.tencent.tgalive.db.TgaLiveDBHelper;
import com.tencent.tgalive.netWorkUitl.SdkConstants;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.FileUtils;
import com.tencent.tgalive.utils.VersionUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DLApp
 * 可以直接获取到Application
 */
public class DLApp extends Application {

	/**
	 * Shared image display options built in onCreate; null until then.
	 */
	public static DisplayImageOptions option = null;

	public static final long pluginID = 9506698241L;
	/**
	 * Set in onCreate; getContext returns null before that, and every static helper that uses it
	 * would then fail.
	 */
	private static Context appContext = null;
	/**
	 * Handler and looper of the background thread; both stay null until initHandler runs, so
	 * postRunnable and cancelRunnable throw a NullPointerException if called earlier.
	 */
	private static Handler workHandler = null;
	private static Looper workLooper = null;
	/**
	 * Portrait-oriented screen size: X holds the shorter side and Y the longer, staying at 320x480
	 * if measuring fails.
	 */
	public static int mResolutionX = 320;
	public static int mResolutionY = 480;

	/**
	 * Starts as LEAVE until setStartMode changes it.
	 */
	public static StartMode mStartMode = StartMode.LEAVE;

	/**
	 * Five worker threads created when the class loads; tasks beyond five wait in the pool's
	 * unbounded queue.
	 */
	public static ExecutorService limitedTaskExecutor = Executors.newFixedThreadPool(5);

	public static int TGA_TYPE_LIVE = 1;
	public static int TGA_TYPE_LIVE_RECORD = 2;
	public static int TGA_TYPE_RECORD = 3;

	public enum StartMode {
		RECORD,
		LIVE,
		LEAVE
	};


	////////////////////////////////////////
	public static int mCurSDKVersion = Build.VERSION.SDK_INT;
	public static int mSDK_20 = 20;
	public static int mSDK_23 = 23;
	public static int mCommType = 0;
	public static int mStreamType = 0;


	public static Context getContext() {
		return appContext;
	}

	private static void setAppContext(Context app) {
		appContext = app;
	}

	String logTag = "DLApp";

	@Override
	public void onCreate() {
		super.onCreate();

		//初始化工作：要进行的一些初始化工作
		appContext = this;
		// The context must be in place before the init calls below, since initScreenResolution and
		// initDatabase fetch it through getContext.
		setAppContext(getApplicationContext());

		initScreenResolution(this);

		// Started early so code run later can hand work to postRunnable.
		initHandler();

		initUserReport();

		//创建视频文件夹
		createVideoDir();

		initDatabase();

		initLog();

		// Image cache folder for UnlimitedDiscCache below.
		final File cacheDir = StorageUtils.getOwnCacheDirectory(this, "com.tencent.tgaapp/imageloader/Cache");
		// The image loader uses 3 threads at priority 3 (below Java's normal 5) and a 2 MB memory
		// cache that drops less-used images. Disk files get MD5 names, and the newest request is
		// served first (LIFO). Downloads use a 5 s connect and 30 s read timeout. Only one decoded
		// size per image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(
						new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

		// Shared options for callers: show game_default_icon while loading and cache results both
		// in memory and on disk.
		option = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.game_default_icon)
				.cacheInMemory(true).cacheOnDisk(true).build();

		// Attached only after initLog has called NetworkEngine.init.
		initNetworkListener();

		initTLog();
	}

	/**
	 * Creates MConstants.videoDir with any missing parents; an existing folder is left untouched.
	 */
	private void createVideoDir() {
		File videoDir = new File(MConstants.videoDir);
		if (!videoDir.exists()) {
			videoDir.mkdirs();
		}
	}

	/**
	 * The task runs on the background "txappcenter" thread, in post order, never on the main
	 * thread.
	 */
	public static void postRunnable(Runnable runnable) {
		workHandler.post(runnable);
	}

	/**
	 * Delay is in milliseconds, measured on the background thread's looper.
	 */
	public static void postRunnable(Runnable runnable, long delay) {
		workHandler.postDelayed(runnable, delay);
	}

	/**
	 * Removes only pending posts of this exact Runnable object; a run already in progress is not
	 * stopped.
	 */
	public static void cancelRunnable(Runnable runnable) {
		workHandler.removeCallbacks(runnable);
	}

	/**
	 * Each call starts a new thread and replaces the handler and looper; onCreate calls it once.
	 */
	public static void initHandler() {
		HandlerThread handlerthread = new HandlerThread("txappcenter");
		handlerthread.setPriority(Thread.MIN_PRIORITY);
		handlerthread.start();

		// HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
		// handler below is never built on a null looper.
		workLooper = handlerthread.getLooper();
		workHandler = new Handler(DLApp.getLooper());
	}

	public static Looper getLooper() {
		return workLooper;
	}

	/**
	 * Returns this app's versionName, or null when the package lookup throws
	 * NameNotFoundException.
	 */
	public static String getVersion() {
		String verName = null;
		try {
			verName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName;
	}

	/**
	 * Measured from the given activity's display at call time, so unlike mResolutionX/Y the value
	 * follows the current rotation.
	 */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}

	/**
	 * The shorter side goes to X and the longer to Y. For example, a landscape display of
	 * 1920x1080 gives mResolutionX=1080 and mResolutionY=1920. Any exception leaves the previous
	 * values.
	 */
	private static void initScreenResolution(final Context context) {
		try {
			final DisplayMetrics metrics = new DisplayMetrics();
			WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			manager.getDefaultDisplay().getMetrics(metrics);

			int tmpX = metrics.widthPixels;
			int tmpY = metrics.heightPixels;
			if (tmpY < tmpX) {
				mResolutionY = tmpX;
				mResolutionX = tmpY;
			} else {
				mResolutionX = tmpX;
				mResolutionY = tmpY;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests signature data as well; returns null on any exception, including an unknown package
	 * name.
	 */
	public static PackageInfo getPackageInfo(String packageName) {
		PackageInfo packageInfo = null;
		try {
			PackageManager packageManager = getContext().getPackageManager();
			packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	public static void setStartMode(StartMode start_mode) {
		mStartMode = start_mode;
	}

	public static StartMode getStartMode() {
		return mStartMode;
	}

	//初始化用户上报和崩溃上报
	private void initUserReport() {
		//初始化UserAction
		UserAction.initUserAction(this);

		// The user ID is set only when uin is not 0.
		if (Sessions.getInstance().uin != 0L && !"".equals(Sessions.getInstance().uin)) {
			UserAction.setUserID("" + Sessions.getInstance().uin);
			Log.d("report", "QQUserInfo.getInstance().uin" + Sessions.getInstance().uin);
		}

		// Crash reporting is set up after UserAction.
		CrashReport.initCrashReport(this);
	}

	private void initDatabase() {
		DBManager.init(new TgaLiveDBHelper(DLApp.getContext()));
	}

	private void initLog() {
		QTLog.setEnabled(true);
		QTLog.setOutputFlags(1);
		QTLog.getLogger().setLevel(2);

		//setup other basic info log
		QTLog.info(logTag, "MODEL: " + android.os.Build.MODEL);
		QTLog.info(logTag, "BOARD: " + android.os.Build.BOARD);
		QTLog.info(logTag, "BRAND: " + android.os.Build.BRAND);
		QTLog.info(logTag, "DEVICE: " + android.os.Build.DEVICE);
		QTLog.info(logTag, "PRODUCT: " + android.os.Build.PRODUCT);
		QTLog.info(logTag, "DISPLAY: " + android.os.Build.DISPLAY);
		QTLog.info(logTag, "HOST: " + android.os.Build.HOST);
		QTLog.info(logTag, "ID: " + android.os.Build.ID);
		QTLog.info(logTag, "USER: " + android.os.Build.USER);
		QTLog.info(logTag, "CPU_ABI: " + android.os.Build.CPU_ABI);
		QTLog.info(logTag, "CPU_ABI2: " + android.os.Build.CPU_ABI2);

		// open network logging:
		NetworkEngine.enableLogging(true, 0);

		// open trace log
		String storeFolder = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		storeFolder += "mmcodec";
		storeFolder += File.separator;
		storeFolder += "networksdk_demo_logs";
		if (!NetworkEngine.traceLogging(PLog.TraceMode.all, PLog.StoreMode.flexible, storeFolder)) {
			QTLog.warning(logTag, "traceLogging failed");
		} else {
			QTLog.info(logTag, "traceLogging success");
		}
		// Passes SdkConstants.APP_ID and the app version code; later NetworkEngine.shareEngine
		// calls depend on this having run.
		NetworkEngine.init(getApplicationContext(), null, SdkConstants.APP_ID, VersionUtil.getVersionCode(this));
	}

	private void initNetworkListener() {
		NetworkEngine.shareEngine().setOnChannelConnectedListener(new DLAppConnectionListener(this));
	}

	private void initTLog() {
		// Deletes the previous run's TLog folder before TLog.init writes to the same path, so only
		// logs from the current process remain.
		com.tencent.tgalive.utils.FileUtils.deleteRecursively(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mmcodec/tgalive"));
		Log.d(logTag, "LogInitializeTask.......");
		TLog.init(true, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mmcodec/tgalive");
		TLog.enableLog(true);
		TLog.i(logTag, "LogInitializeTask.......");

		TLog.i(logTag, "Version name : " + VersionUtil.getVersionName(this));
		TLog.i(logTag, "Version code : " + VersionUtil.getVersionCode(this));

	}
}
