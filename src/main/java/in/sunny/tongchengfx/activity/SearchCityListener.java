package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.widget.CatalogSelectListener;

final class SearchCityListener implements CatalogSelectListener {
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
