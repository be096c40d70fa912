/*
 * Grid of photos whose list is shared with its PhotoWallAdapter. addPhoto and clearPhotos change
 * the list and notify the adapter, so the grid redraws. openPictureViewer gathers each photo's
 * remoteUrl and opens PictureViewerActivity at the tapped view's index.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import in.sunny.tongchengfx.activity.PictureViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 只读的照片墙，点击照片打开大图浏览
 */
public class PhotoWall2 extends GridView {
    boolean readOnly = true;
    PhotoWallListener listener;
    private List photos = new ArrayList();
    private PhotoWallAdapter adapter;
    /**
     * Starts at 0, so addPhoto ignores every item until setMaxPhotoNum is given a positive value.
     */
    private int maxPhotoNum;

    public PhotoWall2(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new PhotoWallAdapter(this, context, photos);
        setAdapter(adapter);
    }

    public final void clearPhotos() {
        photos.clear();
        adapter.notifyDataSetChanged();
    }

    public final void setMaxPhotoNum(int maxPhotoNum) {
        this.maxPhotoNum = maxPhotoNum;
    }

    public final void addPhoto(PhotoWallItem item) {
        // Items beyond the cap are dropped without notice.
        if (photos.size() < maxPhotoNum) {
            photos.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    // 以所有图片打开大图浏览，定位到被点击的那一张
    final void openPictureViewer(View v) {
        ArrayList urlArray = new ArrayList();
        for (Object o : photos) {
            urlArray.add(((PhotoWallItem) o).remoteUrl);
        }
        Intent intent = new Intent(getContext(), PictureViewerActivity.class);
        intent.putExtra("urlArray", (String[]) urlArray.toArray(new String[0]));
        // The tapped view's tag must hold an Integer position into the same list order as
        // urlArray.
        intent.putExtra("index", (Integer) v.getTag());
        getContext().startActivity(intent);
    }
}
