/*
 * Callbacks for the start and the stop of voice playback.
 */
package in.sunny.tongchengfx.utils;

public abstract interface VoicePlayerListener
{
  public abstract void onPlaybackStart();

  public abstract void onPlaybackStop();
}
