package com.tencent.tgalive.tgalivenoroot;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.ui.DLApp;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One MediaCodec fed by a subclass through encode and emptied through drain, on the subclass's own
 * thread. Its output goes to the MP4 muxer (record, types 2 and 3) and to FLVMuxer (live, types 1
 * and 2); stopRecording ends the stream and releases the codec.
 */
public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final Object sync = new Object();
    protected volatile boolean capturing;
    protected volatile boolean requestStop;
    protected volatile boolean paused;
    protected boolean endOfStream;
    protected boolean muxerStarted;
    protected int trackIndex = -1;
    protected MediaCodec mediaCodec;
    protected MediaEncoderListener listener;
    protected final MediaMuxerWrapper muxer;
    // 1 live, 2 live and record, 3 record (DLApp.TGA_TYPE_*)
    protected final int type;
    // FLVMuxer's track: 0 video, 1 audio, from the output format
    private int flvTrack;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public MediaEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener, int encoderType) {
        this.muxer = muxer;
        this.listener = listener;
        this.type = encoderType;
        muxer.addEncoder(this);
    }

    protected abstract void prepare() throws IOException;

    protected void onStart() {
    }

    protected void onStop() {
    }

    void startRecording() {
        synchronized (sync) {
            capturing = true;
            requestStop = false;
            sync.notifyAll();
        }
        onStart();
    }

    /**
     * Ends the stream on the caller's thread: the feeding thread stops at requestStop, the codec
     * gets end of stream, its last output is drained and it is released.
     */
    void stopRecording() {
        synchronized (sync) {
            if (!capturing || requestStop) return;
            requestStop = true;
            sync.notifyAll();
        }
        onStop();
        synchronized (this) {
            encode(null, 0, getPresentationTimeUs());
            drain();
            capturing = false;
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        if (listener != null) listener.onStopped(this);
    }

    /**
     * Puts length bytes of buf, from its position, into an input buffer; length 0 or less ends the
     * stream.
     */
    protected synchronized void encode(final ByteBuffer buf, final int length, final long ptsUs) {
        if (mediaCodec == null || endOfStream) return;
        final int index = mediaCodec.dequeueInputBuffer(10000);
        if (index < 0) return;
        if (length <= 0) {
            endOfStream = true;
            mediaCodec.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        final ByteBuffer input = mediaCodec.getInputBuffer(index);
        input.clear();
        buf.limit(buf.position() + length);
        input.put(buf);
        mediaCodec.queueInputBuffer(index, 0, length, ptsUs, 0);
    }

    /**
     * Takes what the codec has ready; after end of stream it waits for the codec's last buffer.
     */
    protected synchronized void drain() {
        int tries = 0;
        while (capturing && mediaCodec != null) {
            final int index = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++tries > 100) break;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                onFormatChanged(mediaCodec.getOutputFormat());
            } else if (index >= 0) {
                final ByteBuffer out = mediaCodec.getOutputBuffer(index);
                out.position(bufferInfo.offset).limit(bufferInfo.offset + bufferInfo.size);
                // The codec config came with the output format.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size > 0) {
                    if (muxerStarted) muxer.writeSampleData(trackIndex, out, bufferInfo);
                    if (isLive()) {
                        out.position(bufferInfo.offset);
                        FLVMuxer.getInstance().writeSample(flvTrack, out, bufferInfo.size, bufferInfo.presentationTimeUs,
                                (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0);
                    }
                }
                mediaCodec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    capturing = false;
                }
            }
        }
    }

    private void onFormatChanged(final MediaFormat format) {
        flvTrack = format.getString(MediaFormat.KEY_MIME).startsWith("video/") ? 0 : 1;
        if (isLive() && format.containsKey("csd-0")) sendConfig(format.getByteBuffer("csd-0"), format.getByteBuffer("csd-1"));
        if (type == DLApp.TGA_TYPE_LIVE_RECORD || type == DLApp.TGA_TYPE_RECORD) {
            trackIndex = muxer.addTrack(format);
            muxerStarted = muxer.start();
            // Samples wait until every encoder has its track in the muxer.
            synchronized (muxer) {
                while (!muxerStarted && !requestStop) {
                    try {
                        muxer.wait(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                    muxerStarted = muxer.isStarted();
                }
            }
        }
    }

    // Video: SPS and PPS (csd-0 + csd-1); audio: the AudioSpecificConfig (csd-0).
    private void sendConfig(final ByteBuffer csd0, final ByteBuffer csd1) {
        final byte[] config = new byte[csd0.remaining() + (csd1 == null ? 0 : csd1.remaining())];
        csd0.duplicate().get(config, 0, csd0.remaining());
        if (csd1 != null) csd1.duplicate().get(config, csd0.remaining(), csd1.remaining());
        if (flvTrack == 0) {
            FLVMuxer.getInstance().setVideoSPSPPS(config);
        } else {
            FLVMuxer.getInstance().setAudioECS(config);
        }
    }

    protected boolean isLive() {
        return type == DLApp.TGA_TYPE_LIVE || type == DLApp.TGA_TYPE_LIVE_RECORD;
    }

    /**
     * Both encoders take their timestamps from the one monotonic clock, in microseconds.
     */
    protected long getPresentationTimeUs() {
        return System.nanoTime() / 1000;
    }

    /**
     * The clock is shared and nothing pauses it, so a capture run that starts again keeps counting
     * on it; there is no base to reset.
     */
    protected void resetPresentationTime() {
    }
}
