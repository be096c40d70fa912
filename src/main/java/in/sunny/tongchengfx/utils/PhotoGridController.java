/*
 * Holds the state of a photo grid: the activity, the GridView, the item list and its adapter, plus
 * the add-photo callback. The photos list and adapter are public fields set after construction,
 * and both must be set before appendAddButton runs. appendAddButton keeps a trailing add marker in
 * the list, and showOperationMenu opens a dialog of operations for a tapped cell.
 */
package in.sunny.tongchengfx.utils;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.IncludePhotosAdapter;
import in.sunny.tongchengfx.adapter.TextListAdapter;
import in.sunny.tongchengfx.widget.dialog.ListDialog;

import java.util.Arrays;
import java.util.List;

public final class PhotoGridController {
    public GridView gridView;
    public List photos;
    public Activity activity;
    OnAddPhotoListener callback;
    public IncludePhotosAdapter adapter;

    /**
     * Static, so one list is shared by every controller.
     */
    public static List cachedPhotos = null;

    public PhotoGridController(Activity activity, final GridView gridView,
                               OnAddPhotoListener listener) {
        this.activity = activity;
        this.gridView = gridView;
        this.callback = listener;
    }

    public final void appendAddButton() {
        // 不足8项且末尾还不是添加按钮时，在末尾追加一个添加按钮
        if (!photos.isEmpty() && photos.size() < 8 &&
                ((PhotoItem) photos.get(photos.size() - 1)).itemId != -1) {
            PhotoItem add = new PhotoItem();
            add.itemId = -1;
            photos.add(add);
        }

        // Runs whether or not a marker was appended, so the grid reflects the current list.
        adapter.notifyDataSetChanged();
    }

    public final void showOperationMenu(final View v) {
        final ListDialog dialog = new ListDialog(v.getContext());
        dialog.setTitle(R.string.choose_operation);
        TextListAdapter listAdapter = new TextListAdapter(v.getContext(),
                Arrays.asList(v.getContext().getResources().getStringArray(
                        R.array.head_picture_operation_items)));
        dialog.setAdapter(listAdapter);
        // The listener receives the controller, the tapped view and the dialog, so the chosen
        // operation can be tied to that cell.
        dialog.setSelectListener(
                new PhotoOperationListener(this, v, dialog));
        dialog.show();
    }
}
