/*
 * Reacts to taps on chat messages and to voice playback callbacks for a MessageListView. Voice
 * playback goes through the shared VoicePlayer singleton, whose tag holds the VoiceMessage now
 * playing. The start and stop callbacks read that tag, set its playState and refresh the list's
 * adapter so the row redraws. Image taps open PictureViewerActivity, and location taps open a map
 * at the message's coordinates.
 */
package in.sunny.tongchengfx.widget.msglistview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import in.sunny.tongchengfx.activity.PictureViewerActivity;
import in.sunny.tongchengfx.api.util.Coordinate;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.VoicePlayer;
import in.sunny.tongchengfx.utils.VoicePlayerListener;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.ImageMessage;
import in.sunny.tongchengfx.widget.msglistview.message.LocationMessage;
import in.sunny.tongchengfx.widget.msglistview.message.PlayState;
import in.sunny.tongchengfx.widget.msglistview.message.VoiceMessage;
import in.sunny.tongchengfx.widget.msglistview.listener.MessageEventListener;

/*
 * 消息事件处理类
 */
public class MessageEventHandler implements VoicePlayerListener, MessageEventListener {
	private MessageListView listView = null;

	public MessageEventHandler(MessageListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onPlaybackStart() {
		// The tag was set in onClickMessage just before play was called with this handler, so it
		// names the message whose playback began.
		VoiceMessage voiceMessage = (VoiceMessage) VoicePlayer.getInstance().getTag();
		if (voiceMessage != null) {
			voiceMessage.playState = PlayState.PLAYING;
			listView.getMsgAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onClickAvatar(BaseMessage msg) {
		Log.i("MessageEventBase", "onClickAvatar");
	}

	@Override
	public final void onPlaybackStop() {
		VoiceMessage voiceMessage = (VoiceMessage) VoicePlayer.getInstance().getTag();
		if (voiceMessage != null) {
			voiceMessage.playState = PlayState.STOP;
			listView.getMsgAdapter().notifyDataSetChanged();
			// Clearing the tag means a later tap on the same message counts as a new message and
			// starts playback again, instead of only stopping it.
			VoicePlayer.getInstance().setTag(null);
		}
	}

	@Override
	public final void onClickMessage(final BaseMessage msg) {
		if (msg instanceof VoiceMessage) {
			VoiceMessage voiceMessage = ((VoiceMessage) msg);
			VoiceMessage curAudioMsg = (VoiceMessage) VoicePlayer.getInstance().getTag();
			// Tapping the message that is playing stops it and does not restart it. Tapping a
			// different message stops the current one, then plays the new one.
			if (curAudioMsg != null) {
				VoicePlayer.getInstance().stop();
			}
			if (curAudioMsg != voiceMessage) {
				// The tag is set before play so that onPlaybackStart can find this message.
				VoicePlayer.getInstance().setTag(voiceMessage);
				VoicePlayer.getInstance().play(voiceMessage.audioUrl, this);
			}
		} else if (msg instanceof ImageMessage) {
			ImageMessage imageMsg = (ImageMessage) msg;
			Context context = listView.getContext();
			Intent intent = new Intent(context, PictureViewerActivity.class);
			// The viewer takes an array of URLs and a starting index; here the array holds one
			// image, shown at index 0.
			intent.putExtra("urlArray", new String[] { imageMsg.image });
			intent.putExtra("index", 0);
			context.startActivity(intent);
		} else if (msg instanceof LocationMessage) {
			LocationMessage locationMessage = ((LocationMessage) msg);
			// Coordinates are stored scaled by one million, so a stored latitude of 39904200
			// becomes 39.9042 degrees.
			double lat = locationMessage.latitude * 1.0 / 1e6;
			double lng = locationMessage.longitude * 1.0 / 1e6;
					
			Coordinate coord = new Coordinate(lat,lng);
			CommonUtils.startMapActivity(listView.getContext(), coord);
		}
	}

	@Override
	public void onLongClickMessage(BaseMessage message) {
		Log.i("onLongClickMessage", message.toString());
	}
}
