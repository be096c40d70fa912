package in.sunny.tongchengfx.widget;

import android.graphics.Color;
import android.view.animation.Animation;

/**
 * Clears the animated view's dimmed background to transparent once the fade-out animation ends.
 * Start and repeat events are ignored.
 */
final class FadeOutListener implements Animation.AnimationListener {
    final PopupMenuHelper owner;

    FadeOutListener(PopupMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.animatedView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
