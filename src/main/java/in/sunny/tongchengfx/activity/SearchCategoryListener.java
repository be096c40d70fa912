/*
 * Stores the picked category's code, and whether it has children, on the search screen, then
 * refreshes it; both fields are set before refresh so it sees the new choice.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.widget.CatalogSelectListener;

final class SearchCategoryListener implements CatalogSelectListener {
    final SearchActivity activity;

    SearchCategoryListener(final SearchActivity searchactivity) {
        activity = searchactivity;
    }


    @Override
    public final void onCatalogSelected(final CatalogItem catalogitem) {
        activity.categoryCode = catalogitem.getCode();
        activity.hasChild = catalogitem.getHasChild();
        activity.refresh();
    }
}
