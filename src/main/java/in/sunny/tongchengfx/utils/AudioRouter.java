/*
 * Routes audio from proximity sensor readings: a near reading turns the speakerphone off and sets
 * MODE_IN_CALL, and a later far reading turns it back on and restores MODE_NORMAL. audioMode
 * remembers which routing was applied last, and the constructor looks up the default proximity
 * sensor and the system services it uses.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

/**
 * 播放语音时根据距离传感器切换听筒与扬声器
 */
final class AudioRouter implements SensorEventListener {
	boolean listening = false;
	SensorManager sensorManager;
	SensorEventListener sensorListener;
	Sensor sensor;
	int sensorDelay = SensorManager.SENSOR_DELAY_NORMAL;
	// 2：听筒，0：扬声器
	int audioMode = AudioManager.MODE_NORMAL;
	AudioManager audioManager;

	AudioRouter(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		sensorListener = this;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// A reading below the sensor's maximum range counts as near, so with a 5 cm maximum, 0 is
		// near and 5 is far. Far readings act only while audioMode is MODE_IN_CALL, so repeated
		// far readings do not reset the audio manager.
		if (event.values[0] < event.sensor.getMaximumRange()) {
			// 靠近：听筒
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			audioMode = AudioManager.MODE_IN_CALL;
		} else if (audioMode == AudioManager.MODE_IN_CALL) {
			// 离开：扬声器
			audioManager.setSpeakerphoneOn(true);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioMode = AudioManager.MODE_NORMAL;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
