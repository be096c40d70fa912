/*
 * Caches the text and icon views of one dialog list row, kept as the row's tag by
 * DialogListAdapter.
 */
package in.sunny.tongchengfx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DialogItemHolder {

    final DialogListAdapter owner;

    TextView text;
    ImageView icon;

    DialogItemHolder(DialogListAdapter owner) {
        this.owner = owner;
    }
}
