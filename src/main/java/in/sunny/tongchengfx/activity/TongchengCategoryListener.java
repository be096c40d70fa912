/*
 * Sets the main screen's category code from the picked catalog item and refreshes; unlike the
 * search listener, it ignores whether the item has children.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.widget.CatalogSelectListener;

final class TongchengCategoryListener implements CatalogSelectListener {
	final TongchengActivity activity;

    TongchengCategoryListener(final TongchengActivity tongchengactivity) {
        activity = tongchengactivity;
    }

    @Override
    public final void onCatalogSelected(final CatalogItem catalogitem) {
        activity.categoryCode = catalogitem.getCode();
        activity.refresh();
    }
}
