/*
 * Stand-in for the app's native LAME wrapper (libmp3lame.so of the original build):
 * the three native methods of in.sunny.tongchengfx.api.recordMp3.SimpleLame on
 * Debian's libmp3lame. Built by the Maven build into target/native/libmp3lame.so.
 */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame = NULL;

JNIEXPORT void JNICALL Java_in_sunny_tongchengfx_api_recordMp3_SimpleLame_init(JNIEnv *env,
		jclass cls, jint inSampleRate, jint outChannel, jint outSampleRate, jint outBitrate,
		jint quality)
{
	if (lame != NULL) {
		lame_close(lame);
	}
	lame = lame_init();
	lame_set_in_samplerate(lame, inSampleRate);
	lame_set_num_channels(lame, outChannel);
	lame_set_out_samplerate(lame, outSampleRate);
	lame_set_brate(lame, outBitrate);
	lame_set_quality(lame, quality);
	if (outChannel == 1) {
		lame_set_mode(lame, MONO);
	}
	lame_init_params(lame);
}

JNIEXPORT jint JNICALL Java_in_sunny_tongchengfx_api_recordMp3_SimpleLame_encode(JNIEnv *env,
		jclass cls, jshortArray bufferLeft, jshortArray bufferRight, jint samples,
		jbyteArray mp3buf)
{
	jshort *left = (*env)->GetShortArrayElements(env, bufferLeft, NULL);
	jshort *right = (*env)->GetShortArrayElements(env, bufferRight, NULL);
	jsize size = (*env)->GetArrayLength(env, mp3buf);
	jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
	int n = lame_encode_buffer(lame, left, right, samples, (unsigned char *) out, size);
	(*env)->ReleaseShortArrayElements(env, bufferLeft, left, 0);
	(*env)->ReleaseShortArrayElements(env, bufferRight, right, 0);
	(*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
	return n;
}

JNIEXPORT jint JNICALL Java_in_sunny_tongchengfx_api_recordMp3_SimpleLame_flush(JNIEnv *env,
		jclass cls, jbyteArray mp3buf)
{
	jsize size = (*env)->GetArrayLength(env, mp3buf);
	jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
	int n = lame_encode_flush(lame, (unsigned char *) out, size);
	(*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
	return n;
}
