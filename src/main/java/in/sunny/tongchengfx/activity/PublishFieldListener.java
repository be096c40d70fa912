/*
 * Keeps the publish activity's categoryId in step with the catalog picker by storing the code of
 * each newly selected catalog item.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.widget.CatalogSelectListener;

final class PublishFieldListener implements CatalogSelectListener {
	final PublishActivity activity;

	PublishFieldListener(PublishActivity inst) {
		activity = inst;
	}

	@Override
	public final void onCatalogSelected(CatalogItem newCatalog) {
		activity.categoryId = newCatalog.getCode();
	}
}
