package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.widget.OnCatalogSelectedListener;

final class SearchCityListener implements OnCatalogSelectedListener {
    final SearchActivity activity;

    SearchCityListener(final SearchActivity searchactivity) {
        activity = searchactivity;
    }


    @Override
    public final void onCatalogSelected(final CatalogItem catalogitem) {
        activity.sortType = catalogitem.getCode();
        activity.pageNo = catalogitem.getHasChild();
        activity.refresh();
    }
}
