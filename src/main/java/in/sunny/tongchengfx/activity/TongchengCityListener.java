package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.widget.CatalogSelectListener;

final class TongchengCityListener implements CatalogSelectListener {
	final TongchengActivity activity;

    TongchengCityListener(final TongchengActivity tongchengactivity) {
        activity = tongchengactivity;
    }

    @Override
    public final void onCatalogSelected(final CatalogItem catalogitem) {
        activity.sortCode = catalogitem.getCode();
        activity.refresh();
    }
}
