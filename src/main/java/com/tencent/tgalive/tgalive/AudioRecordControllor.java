/*
 * Records 16-bit mono PCM from the microphone at 44100 Hz on a background thread and hands each
 * chunk to the registered AudioCallback. startAudioRecord releases any earlier recorder, builds a
 * new one at the minimum buffer size, then starts the thread, which loops while the shared flag is
 * true. stopAudioRecord clears the flag and stops the recorder, and releaseAudioRes frees it. A
 * callback must be set before starting, since every successful read is passed to it.
 */
package com.tencent.tgalive.tgalive;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.LinkedList;

public class AudioRecordControllor {
	private static final String TAG = "AudioRecordControllor";
	/**
	 * Eagerly created single instance, returned by getInstance.
	 */
	private static AudioRecordControllor arc = new AudioRecordControllor() ; 
	private int sampleRate = 44100 ; 
	
	private AudioRecord mAudioRecord ;
	
	private byte[] m_out_bytes;
	private byte[] m_in_bytes;
	private int m_out_buf_size;
	protected int m_in_buf_size;
	private boolean flag = true ;
	private Thread record ;
	
	private LinkedList<byte[]> mLinkListAudio;
	private AudioCallback audioCallback ; 
	public void doCallBack(byte[] pcm ,int length){
		audioCallback.audioRecordContent(pcm,length);
	}
	public void setAudioRecordCallback(AudioCallback audioCallback){
		this.audioCallback = audioCallback ; 
	}
	
	public static AudioRecordControllor getInstance(){
		if(arc == null){
			arc = new AudioRecordControllor() ;
		}
		return arc ;
	}
	
	public void startAudioRecord(){
		init() ;
		flag = true ;
		record = new Thread(new recordSound());
		record.start();
	}
	
	public void stopAudioRecord(){
		flag = false ;  
		mAudioRecord.stop() ;
	}
	
	public void releaseAudioRes(){
		if (mAudioRecord != null) {
			mAudioRecord.release();
		}
		mAudioRecord = null ; 
	}
	
	private void init(){
		// The recorder of an earlier start is released before a new one is made.
		releaseAudioRes();
		// The recording buffer is the platform minimum for these settings, and each read asks for
		// exactly that many bytes.
		m_in_buf_size = AudioRecord.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

		mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT, m_in_buf_size);

		m_in_bytes = new byte[m_in_buf_size];

		mLinkListAudio = new LinkedList<byte[]>();
		m_out_buf_size = AudioTrack.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		m_out_bytes = new byte[m_out_buf_size];
	}
	
	
	class recordSound implements Runnable {
		@Override
		public void run() {
			int bytes_read = 0;
			Log.i(TAG, "........recordSound run()......");
			mAudioRecord.startRecording();
			while (flag) {
				bytes_read = mAudioRecord.read(m_in_bytes, 0, m_in_buf_size);
				// Each read is cloned so the callback and the history list keep their own copies
				// while m_in_bytes is reused. The clone is always the full buffer length, so only
				// its first bytes_read bytes are valid.
				byte[] bytes_pkg = m_in_bytes.clone();
				if (bytes_read <= 0) {
					
					Log.d("AudioRecord", "AudioRecord<0-->"+bytes_read);
				}else{
					Log.d("AudioRecord", "AudioRecord-->"+bytes_read);
					if(bytes_pkg!=null){
						doCallBack(bytes_pkg,bytes_read);
					}
					
				}
					
				
				// 只保留最近的两段录音数据
				if (mLinkListAudio.size() >= 2)
					mLinkListAudio.removeFirst();
				mLinkListAudio.add(bytes_pkg);
			}
		}
	}
	
	class playRecord implements Runnable {

		@Override
		public void run() {
			Log.i(TAG, "........playRecord run()......");
			while (flag) {
				try {
					m_out_bytes = mLinkListAudio.getFirst();
					byte[] tmp_bytes = m_out_bytes.clone();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

	}

	
}
