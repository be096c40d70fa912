/*
 * Shows a resource's photos in a grid. The screen takes a parcelled resource from the launching
 * intent and turns each of its images into a photo-wall item in the static
 * PhotoWallController.cachedPhotos list. It then builds a controller for the grid, gives it that
 * same list, and attaches a new adapter.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;
import android.widget.GridView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.ImageInfo;
import in.sunny.tongchengfx.utils.PhotoWallItem;
import in.sunny.tongchengfx.utils.PhotoWallController;
import in.sunny.tongchengfx.utils.PhotoWallGridAdapter;

import java.util.ArrayList;

/**
 * 空间详情
 */
public class ResourceInfoActivity extends BaseActivity {
	private PhotoWallController photoGridHelper;
	private FXResourceInfo resourceInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_info);

		navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
		super.setNavigationBack();
		navigationBar.setTitle(getString(R.string.resource_info_resource_pictures));

		// Read under the key "resourceInfo"; if it is missing, the null is handled by the else
		// branch below.
		resourceInfo = (FXResourceInfo) getIntent().getParcelableExtra("resourceInfo");

		// The static list is replaced on every onCreate, so it holds only this resource's photos.
		PhotoWallController.cachedPhotos = new ArrayList<PhotoWallItem>();
		if (resourceInfo != null && resourceInfo.getPhotos() != null && resourceInfo.getPhotos().size() > 0) {
			for (ImageInfo image : resourceInfo.getPhotos()) {
				PhotoWallItem i = new PhotoWallItem();
				i.itemId = image.getId();
				i.remoteUrl = image.getUrl();
				PhotoWallController.cachedPhotos.add(i);
			}
		} else {
			PhotoWallController.cachedPhotos = new ArrayList<PhotoWallItem>();
			PhotoWallItem i = new PhotoWallItem();
			// With no resource or no photos, the list holds one item with id -1 and no remote URL.
			i.itemId = -1;
			PhotoWallController.cachedPhotos.add(i);
		}
		photoGridHelper = new PhotoWallController(this,
				(GridView) findViewById(R.id.avatar_container),
				new ResourceInfoListener(this));
		// The controller, the adapter and the static field all refer to one list instance, so a
		// change made through any of them shows in the others.
		photoGridHelper.photos = PhotoWallController.cachedPhotos;
		photoGridHelper.adapter = new PhotoWallGridAdapter(photoGridHelper, photoGridHelper.activity, photoGridHelper.photos);
		photoGridHelper.gridView.setAdapter(photoGridHelper.adapter);
		photoGridHelper.adapter.notifyDataSetChanged();
	}
}
