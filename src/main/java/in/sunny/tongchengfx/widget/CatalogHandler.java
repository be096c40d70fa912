/*
 * Applies catalog lists that arrive as Messages to a CatalogMenu. msg.what gives the level (1, 2
 * or 3) and msg.obj holds the ArrayList of items. Level 1 data is appended, while levels 2 and 3
 * replace their lists, and each change then refreshes the matching adapter. Outside
 * first-level-only mode, level 1 data also selects one item and starts loadCatalog for level 2,
 * chaining the next load.
 */
package in.sunny.tongchengfx.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import in.sunny.tongchengfx.api.data.CatalogItem;

import java.util.ArrayList;

final class CatalogHandler extends Handler {
    final CatalogMenu catalogMenu;

    CatalogHandler(CatalogMenu catalogMenu) {
        this.catalogMenu = catalogMenu;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Code 1002 is skipped before msg.obj is cast; any other code outside 1–3 is cast but
        // changes nothing.
        if (msg.what != 1002) {
            ArrayList data = (ArrayList) msg.obj;
            switch (msg.what) {
                case 1:
                    catalogMenu.firstLevelItems.addAll(data);
                    catalogMenu.firstAdapter.notifyDataSetChanged();
                    if (catalogMenu.onlyFirstLevel) {
                        catalogMenu.listView3.setAdapter(catalogMenu.firstAdapter);
                        catalogMenu.firstLayout.setVisibility(View.GONE);
                        catalogMenu.secondLayout.setVisibility(View.VISIBLE);
                    } else {
                        // firstSecondIndex must be a valid position in the list after addAll, or
                        // get throws.
                        catalogMenu.selectedCatalog = (CatalogItem) catalogMenu.firstLevelItems.get(catalogMenu.firstSecondIndex);
                        catalogMenu.selectedCatalog.setSelected(true);
                        catalogMenu.firstAdapter.notifyDataSetChanged();
                        catalogMenu.loadCatalog(catalogMenu.selectedCatalog.getCode(), 2);
                    }
                    break;
                case 2:
                    catalogMenu.secondLevelItems.clear();
                    catalogMenu.secondLevelItems.addAll(data);
                    catalogMenu.secondAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    catalogMenu.thirdLevelItems.clear();
                    catalogMenu.thirdLevelItems.addAll(data);
                    catalogMenu.thirdAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
