/*
 * Computes and allocates a frame buffer for a width, height and color format. It also keeps flags
 * (private mode, toggle, extra ready) and a placeholder buffer with a value, all read through
 * accessors. configure must run before getFrameBuffer returns a buffer. release drops both buffers
 * but keeps the size and format fields.
 */
package com.tencent.tgalive.tgalivenoroot;

import android.media.MediaCodecInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds one direct, native-order frame buffer sized from the color format, plus an optional
 * placeholder buffer. Callers bracket buffer access with lock and unlock.
 */
public class VideoFrameBufferMgr {
    private int width;
    private int height;
    private int colorFormat;
    /**
     * Bytes per frame as computed by computeFrameSize; it is zero for a format that method does
     * not list.
     */
    private int frameSize;
    private ByteBuffer frameBuffer;
    private boolean privateMode = false;
    private ByteBuffer placeholderBuffer = null;
    private int placeholderValue = 0;
    private boolean toggled = false;
    private ReentrantLock frameLock = new ReentrantLock();
    private boolean extraReady = false;

    /**
     * Replaces any earlier frame buffer and does not take frameLock itself. Example: 1280x720 in a
     * YUV420 format gives 1280*720*3/2 = 1382400 bytes, and in surface or ABGR format 3686400. An
     * unlisted format gives a zero-capacity buffer.
     */
    public void configure(int w, int h, int clrFmt) {
        width = w;
        height = h;
        colorFormat = clrFmt;
        frameSize = computeFrameSize();
        frameBuffer = ByteBuffer.allocateDirect(frameSize);
        frameBuffer.order(ByteOrder.nativeOrder());
    }

    public void release() {
        if (frameBuffer != null) {
            // clear only resets position and limit; the memory is let go by dropping the
            // reference.
            frameBuffer.clear();
            frameBuffer = null;
        }

        if (placeholderBuffer != null) {
            placeholderBuffer.clear();
            placeholderBuffer = null;
        }
    }

    public boolean isSurfaceFormat() {
        return (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    }

    /**
     * True for exactly the two formats sized at 4 bytes per pixel.
     */
    public boolean isGraphicsFormat() {
        return isSurfaceFormat() || (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_Format32bitABGR8888);
    }

    public boolean isYuv420Planar() {
        return (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
    }

    /**
     * The lock is reentrant, so one thread may take it again but must call unlock as many times as
     * it called lock.
     */
    public void lock() {
        frameLock.lock();
    }

    public void unlock() {
        frameLock.unlock();
    }

    public ByteBuffer getFrameBuffer() {
        return frameBuffer;
    }

    /**
     * The old placeholder buffer is dropped. extraReady is not changed here.
     */
    public void setPlaceholderBuffer(int size, int value) {
        if (placeholderBuffer != null) {
            placeholderBuffer.clear();
            placeholderBuffer = null;
        }

        // The size is not checked against frameSize, and a negative size makes allocateDirect
        // throw.
        placeholderBuffer = ByteBuffer.allocateDirect(size);
        placeholderBuffer.order(ByteOrder.nativeOrder());

        placeholderValue = value;
    }

    public boolean isExtraReady() {
        return extraReady;
    }

    public ByteBuffer getPlaceholderBuffer() {
        return placeholderBuffer;
    }

    public int getPlaceholderValue() {
        return placeholderValue;
    }

    public int getColorFormat() {
        return colorFormat;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public void setPrivateMode(boolean privateMode) {
        this.privateMode = privateMode;
    }

    public boolean isPrivateMode() {
        return privateMode;
    }

    public void toggle() {
        toggled = !toggled;
    }

    public boolean isToggled() {
        return toggled;
    }

    /**
     * YUV420 variants hold one full-size luma plane plus two quarter-size chroma planes, which
     * gives 3/2 bytes per pixel. The products are int, so at 4 bytes per pixel they wrap once a
     * square frame passes about 23170 pixels per side.
     */
    private int computeFrameSize() {
        int size = 0;
        switch (colorFormat)
        {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
                size = width*height*3/2;
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface:
            case MediaCodecInfo.CodecCapabilities.COLOR_Format32bitABGR8888:
                size = width*height*4;
                break;
            default:
                break;
        }

        return size;
    }
}
