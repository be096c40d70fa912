/*
 * Shows the first-level catalog list of a CatalogMenu in a list view. Each call reads the menu's
 * firstLevelItems directly, so the adapter keeps no copy and depends on the menu to call
 * notifyDataSetChanged after changes. Row views are reused through a MenuItemHolder stored as the
 * view tag. Each row shows the item name, plus an arrow only for a selected item.
 */
package in.sunny.tongchengfx.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.CatalogItem;

final class CatalogAdapter extends BaseAdapter {
    final CatalogMenu catalogMenu;

    CatalogAdapter(CatalogMenu catalogMenu) {
        this.catalogMenu = catalogMenu;
    }

    @Override
    public final int getCount() {
        return catalogMenu.firstLevelItems.size();
    }

    @Override
    public final Object getItem(int pos) {
        return catalogMenu.firstLevelItems.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        MenuItemHolder holder = null;
        if (convertView == null) {
            holder = new MenuItemHolder();
            convertView = catalogMenu.inflater.inflate(R.layout.ind_left, null);
            holder.nameView = ((TextView) convertView.findViewById(R.id.name));
            holder.arrowView = (ImageView) convertView.findViewById(R.id.fun_arrow);
            // With the holder stored as the tag, recycled rows reach it in the else branch without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }
        CatalogItem item = (CatalogItem) catalogMenu.firstLevelItems.get(pos);
        holder.nameView.setText(item.getName());
        // Both branches set visibility because a recycled row may still show the arrow left by the
        // item it showed before.
        if (item.isSelected()) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
