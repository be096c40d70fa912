/*
 * Two voice playback states. VoiceMessage starts in STOP.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 语音播放状态
 */
public enum PlayState {
	PLAYING,
	STOP
}
