/*
 * Declares one callback that receives the chosen CatalogItem.
 */
package in.sunny.tongchengfx.widget;

import in.sunny.tongchengfx.api.data.CatalogItem;

/**
 * 选择完商品分类后触发
 */
public interface CatalogSelectListener {

    void onCatalogSelected(CatalogItem selected);

}
