package com.tencent.tgalive.tgalivenoroot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.ui.DLApp;
import com.tencent.tgalive.ui.LiveConstants;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 encoder sized and rated from VideoQualityType.current. The screen frame is kept in
 * frameBufferMgr as RGBA rows bottom-up, as FLVMuxer's conversions and VideoLogo take it, and is
 * encoded as NV12; in private mode the placeholder frame (frameBufferMgr's placeholder buffer) is
 * encoded instead.
 */
public abstract class MediaVideoEncoderBase extends MediaEncoder {

    public static VideoFrameBufferMgr frameBufferMgr;
    public static MediaVideoEncoderBase instance;

    protected final int width;
    protected final int height;
    private final VideoLogo logo = new VideoLogo();
    private ByteBuffer nv12;

    public MediaVideoEncoderBase(final MediaMuxerWrapper muxer, final MediaEncoderListener listener, int width, int height, int encoderType) {
        super(muxer, listener, encoderType);
        this.width = width;
        this.height = height;
        frameBufferMgr = new VideoFrameBufferMgr();
        // The private mode is the flag of the frame buffer, which the big float window reads too.
        frameBufferMgr.setPrivateMode(LiveConstants.mDefaultMode == LiveConstants.PRIVATE_TYPE);
        instance = this;
    }

    public boolean isPrivateMode() {
        return frameBufferMgr.isPrivateMode();
    }

    void togglePrivateMode() {
        frameBufferMgr.setPrivateMode(!frameBufferMgr.isPrivateMode());
    }

    @Override
    protected void prepare() throws IOException {
        trackIndex = -1;
        endOfStream = false;
        muxerStarted = false;
        final VideoQualityType quality = VideoQualityType.current;
        final MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, quality.bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, quality.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        Log.i("MediaVideoEncoderBase", "format: " + format);
        mediaCodec = MediaCodec.createEncoderByType("video/avc");
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        if (isLive())
            FLVMuxer.getInstance().setVideoParam(width, height, quality.frameRate, quality.bitRate);

        frameBufferMgr.configure(width, height, MediaCodecInfo.CodecCapabilities.COLOR_Format32bitABGR8888);
        nv12 = ByteBuffer.allocateDirect(width * height * 3 / 2);
        // The placeholder: a plain grey frame.
        frameBufferMgr.setPlaceholderBuffer(nv12.capacity(), 128);
        final ByteBuffer placeholder = frameBufferMgr.getPlaceholderBuffer();
        while (placeholder.hasRemaining()) placeholder.put((byte) frameBufferMgr.getPlaceholderValue());
        // The watermark: the app's icon near the top left corner.
        final Bitmap icon = BitmapFactory.decodeResource(DLApp.getContext().getResources(), R.mipmap.ic_launcher);
        if (icon != null) {
            final ByteBuffer pixels = ByteBuffer.allocateDirect(icon.getByteCount());
            icon.copyPixelsToBuffer(pixels);
            logo.setFrameSize(width, height, width * 4);
            logo.loadLogo(pixels, MediaCodecInfo.CodecCapabilities.COLOR_Format32bitABGR8888, icon.getRowBytes(),
                    icon.getWidth(), icon.getHeight(), 16, 16);
        }
        mediaCodec.start();
        if (listener != null) listener.onPrepared(this);
    }

    /**
     * Encodes the frame in frameBufferMgr, or the placeholder in private mode, then drains.
     */
    protected void encodeFrame() {
        final ByteBuffer frame;
        frameBufferMgr.lock();
        try {
            if (isPrivateMode()) {
                frame = frameBufferMgr.getPlaceholderBuffer();
            } else {
                logo.applyLogo(frameBufferMgr.getFrameBuffer());
                FLVMuxer.getInstance().RGBAReverseToNV12(frameBufferMgr.getFrameBuffer(), width * 4, nv12, width, width, height, true, false);
                frame = nv12;
            }
            frame.clear();
            encode(frame, frame.capacity(), getPresentationTimeUs());
        } finally {
            frameBufferMgr.unlock();
        }
        drain();
    }

    @Override
    protected void onStop() {
        logo.release();
        instance = null;
        super.onStop();
    }
}
