/*
 * Handles the option chosen in a photo's dialog by acting on the shared controller.photos list.
 * Dialog position 0 opens PictureViewerActivity over all listed images, 1 swaps the tapped photo
 * to the front, and 2 deletes it. The tapped photo's index comes from the Integer tag the grid
 * adapter set on the view. After any choice the grid adapter is notified and the dialog is
 * dismissed.
 */
package in.sunny.tongchengfx.utils;

import android.content.Intent;
import android.view.View;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.activity.PictureViewerActivity;
import in.sunny.tongchengfx.widget.dialog.ListDialog;
import in.sunny.tongchengfx.widget.dialog.OnSelectListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PhotoOperationListener implements OnSelectListener {
    private final ListDialog dialog;
    private final View view;
    final PhotoGridController controller;

    PhotoOperationListener(final PhotoGridController controller,
                           final View view, final ListDialog dialog) {
        this.controller = controller;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(int position) {
        switch (position) {
            case 0: {
                // Each item contributes its remote URL, or else its local path; items with neither
                // are left out of the array.
                ArrayList urlArray = new ArrayList();
                Iterator iter = controller.photos.iterator();

                while (iter.hasNext()) {
                    PhotoItem item = (PhotoItem) iter.next();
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
                intent.putExtra("index", (Integer) view.getTag());
                controller.activity.startActivity(intent);
                break;
            }
            case 1: {
                // Swaps the tapped entry with entry 0: tag 3 moves item 3 to the front and the old
                // front item to slot 3, while tag 0 leaves the list as it was.
                PhotoItem current = (PhotoItem) controller.photos
                        .get(((Integer) view.getTag()).intValue());
                PhotoItem head = (PhotoItem) controller.photos
                        .get(0);
                controller.photos.set(0, current);
                controller.photos
                        .set(((Integer) view.getTag()).intValue(), head);
                break;
            }
            case 2: {
                List photos = controller.photos;
                // Deletion needs more than two entries; with two or fewer, an error toast is shown
                // and nothing is removed. After a removal the controller's appendAddButton is
                // called before the refresh below.
                if (photos.size() > 2) {
                    controller.photos
                            .remove(((Integer) view.getTag()).intValue());
                    controller.appendAddButton();
                } else {
                    CommonUtils.showErrorToast(controller.activity,
                            R.string.msg_must_one_image);
                    dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }

        controller.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
