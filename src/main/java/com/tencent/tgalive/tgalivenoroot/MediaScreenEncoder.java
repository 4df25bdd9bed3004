package com.tencent.tgalive.tgalivenoroot;

import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Video of the screen: the capture's virtual display draws into an ImageReader, whose images are
 * copied into the frame buffer and encoded, on the encoder's own looper.
 */
public class MediaScreenEncoder extends MediaVideoEncoderBase {

    private final MediaProjection projection;
    private final int dpi;
    private HandlerThread thread;
    private Handler handler;
    private ImageReader reader;
    private VirtualDisplay display;
    private byte[] row;

    public MediaScreenEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener, final MediaProjection projection,
                              int width, int height, int dpi, int encoderType) {
        super(muxer, listener, width, height, encoderType);
        this.projection = projection;
        this.dpi = dpi;
    }

    @Override
    protected void onStart() {
        super.onStart();
        thread = new HandlerThread("MediaScreenEncoder");
        thread.start();
        handler = new MediaScreenEncoderHandler(new ScreenCaptureHandler(), thread.getLooper(), this);
        handler.sendEmptyMessage(1000);
    }

    @Override
    protected void onStop() {
        // Released on the encoder's looper, after any image it is handling.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (display != null) display.release();
                if (reader != null) reader.close();
                thread.quit();
            }
        });
        super.onStop();
    }

    final class ScreenCaptureHandler implements ImageReader.OnImageAvailableListener {

        void setupVirtualDisplay() {
            reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            reader.setOnImageAvailableListener(this, handler);
            // The callback must be registered before a display is created (API 34).
            projection.registerCallback(new MediaProjection.Callback() {
            }, handler);
            display = projection.createVirtualDisplay("MediaScreenEncoder", width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, handler);
        }

        @Override
        public void onImageAvailable(ImageReader imageReader) {
            final Image image = imageReader.acquireLatestImage();
            if (image == null) return;
            if (capturing && !requestStop) {
                frameBufferMgr.lock();
                try {
                    if (!isPrivateMode()) readFrame(image);
                } catch (RuntimeException e) {
                    // An image whose pixels can't be read: the last frame is sent again.
                    Log.v("MediaScreenEncoder", "image not readable: " + e);
                } finally {
                    frameBufferMgr.unlock();
                }
                encodeFrame();
            }
            image.close();
        }
    }

    // Copies the image's rows into the frame buffer, last row first.
    private void readFrame(final Image image) {
        final Image.Plane plane = image.getPlanes()[0];
        final ByteBuffer src = plane.getBuffer();
        final ByteBuffer frame = frameBufferMgr.getFrameBuffer();
        if (row == null) row = new byte[width * 4];
        for (int y = 0; y < height; y++) {
            src.position(y * plane.getRowStride());
            src.get(row);
            frame.position((height - 1 - y) * row.length);
            frame.put(row);
        }
    }
}
