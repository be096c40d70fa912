/*
 * Audio entry with a duration, an address and a playback state. Type 3, starts stopped.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 语音消息
 */
public class VoiceMessage extends BaseMessage {
	// 时长（秒）
	public long duration;
	public String audioUrl;
	public PlayState playState = PlayState.STOP;

	public VoiceMessage() {
		type = 3;
	}
}
