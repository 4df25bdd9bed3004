/*
 * Shows a floating front-camera preview in a window that can be dragged and resized. The
 * SurfaceHolder callback drives the camera's life: surfaceCreated opens the first front-facing
 * camera, surfaceChanged (re)starts the preview and sets its display orientation, and
 * surfaceDestroyed stops and releases it. The window position lives in a LayoutParams object
 * shared with FloatWindowManager; setParams must run before setOriention or updateWindowPosition,
 * since both write to it. The touch listener on the cover button is given this view and can reach
 * its package-visible coordinate fields.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.tgalive.tgalive.R;

import java.lang.reflect.Field;

public class FloatWindowCameraView extends LinearLayout {

    private static String logTag = "FloatWindowCameraView";

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;
    
    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    float originX;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    float originY;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    float downX;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    float downY;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    float touchOffsetX;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    float touchOffsetY;
    
    /**
     * 是否正在预览
     */
    boolean previewing;
    
    /**
     * camera对象引用
     */
    Camera camera = null;
    
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    
    /**
     * Written by openFrontCamera and read by surfaceChanged to compute the orientation; it stays 0
     * when no front camera is found.
     */
    int cameraId = 0;
    
    public FloatWindowCameraView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_camera_layout, this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        surfaceView.setRotationX(10);
        Button bt = (Button) findViewById(R.id.btn_layer_cover);
        Log.i(logTag, "Width/2--->" + bt.getMeasuredWidth() / 2);
        Log.i(logTag, "Height/2--->" + bt.getMeasuredHeight() / 2);
        bt.setOnTouchListener(new CameraViewTouchListener(this));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceCallback());
        // Push-buffer surfaces were required for camera preview on early Android releases; later
        // platforms set this automatically and ignore the call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    
    private final class SurfaceCallback implements SurfaceHolder.Callback
    {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            //当surfaceView尺寸变化或者旋转后执行
            if (camera != null)
            {
                // A running preview is stopped first so it can be restarted against the resized or
                // rotated surface.
                if (previewing)
                {
                    camera.stopPreview();
                    previewing = false;
                }
                try
                {
                    //通过surfaceview显示取景画面
                    camera.setPreviewDisplay(holder);
                    //开始预览
                    camera.startPreview();
                    previewing = true;
                    // Orientation is recomputed on every surface change, so a device rotation is
                    // picked up here.
                    setCameraDisplayOrientation(cameraId, camera);
                }
                catch (Exception e)
                {
                    // On failure, previewing stays false and the camera stays open until
                    // surfaceDestroyed releases it.
                    Log.d(logTag, "开启摄像头失败");
                }
            }
        }
        
        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            //实例化camera对象
            camera = openFrontCamera();
            // openFrontCamera returns null when there is no front camera or opening fails;
            // surfaceChanged then does nothing.
            if (camera != null)
            {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getSupportedFocusModes()
                        .contains(Camera.Parameters.FOCUS_MODE_AUTO))
                {
                }
            }
        }
        
        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            if (camera != null)
            {
                // The camera is released and nulled so that the next surfaceCreated can open it
                // again and surfaceChanged skips it in the meantime.
                camera.stopPreview();
                //释放资源
                camera.release();
                camera = null;
            }
            previewing = false;
        }
        
    }
    
    //打开前置摄像头
    @SuppressWarnings("deprecation")
    private Camera openFrontCamera() {
        // Checks cameras in index order and opens the first front-facing one, recording its index
        // in cameraId. It returns null when none faces front, or when querying or opening throws,
        // for example if the camera is in use elsewhere.
        Camera camera = null;
        try {
            int cameraCount = 0;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();// get cameras number
            
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);// get camerainfo
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = camIdx;
                    camera = Camera.open(camIdx);// 打开当前选中的摄像头
                    if (camera != null)
                    {
                        camera.getParameters();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return camera;
    }

    /**
     * Converts the display rotation into degrees and combines it with the sensor's mounting angle,
     * then passes the result to setDisplayOrientation so the preview appears upright. Front
     * cameras get an extra mirror step; back cameras get an extra 180 degrees on the "MI 5" model.
     */
    private void setCameraDisplayOrientation(int cameraId, Camera camera)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        Log.d(logTag, "rotation----" + rotation);
        int degrees = 0;
        switch (rotation)
        {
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

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            // The subtraction from 360 compensates for the mirrored front preview. Example: sensor
            // 270 and rotation 90 give (270+90)%360=0, then (360-0)%360=0; at rotation 0 they give
            // 270, then 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        }
        else
        {
            Log.d(logTag, "degrees----" + degrees);
            // The added 360 keeps the value non-negative before the modulo. Example: sensor 90 and
            // rotation 270 give (90-270+360)%360=180.
            result = (info.orientation - degrees + 360) % 360;
            Log.d(logTag, "info.orientation----" + info.orientation);
            Log.d(logTag, "result3----" + result);
            // 小米5的后置摄像头画面需要再旋转180度
            if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.equals("MI 5")) {
                result += 180;
                result %= 360;
            }
        }
        Log.d(logTag, "result4----" + result);
        camera.setDisplayOrientation(result);
    }
    
    /**
     * The params object is the one FloatWindowManager keeps, so later changes here move the real
     * window. Seeding the origin from its current x and y means an update with zero touch offsets
     * leaves the window where it is.
     */
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
        originX = layoutParams.x;
        originY = layoutParams.y;
    }
    
    /**
     * 配置摄像头悬浮窗的宽高，并更新位置
     * @param width
     * @param height
     */
    public void setOriention(final int width, final int height) {
        // Only the size is changed; the position is then recomputed from the stored origin and
        // touch offset.
        layoutParams.width = width;
        layoutParams.height = height;
        updateWindowPosition();
    }

    /**
     * 更新摄像头小悬浮窗的位置
     */
    final void updateWindowPosition() {
        // Example: origin (500,300) with touch offset (40,20) places the window at x=460, y=280.
        layoutParams.x = (int) (originX - touchOffsetX);
        layoutParams.y = (int) (originY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * 缓存的状态栏高度
     */
    private static int cachedStatusBarHeight = 0;

    /**
     * 用于获取状态栏的高度。
     * 
     * @return 状态栏高度，获取失败时为0
     */
    final int getStatusBarHeight() {
        // A value of 0 also means "not yet fetched", so a failed reflective lookup is retried on
        // every call. The cache is static and shared by all instances.
        if (cachedStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }
}
