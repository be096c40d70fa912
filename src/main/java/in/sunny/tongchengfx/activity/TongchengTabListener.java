/*
 * Switches the main screen between its two tabs.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.dialog.OnSelectListener;

final class TongchengTabListener implements OnSelectListener {
	final TongchengActivity activity;

    TongchengTabListener(final TongchengActivity tongchengactivity) {
        activity = tongchengactivity;
    }


    @Override
    public final void onItemSelected(final int i) {
        switch (i) {
            // tab 0 shows the district filter and sets ranking type 0; tab 1 shows the category
            // filter, sets type 1 and restores cached items.
            case 0:
                activity.findViewById(R.id.category).setVisibility(View.GONE);
                activity.findViewById(R.id.district).setVisibility(View.VISIBLE);
                activity.rankingType = 0;
                break;

            case 1:
                activity.findViewById(R.id.category).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.district).setVisibility(View.GONE);
                activity.rankingType = 1;
                activity.restoreCachedItems();
                break;
            
            default:
                break;
        }
        // refresh runs for every index, even ones that match no tab.
        activity.refresh();
    }
}
