/*
 * Singleton front end for native noise suppression. It allocates two direct buffers, configures a
 * NsJni with them and the audio format, and starts it with an internal callback. In async mode,
 * native code writes each processed frame into the output buffer and calls onFrame, which copies
 * it into a locked queue that getSamplesAsync drains with a fill-level threshold. The sync methods
 * pass straight through to NsJni. Call setAudioBufferSize and setAudioFormat before start, and use
 * the other methods only between start and stop.
 */
package com.tencent.tgalive.AudioDsp.Ns;

import com.tencent.tgalive.AudioDsp.AudioDspNdkCallback;
import com.tencent.tgalive.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;

public class NsSync {
    private final String TAG = "NsSync";

    private static NsSync mInstance = null;

    private NsJni mNsJni;

    private int mAudioBufferSize;
    private ByteBuffer mAudioInBuffer;
    ByteBuffer mAudioOutBuffer;

    private int mSampleRate;
    private int mChannels;
    private int mBitDepth;

    /**
     * Lazily creates the one instance on the first call and returns the same object afterwards.
     */
    public static NsSync sharedInstance() {
        if (null == mInstance) {
            mInstance = new NsSync();
        }
        return mInstance;
    }

    /**
     * 设置缓冲区大小
     */
    public void setAudioBufferSize(int bufferSize) {
        // Used as the capacity of both direct buffers, so it must be set before start and be at
        // least the largest frame the native side writes.
        mAudioBufferSize = bufferSize;
    }

    /**
     * 音频格式
     */
    public void setAudioFormat(int sampleRate, int channels, int bitDepth) {
        mSampleRate = sampleRate;
        mChannels = channels;
        mBitDepth = bitDepth;
    }

    /**
     * 启动组件
     */
    public boolean start() {
        // Direct buffers in native byte order let the native code read input and write output in
        // place, with no array copies.
        mAudioInBuffer = ByteBuffer.allocateDirect(mAudioBufferSize);
        mAudioInBuffer.order(ByteOrder.nativeOrder());

        mAudioOutBuffer = ByteBuffer.allocateDirect(mAudioBufferSize);
        mAudioOutBuffer.order(ByteOrder.nativeOrder());

        mNsJni = new NsJni();
        mNsJni.setAudioFormat(mSampleRate, mChannels, mBitDepth);
        mNsJni.setDirectBuffer(mAudioInBuffer, mAudioOutBuffer);

        // Returns false when the native library failed to load or native creation failed.
        return mNsJni.start(mCallback);
    }

    /**
     * 停止组件
     */
    public void stop() {
        if (null != mNsJni) {
            mNsJni.stop();
            mNsJni = null;
        }

        mAudioOutBuffer = null;
        mAudioInBuffer = null;
        // A later start begins with an empty queue and waits for the first output level again.
        synchronized (mLock) {
            mDataList.clear();
            mListCanOutput = false;
        }
    }

    /**
     * 异步传递音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     * @return true：成功，false：失败
     */
    public boolean putSamplesAsync(byte[] data, int len) {
        // mNsJni only exists between start and stop, so calling this outside that window
        // dereferences null.
        return mNsJni.putSamplesAsync(data, len);
    }

    // 队列达到首次输出水位后开始输出，低于输出水位时暂停输出
    private int mFirstOutputLevel = 5;
    private int mOutputLevel      = 1;
    private boolean mListCanOutput = false;

    /**
     * 异步获取音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     * @return true：成功，false：失败
     */
    public boolean getSamplesAsync(byte[] data, int len) {
        // Example with first level 5 and output level 1: calls return false until 5 packets are
        // queued. Each later call removes one packet while the size measured before removal is at
        // least 1, so queue sizes 5, 4, 3, 2, 1 each yield a packet. At size 0 output pauses until
        // 5 packets build up again.
        NsSyncPacket pkt = null;
        int put_list_size = 0;

        synchronized (mLock) {
            put_list_size = mDataList.size();

            if (!mListCanOutput) {
                if (put_list_size >= mFirstOutputLevel) {
                    mListCanOutput = true;
                }
            }

            if (mListCanOutput) {
                if (put_list_size < mOutputLevel) {
                    mListCanOutput = false;
                }
            }

            if (mListCanOutput) {
                if (put_list_size >= mOutputLevel) {
                    pkt = mDataList.get(0);
                    mDataList.remove(0);
                }
            }
        }

        if (!mListCanOutput) {
            LogUtil.getInstance().logInfo(TAG, "getSamplesAsync()", "warning: list_first_output_level_not_reach. current:" + put_list_size);
            return false;
        }

        if (mListCanOutput) {
            if (put_list_size < mOutputLevel) {
                LogUtil.getInstance().logInfo(TAG, "getSamplesAsync()", "warning: list_output_level_not_reach");
                return false;
            }
        }

        // The packet has already been removed from the queue, so a rejected packet is lost rather
        // than retried.
        if (pkt.data == null) {
            LogUtil.getInstance().logError(TAG, "getSamplesAsync()", "error: invalid_pkt_data");
            return false;
        }

        // A frame is returned only when its length equals the requested len exactly, and data must
        // hold at least len bytes.
        if (pkt.data.length <= 0 || pkt.data.length != len) {
            LogUtil.getInstance().logError(TAG, "getSamplesAsync()", "error: invalid_pkt_length " + pkt.data.length);
            return false;
        }

        System.arraycopy(pkt.data, 0, data, 0, pkt.data.length);

        return true;
    }

    /**
     * 同步传递音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     * @return true：成功，false：失败
     */
    public boolean putSamplesSync(byte[] data, int len) {
        return mNsJni.putSamplesSync(data, len);
    }

    /**
     * 同步获取音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     * @return true：成功，false：失败
     */
    public boolean getSamplesSync(byte[] data, int len) {
        return mNsJni.getSamplesSync(data, len);
    }

    /**
     * 同步处理音频帧
     * @param data 音频帧数据
     * @param len  音频帧数据长度
     * @return true：成功，false：失败
     */
    public boolean processFrame(byte[] data, int len) {
        return mNsJni.processFrameSync(data, len);
    }

    //----------------------AsyncPacket Data Info-------------------------------
    public static class NsSyncPacket {
        byte[] data;
    }
    /**
     * Filled by onFrame from the native callback and drained by getSamplesAsync; every access
     * holds mLock.
     */
    List<NsSyncPacket> mDataList = new LinkedList<NsSyncPacket>();

    final Object mLock = new Object();

    private AudioDspNdkCallback mCallback = new AudioDspNdkCallback() {

        @Override
        public void onFrame(int frameLength) {
            byte[] data = new byte[frameLength];
            // The native side has written frameLength bytes starting at position 0. The limit caps
            // the read at that length, and clear resets position and limit so the next frame is
            // read from the start again.
            mAudioOutBuffer.limit(frameLength);
            mAudioOutBuffer.get(data);
            mAudioOutBuffer.clear();

            NsSyncPacket packet = new NsSyncPacket();
            packet.data         = data;
            synchronized (mLock) {
                mDataList.add(packet);
            }
        }

        // Native events are accepted and ignored.
        @Override
        public void onEvent(int eventId, int errorCode) {
        }
    };

    /**
     * Private, so sharedInstance is the only way to obtain an instance.
     */
    private NsSync() {}
}
