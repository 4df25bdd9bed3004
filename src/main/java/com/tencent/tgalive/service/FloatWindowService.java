/*
 * Shows a draggable camera preview in a floating system window. onStartCommand picks a start
 * position and builds the window once. The holder callback then opens the front camera, starts and
 * orients the preview, and releases the camera together with the surface. A Timer runs a
 * MessageTimerTask every mTime ms, and mLayoutHandler moves the window to mPositionX/mPositionY on
 * message 1. onDestroy saves that position for the next start and removes the window.
 */
package com.tencent.tgalive.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.ui.DLApp;
import com.tencent.tgalive.utils.PreferencesUtils;
import com.tencent.tgalive.utils.ScreenSize;

import java.util.List;
import java.util.Timer;

public class FloatWindowService extends Service {

    //当前窗口位置
    int mPositionX = 0, mPositionY = 0;
    //view宽高
    private int mViewWidth = ScreenSize.screenWidth / 6;

    /**
     * Both sizes are a sixth of ScreenSize's static screen size at the time the service object is
     * built; e.g. 1080 x 1920 gives 180 x 320 before rotation.
     */
    private int mViewHeight = ScreenSize.screenHeight / 6;


    Camera mCamera = null;
    /**
     * True between a successful startPreview and the next stop, so surfaceChanged only stops a
     * preview that is running.
     */
    boolean mPreviewRunning;
    /**
     * Passed to setCameraOrientation as the camera index for Camera.getCameraInfo. openFrontCamera
     * sets it to the front camera's index.
     */
    int mCameraId = 0;
    //计时器间隔
    private int mTime = 200;
    //计时器
    Timer mTimer;
    //摄像头窗口
    LinearLayout mLlCameraView;
    //Surface变量
    SurfaceView mSfvPreview;
    SurfaceHolder mMySurfaceHolder;
    //窗口管理
    WindowManager mWindowManager;
    //拖动按钮
    Button mBtnIcon;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("FloatWindowService", "oncreat");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("FloatWindowService", "onStartCommand");
        // A restart with a null intent adds no window, so the window only appears on an explicit
        // start; a start while the window is shown adds no second one.
        if (intent != null && mLlCameraView == null) {
            // A missing extra counts as one camera.
            int cameraCount = intent.getIntExtra("mCameraCount", 1);

            // With one camera the window starts at x equal to the screen width and y keeps its
            // current value. Otherwise the last position saved by onDestroy is restored,
            // defaulting to 0,0.
            if (cameraCount == 1) {
                mPositionX = ScreenSize.getScreenWidth(DLApp.getContext());
            } else {
                mPositionX = PreferencesUtils.getInt(DLApp.getContext(), "mCurrentPositionX", 0);
                mPositionY = PreferencesUtils.getInt(DLApp.getContext(), "mCurrentPositionY", 0);
            }

            showCameraView();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("FloatWindowService", "onBind");
        return null;
    }


    /**
     * Builds params for a non-focusable toast-type window anchored top-left, so x and y are pixel
     * offsets from the screen corner.
     */
    WindowManager.LayoutParams createLayoutParams(int x, int y){
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        }
        // getOrientation gives the same value as getRotation; 1 and 3 are the 90 and 270 degree
        // rotations, in which width and height swap.
        int rotation = mWindowManager.getDefaultDisplay().getOrientation();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Without focus the window does not take key input, which stays with the window below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = x;
        layoutParams.y = y;
        if (rotation == 1 || rotation == 3) {
            layoutParams.width = mViewHeight;
            layoutParams.height = mViewWidth;
        } else {
            layoutParams.width = mViewWidth;
            layoutParams.height = mViewHeight;
        }
        return layoutParams;
    }



    private void showCameraView() {
        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        Log.i("FloatWindowService", "mWindowManager_camera--->" + mWindowManager);
        mLlCameraView = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.float_camera_layout, null);
        mWindowManager.addView(mLlCameraView, createLayoutParams(mPositionX, mPositionY));

        mSfvPreview = (SurfaceView) mLlCameraView.findViewById(R.id.surfaceView1);
        mBtnIcon = (Button) mLlCameraView.findViewById(R.id.btn_layer_cover);
        // Measures with no size limits so the button's measured size can be logged below.
        mLlCameraView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        Log.i("FloatWindowService", "Width/2--->" + mBtnIcon.getMeasuredWidth() / 2);
        Log.i("FloatWindowService", "Height/2--->" + mBtnIcon.getMeasuredHeight() / 2);
        // 设置监听浮动窗口的触摸移动
        mBtnIcon.setOnTouchListener(new FloatWindowDragListener(this));
        // Camera work is driven by the holder callback, so the preview starts only once the
        // surface exists and has a size.
        mMySurfaceHolder = mSfvPreview.getHolder();
        mMySurfaceHolder.addCallback(new PreviewSurfaceCallback());
        mMySurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // 按固定间隔执行定时任务
        mTimer = new Timer();
        MessageTimerTask task = new MessageTimerTask(this);
        // The first run comes after 200 ms, then every 200 ms until onDestroy cancels the timer.
        mTimer.schedule(task, mTime, mTime);

    }

    /**
     * Ties the camera's lifetime to the preview surface: it is opened when the surface is created,
     * attached and started when it changes, and released when it is destroyed.
     */
    private final class PreviewSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            // Now that the size is known, begin the preview.
            if (mCamera != null) {
                // A running preview must be stopped before the display surface is changed.
                if (mPreviewRunning) {
                    mCamera.stopPreview();
                    mPreviewRunning = false;
                }

                try {
                    mCamera.setPreviewDisplay(holder);
                    mCamera.startPreview();
                    mPreviewRunning = true;
                    // Orientation is set after the preview has started and reuses the id chosen by
                    // openFrontCamera.
                    setCameraOrientation(mCameraId, mCamera);
                } catch (Exception e) {
                    e.printStackTrace();
                    TLog.d("FloatWindowService", "打开摄像头预览失败");
                }
            }
        }

        /**
         * 程序刚启动时创建摄像头实例 </br>
         *
         * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 刚启动时创建摄像头实例
            mCamera = openFrontCamera();

            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // mCamera is set to null after release, so surfaceChanged does nothing until a new
            // surface opens a camera.
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
            mPreviewRunning = false;
        }
    }

    /**
     * Returns the first front-facing camera and records its index in mCameraId. It returns null
     * when none exists or opening fails; with no front camera, mCameraId keeps its old value.
     */
    private Camera openFrontCamera() {
        Camera cam = null;
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
                    mCameraId = i;
                    cam = Camera.open(i);
                    if (cam != null) {
                        Camera.Parameters parameters = cam.getParameters();
                    }
                    return cam;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return cam;
    }

    /**
     * 设置Camera显示方向和角度
     *
     * @param index    Camera索引，这样就可以根据需要选择后置和前置摄像头
     * @param myCamera 开启的Camera
     */
    private void setCameraOrientation(int index, Camera myCamera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(index, info);

        int degrees = 0;
        // 判断当前屏幕方向是什么方向
        switch (mWindowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Front cameras are mirrored, so the sum is negated. E.g. a front sensor at 270 with 90
        // degrees of rotation gives (360 - 0) % 360 = 0; a back sensor at 90 with no rotation
        // gives (90 - 0 + 360) % 360 = 90.
        int displayOrientation;
        // 判断摄像头的方向为是后置还是前置
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 前置
            displayOrientation = (360 - ((degrees + info.orientation) % 360)) % 360; // compensate the mirror
        } else {
            // back-facing
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }

        myCamera.setDisplayOrientation(displayOrientation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The position is saved first, so a later start with a camera count other than 1 opens the
        // window where it was.
        PreferencesUtils.putInt(DLApp.getContext(), "mCurrentPositionX", mPositionX);
        PreferencesUtils.putInt(DLApp.getContext(), "mCurrentPositionY", mPositionY);
        Log.i("FloatWindowService", "onDestroy");
        // Cancelling the timer stops MessageTimerTask runs once the window is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mLlCameraView != null) {
            mWindowManager.removeView(mLlCameraView);
            // Nulling the manager makes ServiceLayoutHandler ignore any layout message still
            // queued.
            mWindowManager = null;
        }
    }

    /**
     * 更新浮动窗口位置的Handler
     */
    Handler mLayoutHandler = new ServiceLayoutHandler(this);
}
