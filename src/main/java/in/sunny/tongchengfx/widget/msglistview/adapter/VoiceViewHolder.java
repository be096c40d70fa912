/*
 * Binds a VoiceMessage into the voice group for its side. Child 0 gets the duration label and
 * child 1 gets an icon. Each bind first stores the chosen group in currentVoiceView and writes the
 * side's stopped-icon and playing-animation ids into icons. Only then does it call
 * updatePlayState, which reads both. That call shows the static icon for STOP or starts the
 * animation for any other state. The two fields are shared between binds and are overwritten every
 * time.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.PlayState;
import in.sunny.tongchengfx.widget.msglistview.message.VoiceMessage;

public final class VoiceViewHolder extends MessageViewHolder {
	/**
	 * Written by each bind before updatePlayState reads it; null until the first bind, when
	 * updatePlayState would fail.
	 */
	private ViewGroup currentVoiceView = null;
	private ViewGroup meVoice = null;
	private ViewGroup otherVoice = null;
	// [0]: 停止时的图标, [1]: 播放时的动画
	private int[] icons = new int[2];

	public VoiceViewHolder(View view) {
		super(view);
		meVoice = (ViewGroup) view.findViewById(R.id.meMsgVoice);
		otherVoice = (ViewGroup) view.findViewById(R.id.otherMsgVoice);
	}

	/**
	 * Precondition: currentVoiceView and icons are already set for this bind, and child 1 of the
	 * group is an ImageView.
	 */
	private void updatePlayState(PlayState state) {
		ImageView imageView = (ImageView) currentVoiceView.getChildAt(1);
		if (state == PlayState.STOP) {
			Drawable d = imageView.getDrawable();
			// A running animation is stopped before its drawable is replaced; a static icon skips
			// this.
			if (d instanceof AnimationDrawable) {
				((AnimationDrawable) d).stop();
			}
			imageView.setImageResource(icons[0]);
		} else {
			// Every state other than STOP counts as playing; the cast below expects the icons[1]
			// resource to yield an AnimationDrawable.
			imageView.setImageResource(icons[1]);
			((AnimationDrawable) imageView.getDrawable()).start();
		}
	}

	@Override
	protected final View getOtherContentView(BaseMessage message) {
		// Example: duration 12 gives child 0 the label 12" (the number followed by a double
		// quote).
		VoiceMessage vm = (VoiceMessage) message;
		currentVoiceView = otherVoice;
		((TextView) currentVoiceView.getChildAt(0))
				.setText(Long.toString(vm.duration) + "\"");
		// Both entries are set before updatePlayState runs, because the array is shared with the
		// other side.
		icons[0] = R.drawable.receiver_voice_playing4;
		icons[1] = R.anim.receiver_voice_playing;
		updatePlayState(vm.playState);
		return otherVoice;
	}

	@Override
	protected final View getMeContentView(BaseMessage message) {
		VoiceMessage vm = (VoiceMessage) message;
		currentVoiceView = meVoice;
		((TextView) currentVoiceView.getChildAt(0))
				.setText(Long.toString(vm.duration) + "\"");
		// Sender-side resources replace whatever the previous bind left in icons.
		icons[0] = R.drawable.sender_voice_playing4;
		icons[1] = R.anim.sender_voice_playing;
		updatePlayState(vm.playState);
		return meVoice;
	}

}
