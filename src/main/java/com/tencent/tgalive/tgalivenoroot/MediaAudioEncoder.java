/*
 * Captures microphone audio as 16-bit mono PCM at 44100 Hz and feeds it to an AAC MediaCodec
 * encoder at 64 kbps. prepare configures and starts the codec, sets FLV audio parameters for live
 * encoder types, and notifies the listener; onStart then launches a single capture thread. That
 * thread takes the first audio source that initializes and passes each read of up to 2048 bytes
 * through the base class's encode and drain, with a presentation time. It obeys the shared
 * capturing, requestStop, paused and endOfStream flags and the sync lock. If no source works, it
 * broadcasts a close intent instead.
 */
package com.tencent.tgalive.tgalivenoroot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.tencent.tgalive.AudioDsp.Ns.NsSync;
import com.tencent.tgalive.medianewapi.FLVMuxer;
import com.tencent.tgalive.ui.DLApp;
import com.tencent.tgalive.utils.FileUtils;
import com.tencent.tgalive.utils.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaAudioEncoder extends MediaEncoder {

    private static int startDelayMillis = 0;

    // whether is live or recording?
    private int encoderType = 0;

    @Override
    @SuppressLint("NewApi")
    protected void prepare() throws IOException {
        Log.v("MediaAudioEncoder", "prepare:");
        trackIndex = -1;
        endOfStream = false;
        muxerStarted = false;

        // prepare MediaCodec for AAC encoding of audio data from inernal mic.
        final MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        Log.i("MediaAudioEncoder", "format: " + audioFormat);
        mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        mediaCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        // Only the live and live-plus-record types set FLV muxer audio parameters; other types
        // skip the FLV path.
        if (encoderType == DLApp.TGA_TYPE_LIVE || encoderType == DLApp.TGA_TYPE_LIVE_RECORD)
            FLVMuxer.getInstance().setAudioParam(1, 44100, 2048, 2048, 44100);

        mediaCodec.start();
        Log.i("MediaAudioEncoder", "prepare finishing");
        // Listener failures are logged, not rethrown, so a faulty listener cannot abort prepare
        // once the codec has started.
        if (listener != null) {
            try {
                listener.onPrepared(this);
            } catch (final Exception e) {
                Log.e("MediaAudioEncoder", "prepare:", e);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps a repeated onStart from launching a second capture thread; onStop
        // clears the field so a later start creates a new one.
        if (audioThread == null) {
            audioThread = new AudioRecordThread();
            audioThread.start();
        }
    }

    @Override
    protected void onStop() {
        audioThread = null;
        super.onStop();
    }

    /**
     * Thread to capture audio data from internal mic as uncompressed 16bit PCM data
     * and write them to the MediaCodec encoder
     */
    private class AudioRecordThread extends Thread {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {
                final int min_buffer_size = AudioRecord.getMinBufferSize(
                        44100, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                // The buffer is 51200 bytes unless the platform minimum is larger. In that case it
                // is rounded up past the minimum to a multiple of 2048 and doubled: a minimum of
                // 60000 gives (29 + 1) * 2048 * 2 = 122880.
                int buffer_size = 51200;
                if (buffer_size < min_buffer_size)
                    buffer_size = ((min_buffer_size / 2048) + 1) * 2048 * 2;
                AudioRecord audioRecord = null;
                // A constructor exception or a state other than initialized moves on to the next
                // source; the loop stops at the first usable recorder.
                for (final int source : audioSources) {
                    try {
                        audioRecord = new AudioRecord(source, 44100,
                                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffer_size);
                        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
                            audioRecord = null;
                    } catch (final Exception e) {
                        audioRecord = null;
                    }
                    if (audioRecord != null) break;
                }
                if (audioRecord != null) {
                    try {
                        // startDelayMillis is only ever 0 in this class, so this adds no delay; an
                        // interrupt is just logged and capture continues.
                        Thread.sleep(startDelayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // NsSync is given the recorder's rate, channel count, bit depth and buffer
                        // size before it is started below.
                        NsSync.sharedInstance().setAudioFormat(44100, 1, 16);
                        NsSync.sharedInstance().setAudioBufferSize(buffer_size);
                        // Each pass either waits while paused or runs one recording session, so
                        // resuming after a pause starts the same recorder again.
                        while (capturing) {
                            // pause implementation
                            synchronized (sync) {
                                // While paused, the thread waits on sync until notified, then
                                // rechecks the flags; an interrupt ends the outer loop.
                                if (capturing && !requestStop && paused) {
                                    try {
                                        sync.wait();
                                    } catch (final InterruptedException e) {
                                        break;
                                    }
                                    continue;
                                }
                            }
                            if (capturing && !requestStop && !paused) {

                                LogUtil.getInstance().logInfo("MediaAudioEncoder", "run()", "AudioThread:start audio recording");
                                // buf has room for buffer_size bytes, but each read fills at most
                                // 2048, the capacity of the direct buffer.
                                final byte[] buf = new byte[buffer_size];
                                final ByteBuffer sound_buf = ByteBuffer.allocateDirect(2048);
                                int readBytes;
                                audioRecord.startRecording();
                                NsSync.sharedInstance().start();

                                boolean vqeDebug = FileUtils.FileDetect.exists("/sdcard/mmcodec/vqe.debug");
                                FileUtils.FileWriter w = new FileUtils.FileWriter();
                                if (vqeDebug) {
                                    w.open("/sdcard/mmcodec/VqeJava.pcm");
                                    w.close();
                                }

                                resetPresentationTime();
                                try {
                                    // The inner loop stops as soon as a stop, pause or
                                    // end-of-stream flag changes, then calls drain once more after
                                    // the last encode.
                                    while (capturing && !requestStop && !paused && !endOfStream) {
                                        sound_buf.clear();
                                        // A return of 0 or a negative error code is only logged,
                                        // and the loop reads again.
                                        readBytes = audioRecord.read(sound_buf, 2048);
                                        if (readBytes > 0) {

                                            // read leaves the buffer position unchanged, so the
                                            // position is set to readBytes and flipped to expose
                                            // exactly the bytes read.
                                            sound_buf.position(readBytes);
                                            sound_buf.flip();
                                            sound_buf.get(buf, 0, readBytes);

                                            w.write(buf, readBytes);

                                            sound_buf.clear();
                                            // The bytes are copied back into the cleared buffer
                                            // and flipped, so encode receives position 0 and limit
                                            // readBytes; a full 2048-byte read gives limit 2048.
                                            sound_buf.put(buf, 0, readBytes);
                                            sound_buf.flip();

                                            encode(sound_buf, readBytes, getPresentationTimeUs());
                                            drain();

                                        } else {
                                            // 此为未知情况
                                            LogUtil.getInstance().logInfo("MediaAudioEncoder", "run()", "error_AudioRecord_read_returned " + readBytes);
                                        }
                                    }
                                    drain();
                                } finally {
                                    // Runs even if encoding throws, leaving the recorder stopped,
                                    // and so ready to restart, after a pause.
                                    audioRecord.stop();
                                    NsSync.sharedInstance().stop();
                                    w.close();
                                }
                            }
                        }
                    } finally {
                        // Released once, after the outer loop ends, because the recorder is reused
                        // across pause and resume.
                        audioRecord.release();

                    }
                } else {
                    Log.e("MediaAudioEncoder", "failed to initialize AudioRecord");
                    // 录制失败，通知界面关闭
                    Intent intent = new Intent();
                    intent.setAction("com.tencent.tgalive.ui.activityliving.close");
                    intent.putExtra("index", 1);
                    DLApp.getContext().sendBroadcast(intent);
                }
            } catch (final Exception e) {
                Log.e("MediaAudioEncoder", "AudioThread#run", e);
            }
            Log.v("MediaAudioEncoder", "AudioThread:finished");
        }
    }

    private AudioRecordThread audioThread = null;

    public MediaAudioEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener, int encoderType) {
        super(muxer, listener, encoderType);
        this.encoderType = encoderType;
    }

    // audio sources tried in order until one initializes
    private static final int[] audioSources = new int[]{
            MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.DEFAULT,
            MediaRecorder.AudioSource.CAMCORDER,
            MediaRecorder.AudioSource.VOICE_COMMUNICATION,
            MediaRecorder.AudioSource.VOICE_RECOGNITION,
    };


}
