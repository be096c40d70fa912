/*
 * Routes clicks from the main screen's bottom bar. The four tab buttons switch the activity's tab
 * by index, and the publish button plays a rotation before opening the publish screen.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import in.sunny.tongchengfx.R;

final class MainClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onClick(View view) {
		// Tab indices follow this order: ranking 0, nearby 1, message 2, mine 3.
		if (view.getId() == R.id.check_ranking) {
			activity.selectTab(0);
		} else if (view.getId() == R.id.check_nearby) {
			activity.selectTab(1);
		} else if (view.getId() == R.id.check_message) {
			activity.selectTab(2);
		} else if (view.getId() == R.id.check_mine) {
			activity.selectTab(3);
		} else if (view.getId() == R.id.check_publish) {
			Animation anim = AnimationUtils.loadAnimation(
					activity, R.anim.popup_main_act_menu_rotate);
			view.startAnimation(anim);
			// The publish screen opens from onAnimationEnd, so the launch waits for the rotation
			// to finish instead of happening on the click itself.
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				public final void onAnimationEnd(Animation animation) {
					activity.startActivity(new Intent(activity, PublishActivity.class));
				}					
				
				public final void onAnimationRepeat(Animation animation) {}
				
				public final void onAnimationStart(Animation animation) {}
			});
		}
	}
}
