package com.tencent.tgalive.AudioDsp.Ns;

import com.tencent.tgalive.AudioDsp.AudioDspNdkCallback;
import com.tencent.tgalive.utils.LogUtil;

import java.nio.ByteBuffer;

/**
 * Java wrapper over the native_ns_* methods of audiodsp-jni; every call first checks that the
 * library loaded.
 */
public class NsJni {
    static final String TAG = "NsJni";
    static final String MODULE_NAME = "audiodsp-jni";

    private boolean mStart;
    /**
     * Static so all instances share the load result from the class initializer; it stays false
     * when loading fails.
     */
    private static boolean mJniLoadOK = false;

    private int mSamplingFreq;
    private int mChannels;
    private int mBitsDepth;

    private ByteBuffer mAudioInBuffer;
    private ByteBuffer mAudioOutBuffer;

    static {
        // A missing library is logged rather than thrown, so the class still loads and each method
        // reports failure through mJniLoadOK instead.
        try {
            System.loadLibrary(MODULE_NAME);
            mJniLoadOK = true;
        } catch (UnsatisfiedLinkError e) {
            LogUtil.getInstance().logError(TAG, "staticBlock", e.getMessage());
        }
    }

    /**
     * 设置音频格式，start之前调用
     * @param samplingFreq 采样率
     * @param channels     声道数目
     * @param bitsDepth    位宽
     */
    public void setAudioFormat(int samplingFreq, int channels, int bitsDepth) {
        // Only stored here; the values reach native code in start(), so changing them after start
        // has no effect.
        mSamplingFreq = samplingFreq;
        mChannels = channels;
        mBitsDepth = bitsDepth;
    }

    /**
     * 设置缓冲区，start之前调用
     */
    public void setDirectBuffer(ByteBuffer AudioInBuffer, ByteBuffer AudioOutBuffer) {
        // The buffers are only stored; start() hands them to native code, so they must be set
        // before it.
        mAudioInBuffer = AudioInBuffer;
        mAudioOutBuffer = AudioOutBuffer;
    }

    /**
     * 启动组件
     * @param callback 回调函数
     * @return true: 启动组件成功，false：启动组件失败
     */
    public boolean start(AudioDspNdkCallback callback) {
        if(!mJniLoadOK) {
            LogUtil.getInstance().logError(TAG, "start()", "Error: Jni was not loaded.");
            return false;
        }

        // The buffers are registered before create, so native code has them when the component is
        // built.
        native_ns_set_direct_buffer(mAudioInBuffer, mAudioOutBuffer);
        // mStart records whether create succeeded; stop() checks it and skips destroy when nothing
        // was created.
        mStart = native_ns_create(callback, mSamplingFreq, mChannels, mBitsDepth);

        return mStart;
    }

    /**
     * 停止组件
     */
    public void stop() {
        if(!mJniLoadOK) {
            LogUtil.getInstance().logError(TAG, "start()", "Error: Jni was not loaded.");
            return;
        }

        if(!mStart) {
            LogUtil.getInstance().logError(TAG, "start()", "Error: Not started.");
            return;
        }

        native_ns_destroy();
    }

    /**
     * 异步传递音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     * @return true：成功，false：失败
     */
    public boolean putSamplesAsync(byte[] data, int len) {
        if(!mJniLoadOK) {
            LogUtil.getInstance().logError(TAG, "start()", "Error: Jni was not loaded.");
            return false;
        }
        // Unlike stop, this only requires the library to be loaded and does not check mStart.
        return native_ns_put_samples_async(data, len);
    }

    /**
     * 同步处理音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     * @return true：成功，false：失败
     */
    public boolean processFrameSync(byte[] data, int len) {
        if(!mJniLoadOK) {
            LogUtil.getInstance().logError(TAG, "start()", "Error: Jni was not loaded.");
            return false;
        }
        return native_ns_process_frame_sync(data, len);
    }

    /**
     * 同步传递音频数据
     * @param data 音频数据
     * @param len  音频数据长度
     * @return true：成功，false：失败
     */
    public boolean putSamplesSync(byte[] data, int len) {
        if(!mJniLoadOK) {
            LogUtil.getInstance().logError(TAG, "start()", "Error: Jni was not loaded.");
            return false;
        }
        return native_ns_put_samples_sync(data, len);
    }

    /**
     * 同步获取音频数据
     * @param data 音频数据
     * @param len  音频数据长度
     * @return true：成功，false：失败
     */
    public boolean getSamplesSync(byte[] data, int len) {
        if(!mJniLoadOK) {
            LogUtil.getInstance().logError(TAG, "start()", "Error: Jni was not loaded.");
            return false;
        }
        return native_ns_get_samples_sync(data, len);
    }

    /**
     * 设置缓冲区，start之前调用
     * @param inBuffer  输入DirectByteBuffer
     * @param outBuffer 输出DirectByteBuffer
     */
    public native void native_ns_set_direct_buffer(ByteBuffer inBuffer, ByteBuffer outBuffer);

    /**
     * 启动组件
     * @param callback 回调函数
     * @param sampleRate 采样率
     * @param channels 声道数目
     * @param bitDepth 位宽
     */
    public native boolean native_ns_create(AudioDspNdkCallback callback, int sampleRate, int channels, int bitDepth);

    /**
     * 停止组件
     */
    public native void native_ns_destroy();

    /**
     * 异步传递音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     */
    public native boolean native_ns_put_samples_async(byte[] data, int len);

    /**
     * 同步处理音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     */
    public native boolean native_ns_process_frame_sync(byte[] data, int len);

    /**
     * 同步传递音频数据
     * @param data 音频数据
     * @param len  音频数据长度
     * @return true：成功，false：失败
     */
    public native boolean native_ns_put_samples_sync(byte[] data, int len);

    /**
     * 同步获取音频数据
     * @param data 音频数据
     * @param len  音频数据长度
     * @return true：成功，false：失败
     */
    public native boolean native_ns_get_samples_sync(byte[] data, int len);
}
