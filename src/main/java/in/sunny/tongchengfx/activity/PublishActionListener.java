/*
 * Answers an add-photo request from the publish screen by showing the image source dialog on that
 * activity.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.utils.ImagePicker;
import in.sunny.tongchengfx.utils.OnAddPhotoListener;

final class PublishActionListener implements OnAddPhotoListener {
	final PublishActivity activity;

	PublishActionListener(PublishActivity pb) {
		activity = pb;
	}

	@Override
	public final void onAddPhoto() {
		ImagePicker.showImageSourceDialog(activity);
	}
}
