/*
 * Callback that EmojiTabBar calls with the tag id of a newly selected tab.
 */
package in.sunny.tongchengfx.widget.emoInput;

public interface OnTabChangeListener {
    void onTabChanged(int tab);
}
