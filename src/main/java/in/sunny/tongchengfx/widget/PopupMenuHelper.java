/*
 * Wraps a PopupWindow shown as a drop-down below an anchor view. Its content comes either from a
 * ready view through setPopupContent or from an inflated list layout through createPopupList, and
 * one of these must run before showPopup uses the window. While the popup is open, an optional
 * animated view gets a dark background and fades in. On dismissal that view fades out,
 * FadeOutListener clears its background, and the dismissal is forwarded to the registered
 * listener.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import in.sunny.tongchengfx.R;

public final class PopupMenuHelper implements View.OnClickListener, PopupWindow.OnDismissListener {

    private ListView listView;
    private PopupWindow popupWindow;
    private View popupLayout;

    /**
     * A value of 1002 selects a centered drop-down with no dimming; any other value uses the
     * left-offset drop-down with dimming.
     */
    public int anchorMode;

    public boolean enabled = false;
    /**
     * When true, the popup is raised 13 px to overlap the anchor. Both content setters turn it
     * off.
     */
    public boolean arrowOffsetEnabled = true;
    private int gravity = 0;

    private Context context;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private View anchor;

    View animatedView;
    private PopupWindow.OnDismissListener dismissListener;


    private LayoutInflater inflater;

    public PopupMenuHelper() {
        enabled = false;
        arrowOffsetEnabled = true;
        gravity = 0;
    }

    /**
     * Only this constructor sets the context, anchor, inflater and animations that showPopup,
     * createPopupList and setAnimatedView rely on.
     */
    public PopupMenuHelper(Context c, View anchorLayout) {
        context = c;
        anchor = anchorLayout;
        inflater = LayoutInflater.from(context);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
    }

    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public final void setPopupContent(View content) {
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(this);
        arrowOffsetEnabled = false;
    }

    public final void createPopupList(AdapterView.OnItemClickListener clickListener) {
        View popupView = inflater.inflate(R.layout.f_widget_popup_menu_white, null);
        ((RelativeLayout) popupView.findViewById(R.id.popup_frame)).setOnClickListener(this);
        popupLayout = popupView.findViewById(R.id.popup_layout);
        popupLayout.setBackgroundResource(R.drawable.popup_menu_bg_white_right);

        listView = ((ListView) popupView.findViewById(R.id.popupList));
        View emptyView = popupView.findViewById(R.id.emptyView);
        // The empty view shows whenever the adapter has no items.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(clickListener);

        // This variant fills the whole screen, so its frame can catch taps outside the list.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(this);
        arrowOffsetEnabled = false;
    }

    /**
     * 设置 Adapter
     */
    public final void setListAdapter(ListAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * 设置 PopWindow 消失监听器
     */
    public final void setDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public final void showPopup() {
        // Acts as a toggle: a popup that is already showing is dismissed instead.
        if (!popupWindow.isShowing()) {
            popupWindow.update();
            if (anchorMode == 1002) {
                // Shifts left by half the anchor's measured width; for example, a 200 px anchor
                // gives an x offset of -100 and a y offset of 5.
                popupWindow.showAsDropDown(anchor, -anchor.getMeasuredWidth() / 2, 5);
            } else {
                if (arrowOffsetEnabled) {
                    popupWindow.showAsDropDown(anchor, 5, -13);
                } else {
                    popupWindow.showAsDropDown(anchor, 5, 0);
                }
                if (animatedView != null) {
                    animatedView.setBackgroundColor(context.getResources().getColor(R.color.popup_bg_dark));
                    animatedView.startAnimation(fadeInAnimation);
                }
            }
        } else {
            dismissPopup();
        }
    }

    /**
     * 设置能执行动画的 View
     */
    public final void setAnimatedView(View animatedView) {
        this.animatedView = animatedView;
        // The fade-out listener is attached only here, so the background is cleared only when an
        // animated view has been set.
        fadeOutAnimation.setAnimationListener(new FadeOutListener(this));
    }

    @Override
    public final void onClick(View v) {
        dismissPopup();
    }

    @Override
    public final void onDismiss() {
        if (animatedView != null) {
            // The fade-out starts before the listener is told, and FadeOutListener clears the dark
            // background when it ends.
            animatedView.startAnimation(fadeOutAnimation);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

}
