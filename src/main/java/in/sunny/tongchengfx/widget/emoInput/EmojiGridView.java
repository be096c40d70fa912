/*
 * Grid that shows an array of emoji items through its own adapter and keeps the adapter's column
 * count in step with the grid's.
 */
package in.sunny.tongchengfx.widget.emoInput;

import android.content.Context;
import android.widget.GridView;

import in.sunny.tongchengfx.R;

public final class EmojiGridView extends GridView {
    private EmojiGridAdapter adapter = null;

    public EmojiGridView(Context context, EmojiItem[] emojiItems) {
        super(context);
        this.adapter = new EmojiGridAdapter(emojiItems);
        setAdapter(this.adapter);
        setSelector(getResources().getDrawable(R.drawable.btn_emote_selector));
    }

    @Override
    public final void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // The adapter is null until the constructor assigns it, so calls made before that only set
        // the grid's columns.
        if (this.adapter != null) {
            this.adapter.setColumnCount(numColumns);
            this.adapter.notifyDataSetChanged();
        }
    }
}
