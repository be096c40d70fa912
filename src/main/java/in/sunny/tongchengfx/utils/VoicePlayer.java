/*
 * Plays one voice clip at a time through a singleton that is also a Handler. play stops any
 * current clip, then starts a local file directly or hands an http URL to Preloader, which calls
 * back through handleMessage with what 1 so the cached copy is played. An AudioRouter listens to a
 * sensor only while a clip plays. stop restores normal audio mode and notifies the listener
 * whether playback ended, failed or was cut short.
 */
package in.sunny.tongchengfx.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.a.Preloader;
import in.sunny.tongchengfx.api.util.FileUtils;

import java.lang.ref.WeakReference;

public final class VoicePlayer extends Handler implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {
	private static MediaPlayer player = null;
	private static VoicePlayer instance = null;

	private Object tag;

	/**
	 * Held weakly so a pending clip does not keep the caller's listener alive.
	 */
	private WeakReference listenerRef = null;

	private AudioRouter audioRouter = null;

	private VoicePlayer() {
		this.audioRouter = null;
		this.listenerRef = null;
		this.audioRouter = new AudioRouter(MyApplication.getAppContext());
	}

	public static VoicePlayer getInstance() {
		if (instance == null)
			instance = new VoicePlayer();
		return instance;
	}

	private void startPlayback(String url) {
		try {
			AudioRouter router = this.audioRouter;
			if (!router.listening) {
				router.sensorManager.registerListener(router.sensorListener, router.sensor, router.sensorDelay);
				router.listening = true;
			}
			player = new MediaPlayer();
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setDataSource(url);
			// prepare is synchronous; any failure during setup goes to stop, which still reports
			// onPlaybackStop to the listener.
			player.prepare();
			player.start();
			if (this.listenerRef != null && this.listenerRef.get() != null)
				((VoicePlayerListener) this.listenerRef.get())
						.onPlaybackStart();
			Log.i("VoicePlayer", "dispatchStart");
		} catch (Exception e) {
			e.printStackTrace();
			stop();
		}
	}

	public final void setTag(Object tag) {
		this.tag = tag;
	}

	public final void play(String url,
			VoicePlayerListener listener) {
		stop();
		this.listenerRef = new WeakReference(listener);
		if (url.startsWith("http://"))
			Preloader.getInstance().preload(url, this);
		else
			startPlayback(url);
	}

	public final Object getTag() {
		return this.tag;
	}

	public final void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
			AudioRouter router = this.audioRouter;
			if (router.listening) {
				// switch the audio route back to the speaker
				if (router.audioMode == AudioManager.MODE_IN_CALL) {
					router.audioManager.setSpeakerphoneOn(true);
					router.audioManager.setBluetoothScoOn(false);
					router.audioManager.setMode(AudioManager.MODE_NORMAL);
					router.audioMode = AudioManager.MODE_NORMAL;
				}
				router.sensorManager.unregisterListener(router.sensorListener);
				router.listening = false;
			}
		}
		Log.i("VoicePlayer", "dispatchCompletion");
		// The listener is told even when nothing was playing, and listenerRef is cleared
		// afterwards so a second stop does not notify it again.
		if (this.listenerRef != null && this.listenerRef.get() != null)
			((VoicePlayerListener) this.listenerRef.get()).onPlaybackStop();
		this.listenerRef = null;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1)
			startPlayback(FileUtils.getVoiceCachePath((String) msg.obj));
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		stop();
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what,
			int extra) {
		stop();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}
}
