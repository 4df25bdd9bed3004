/*
 * Receives each chunk of recorded PCM bytes with its valid length.
 */
package com.tencent.tgalive.tgalive;

/**
 * 用于实时跟直播结合的回掉(录音数据)
 */
public interface AudioCallback {
	public void audioRecordContent(byte[] pcmstream,int length);
}
