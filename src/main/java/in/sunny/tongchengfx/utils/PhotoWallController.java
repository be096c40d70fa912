/*
 * Keeps the state for a photo wall: the activity, the GridView, the item list, the adapter and a
 * PhotoWallListener. openPictureViewer turns the whole list into one string array and starts
 * PictureViewerActivity at the position taken from the tapped view's tag.
 */
package in.sunny.tongchengfx.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import in.sunny.tongchengfx.activity.PictureViewerActivity;
import in.sunny.tongchengfx.adapter.IncludePhotosAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoWallController {
    public GridView gridView;
    public List photos;
    public Activity activity;
    PhotoWallListener callback;
    public IncludePhotosAdapter adapter;

    /**
     * Static, so one list is shared by every controller instance.
     */
    public static List cachedPhotos = null;

    public PhotoWallController(Activity activity, final GridView gridView,
                               PhotoWallListener listener) {
        this.activity = activity;
        this.gridView = gridView;
        this.callback = listener;
    }

    // 以所有图片打开大图浏览，定位到被点击的那一张
    static void openPictureViewer(PhotoWallController controller, View v) {
        ArrayList urlArray = new ArrayList();
        Iterator iter = controller.photos.iterator();

        while (iter.hasNext()) {
            PhotoWallItem item = (PhotoWallItem) iter.next();
            // Prefers the remote URL, else the local path. An item with neither is left out, so
            // [remote A, local B, neither, remote D] yields [A, B, D], and later positions shift
            // down by one.
            if (item.remoteUrl != null) {
                urlArray.add(item.remoteUrl);
            } else if (item.localPath != null) {
                urlArray.add(item.localPath);
            }
        }

        Intent intent = new Intent(controller.activity,
                PictureViewerActivity.class);
        intent.putExtra("urlArray",
                (String[]) urlArray.toArray(new String[0]));
        // The view's tag must be an Integer position, or the cast throws ClassCastException.
        intent.putExtra("index", (Integer) v.getTag());
        controller.activity.startActivity(intent);
    }
}
