/*
 * Click handler whose onClick does nothing; it only keeps a reference to the MessagesAdapter that
 * owns it.
 */
package in.sunny.tongchengfx.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    final MessagesAdapter owner;

    EmptyClickListener(MessagesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Empty.
    }

}
