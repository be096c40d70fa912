/*
 * Forwards a tapped view's tag to the tab bar as the index of the tab to select.
 */
package in.sunny.tongchengfx.widget.emoInput;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final EmojiTabBar tabBar;

    TabClickListener(EmojiTabBar emojiTabBar) {
        this.tabBar = emojiTabBar;
    }

    @Override
    public final void onClick(View view) {
        // Throws unless the tag is a non-null Integer.
        this.tabBar.setCurrentTab(((Integer) view.getTag()).intValue());
    }
}
