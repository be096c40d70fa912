/*
 * Caches a catalog row's arrow and name views so reused rows skip lookups.
 */
package in.sunny.tongchengfx.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemHolder {

    ImageView arrowView;

    TextView nameView;

}
