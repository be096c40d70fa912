/*
 * Holds the text view of one TextListAdapter row, kept as that row's tag.
 */
package in.sunny.tongchengfx.adapter;

import android.widget.TextView;

public final class TextListHolder {

    final TextListAdapter owner;

    public TextListHolder(TextListAdapter owner) {
        this.owner = owner;
    }

    public TextView textView;

}
