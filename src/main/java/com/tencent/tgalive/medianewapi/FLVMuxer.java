/*
 * Java front end to a native FLV muxing and streaming library: one shared instance wraps JNI
 * methods that open a stream to a server, take video and audio parameters and codec configuration,
 * accept encoded samples and close the stream. Each lowercase wrapper logs its arguments and calls
 * the matching native method only while mIsStartNative is set, returning false otherwise.
 * mIsCreate records whether the last create succeeded. writeSample forwards samples only while
 * that flag is true, and close clears it before the native Close, so a sample written after close
 * returns false.
 */
package com.tencent.tgalive.medianewapi;

import android.util.Log;

import com.tencent.tgalive.tgalive.RecordCallback;
import com.tencent.tgalive.tgalive.SpeedTestCallback;
import com.tencent.tgalive.tgalivenoroot.ITGAScpCallback;

import java.nio.ByteBuffer;

public class FLVMuxer {


    private static final String TAG = "NewAPI_NoRoot_FLVMuxer";
    /**
     * Gate checked by every wrapper; it starts true and no method in this class changes it.
     */
    private boolean mIsStartNative = true;
    /**
     * True only between a create whose native Create returned true and the next close; writeSample
     * needs it.
     */
    private boolean mIsCreate = false;


    private static final String LIB_NAME = "FLVMuxerJNI";
    static {
        // A failed load is logged and swallowed so the class still initialises; the native methods
        // then throw UnsatisfiedLinkError when they are called.
        try {
            System.loadLibrary("FLVMuxer");
            Log.d(TAG, "LIB_NAME\u52a0\u8f7d\u6210\u529f");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Created when the class is initialised, after the library load in the static block above,
     * since static initialisers run in source order; getInstance returns this field as it stands.
     */
    static volatile FLVMuxer mFLVMuxer = new FLVMuxer();

    public static FLVMuxer getInstance(){
        return mFLVMuxer;
    }


    public boolean create(RecordCallback callback, String strServerIP, int nServerPort,
                          String channcelId, byte[] sessionId, int commType, int streamType, int serverTYPE )
    {
        boolean b = false;
        if(mIsStartNative)
        {

            // The session id is masked in the log; the other arguments are written in clear.
            Log.d(TAG,"create strServerIP:" + strServerIP + " nServerPort:" + nServerPort + " channcelId:" + channcelId + " sessionId:***" + " commType:" + commType + " streamType:" + streamType + " serverTYPE:" + serverTYPE );
            // mIsCreate takes the native result, so a failed create also blocks writeSample until
            // a later create succeeds.
            mIsCreate = Create(callback, strServerIP, nServerPort, channcelId, sessionId, commType, streamType, serverTYPE);
            b = mIsCreate;
        }

        return b;
    }

    public native boolean Create(RecordCallback callback, String strServerIP, int nServerPort, String channcelId, byte[] sessionId, int commType, int streamType, int serverTYPE);


    public boolean setVideoParam(int width, int height, int frameRate, int videoBitrate)
    {
        boolean b = false;
        if(mIsStartNative)
        {
            Log.d(TAG, "setVideoParam: width:"+width+" Height:"+height+" frameRate:"+frameRate+" videoBitrate:"+videoBitrate);
            b = SetVideoParam(width, height, frameRate, videoBitrate);
        }

        return b;
    }

    public native boolean SetVideoParam(int width, int height, int frameRate, int videoBitrate);


    public boolean setAudioParam(int channels, int sampleRate, int bitPerSample, int audioFrameSize, int audioBitrate)
    {
        boolean b = false;
        if(mIsStartNative)
        {
            Log.d(TAG,"setAudioParam: channels:"+channels+" sampleRate:"+sampleRate+" bitPerSample:"+bitPerSample+" audioFrameSize:"+audioFrameSize+" audioBitrate:"+audioBitrate);
            b = SetAudioParam(channels, sampleRate, bitPerSample, audioFrameSize, audioBitrate);
        }

        return b;
    }

    public native boolean SetAudioParam(int channels, int sampleRate, int bitPerSample, int audioFrameSize, int audioBitrate);


    public boolean setVideoSPSPPS(byte[] pSpsBuf)
    {
        boolean b = false;
        if(mIsStartNative)
        {

            // Each byte is logged as a signed decimal, so 0xE1 appears as -31; pSpsBuf must not be
            // null because this loop reads its length before the native call.
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < pSpsBuf.length; i++)
            {
                sb.append(" " + (int)pSpsBuf[i]);
            }
            // The native call runs before logging so the log line can carry its result.
            boolean isSucc = SetVideoSPSPPS(pSpsBuf);
            Log.d(TAG,"setVideoSPSPPS buf:"+ sb.toString() + " isSucc:"+isSucc);

            b = isSucc;
        }

        return b;
    }

    public native boolean SetVideoSPSPPS(byte[] pSpsBuf);

    public boolean setAudioECS(byte[] pEcsBuf)
    {
        boolean b = false;
        if(mIsStartNative)
        {

            // Same signed-decimal dump as for SPS/PPS; a null pEcsBuf fails here before
            // SetAudioECS is reached.
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < pEcsBuf.length; i++)
            {
                sb.append(" " + (int)pEcsBuf[i]);
            }
            b = SetAudioECS(pEcsBuf);
            Log.d(TAG,"setAudioECS pBuf:"+ sb.toString() + " isSucc:" + b);
        }

        return b;
    }

    public native boolean SetAudioECS(byte[] pEcsBuf);


    public boolean writeSample(int nTrackID, ByteBuffer buffer, int nBufferLen, long pts, boolean bIsVideoKeyFrame)
    {
        boolean b = false;
        // Returns false without calling the native side unless a create succeeded and close hasn't
        // run since.
        if(mIsStartNative && mIsCreate)
        {
            b = WriteSample(nTrackID, buffer, nBufferLen, pts, bIsVideoKeyFrame);
        }

        return b;
    }

    /**
     * These natives are public and called directly, without the mIsStartNative or mIsCreate checks
     * the wrappers apply.
     */
    public native boolean RGBAReverseToYUV420(ByteBuffer in, int w, ByteBuffer u, int w1, int width, int height, boolean logo);
    public native boolean RGBAReverseToNV12(ByteBuffer in, int w, ByteBuffer out, int w1, int width, int height, boolean isRGBA, boolean logo);
    public native boolean RGBAReverse(ByteBuffer in, int w, ByteBuffer u, int w1, int width, int height, boolean logo);
    public native boolean WriteSample(int nTrackID, ByteBuffer buffer, int nBufferLen, long pts, boolean bIsVideoKeyFrame);
    public native boolean SetVideoFrameLogoInfo(ByteBuffer frameBuffer, int colorFormat, int frameWidth, int frameHeight, ByteBuffer logoBuffer, int logoWidth, int logoHeight, int logoX, int logoY);
    public native boolean DoVideoFrameLogo();

    public native boolean SpeedTest(SpeedTestCallback callback, String strServerIP, int nServerPort, String channcelId);

    public native boolean SpeedTestClose();

    public native boolean TGAScpOpen(ITGAScpCallback callback, int width, int height, int frameRate, int videoBitrate, int type);
    public native void TGAScpClose();
    public native void TGAScpEnterPrivateMode();
    public native  void TGAScpMirroring(boolean ismirror);
    public native  void TGAScpReverse(boolean isRearCamera);
    public native void TGAScpSetYUV420Buffer(ByteBuffer buffer, int width, int height, boolean isRearCamera);
    public native void TGAScpSetRGBABuffer(ByteBuffer buffer, int width, int height, boolean isRearCamera);
    public native void TGAScpSetNV12Buffer(ByteBuffer buffer, int width, int height, boolean isRearCamera);
    public native int TGAScpGetType();

    public void close()
    {
        if(mIsStartNative)
        {
            Log.d(TAG,"close native live");
            // Cleared before the native Close so writeSample calls from then on return false
            // instead of calling WriteSample.
            mIsCreate = false;
            Close();
        }
    }
    public native void Close();

}
