package com.tencent.tgalive.tgalivenoroot;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.tencent.tgalive.ui.DLApp;
import com.tencent.tgalive.ui.MConstants;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The encoders of one capture run. Recording types (2 and 3) write one MP4 file into
 * MConstants.videoDir, named by the start time; live only (type 1) has no file.
 */
public class MediaMuxerWrapper {

    private final ArrayList<MediaEncoder> encoders = new ArrayList<>();
    private final MediaMuxer mediaMuxer;
    private int startedCount;
    private boolean started;

    public MediaMuxerWrapper(int encoderType) throws IOException {
        if (encoderType == DLApp.TGA_TYPE_LIVE) {
            mediaMuxer = null;
        } else {
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            mediaMuxer = new MediaMuxer(MConstants.videoDir + name + ".mp4", MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : encoders) encoder.prepare();
    }

    public void startRecording() {
        for (MediaEncoder encoder : encoders) encoder.startRecording();
    }

    /**
     * Each encoder ends its stream before the file is closed.
     */
    public void stopRecording() {
        for (MediaEncoder encoder : encoders) encoder.stopRecording();
        synchronized (this) {
            if (mediaMuxer != null) {
                if (started) mediaMuxer.stop();
                mediaMuxer.release();
            }
            started = false;
        }
    }

    synchronized int addTrack(MediaFormat format) {
        return mediaMuxer.addTrack(format);
    }

    /**
     * The file starts once every encoder has added its track; returns whether it has.
     */
    synchronized boolean start() {
        if (++startedCount == encoders.size()) {
            mediaMuxer.start();
            started = true;
            notifyAll();
        }
        return started;
    }

    synchronized boolean isStarted() {
        return started;
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer buf, MediaCodec.BufferInfo info) {
        if (started) mediaMuxer.writeSampleData(trackIndex, buf, info);
    }
}
