/*
 * Turns an index chosen in a selection dialog into an ImagePicker call made with the stored
 * activity.
 */
package in.sunny.tongchengfx.utils;

import android.app.Activity;

import in.sunny.tongchengfx.widget.dialog.OnSelectListener;

final class ImageSourceListener implements OnSelectListener
{
  private final Activity activity;

  ImageSourceListener(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(int position)
  {
    // Position 0 takes a photo and 1 opens the gallery; any other position does nothing.
    if (position == 0)
      ImagePicker.takePhoto(this.activity);
    else if (position == 1)
      ImagePicker.pickFromGallery(this.activity);
  }
}
