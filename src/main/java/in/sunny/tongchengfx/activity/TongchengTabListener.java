package in.sunny.tongchengfx.activity;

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
            case 0:
                activity.findViewById(R.id.category).setVisibility(8);
                activity.findViewById(R.id.district).setVisibility(0);
                activity.rankingType = 0;
                break;

            case 1:
                activity.findViewById(R.id.category).setVisibility(0);
                activity.findViewById(R.id.district).setVisibility(8);
                activity.rankingType = 1;
                activity.restoreCachedItems();
                break;
            
            default:
                break;
        }
        activity.refresh();
    }
}
