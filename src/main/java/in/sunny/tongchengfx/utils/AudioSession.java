/*
 * Plays short notification-stream tones through one shared ToneGenerator at maximum volume; init
 * must run before start, stop or playSendSound, because the generator is null until then.
 */
package in.sunny.tongchengfx.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 聊天提示音
 */
public final class AudioSession {
	private static ToneGenerator toneGenerator = null;

	/**
	 * 准备提示音
	 */
	public static void init() {
		toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
	}

	/**
	 * 新消息提示音
	 */
	public static void start() {
		// Each call starts a 300 ms tone and cuts off any tone still playing.
		toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 300);
	}

	/**
	 * 正在当前聊天中，不发声
	 */
	public static void stop() {
		toneGenerator.stopTone();
	}

	/**
	 * 发送提示音
	 */
	public static void playSendSound() {
		toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 150);
	}

	/**
	 * 录音前停止语音播放
	 */
	public static void stopPlayback() {
		VoicePlayer.getInstance().stop();
	}
}
