package in.sunny.tongchengfx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.TextListAdapter;
import in.sunny.tongchengfx.api.util.Coordinate;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.api.data.AddressInfo;
import in.sunny.tongchengfx.api.data.CategoryInfo;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.ImageInfo;
import in.sunny.tongchengfx.api.data.ImageResult;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.api.data.PriceInfo;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.PhotoListRequest;
import in.sunny.tongchengfx.api.net.request.UpdateResourceRequest;
import in.sunny.tongchengfx.api.net.request.upload.ImageRequest;
import in.sunny.tongchengfx.units.DistanceUnit;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.ImagePicker;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.utils.PhotoGridAdapter;
import in.sunny.tongchengfx.utils.PhotoGridController;
import in.sunny.tongchengfx.utils.PhotoItem;
import in.sunny.tongchengfx.widget.CatalogMenu;
import in.sunny.tongchengfx.widget.dialog.ListDialog;
import in.sunny.tongchengfx.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes a new resource, or edits the one passed in as "resourceInfo". Request 1 saves the
 * fields. Request 3 then uploads the queued photos one at a time. Request 2 sends the final photo
 * order, and its success closes the screen.
 */
public class PublishActivity extends BaseActivity {
	private PhotoGridController photoGrid;
	private CatalogMenu categoryPicker;

	TextView feeTypeView;
	String categoryId;
	int feeTypeIndex = 0;
	private Place place = null;

	private FXResourceInfo resourceInfo = null;
	private UpdateResourceRequest publishRequest = new UpdateResourceRequest();
	private PhotoListRequest photoRequest = new PhotoListRequest();
	private Queue pendingPhotos = new LinkedList<>();
	private PhotoItem currentPhoto;
	private ImageRequest photoUploader = new ImageRequest(1);
	private LoadingDialog uploadDialog;
	private String uploadedUrl;

	/**
	 * Uploads the next pending photo, or sends the photo order once none is left.
	 */
	private void uploadNextPhoto() {
		// Drops queued photos that are no longer in cachedPhotos, so photos removed from the grid
		// after picking are not uploaded.
		pendingPhotos.retainAll(PhotoGridController.cachedPhotos);
		if (!pendingPhotos.isEmpty()) {
			currentPhoto = (PhotoItem) pendingPhotos.poll();
			photoUploader.setFilePath(currentPhoto.localPath);
			// resourceInfo is non-null here: it is either the edited resource or the one returned
			// by request 1.
			photoUploader.setResourceId(resourceInfo.getResourceId());
			photoUploader.send();
		} else {
			syncPhotoOrder();
			photoRequest.send();
		}
	}

	/**
	 * Synchronize photo upload order.
	 * 
	 * @return always true
	 */
	private boolean syncPhotoOrder() {
		// Builds a ";"-separated list in grid order. Each entry is the uploaded file name if the
		// photo was uploaded, otherwise its itemId. Items with itemId -1 add nothing but still get
		// a separator. For example, itemId 2, then an upload named "a.jpg", then a -1 item gives
		// "2;a.jpg;".
		List list = PhotoGridController.cachedPhotos;
		StringBuilder builder = new StringBuilder();

		for (int photoIndex = 0; photoIndex < list.size(); photoIndex++) {
			if (photoIndex != 0) {
				builder.append(";");
			}

			PhotoItem photo = (PhotoItem) list.get(photoIndex);
			if (photo.itemId != -1) {
				if (photo.uploadedName == null) {
					builder.append(photo.itemId);
				} else {
					builder.append(photo.uploadedName);
				}
			}
		}
		photoRequest.setPhotos(builder.toString());
		photoRequest.setResId(resourceInfo.getResourceId());
		Log.d("[Photo Update]", builder.toString());

		return true;
	}

	/**
	 * Builds the result intent carrying the modified resource.
	 */
	private Intent buildResultIntent() {
		Intent result = new Intent();
		FXResourceInfo newResource = null;
		try {
			newResource = new FXResourceInfo(new JSONObject());
			newResource.setTitle(publishRequest.getTitle());
			newResource.setDescription(publishRequest.getDescription());
			newResource.setCostInfo(new PriceInfo(new JSONObject()));
			newResource.getCostInfo().setType((publishRequest.getFeeType()));
			newResource.getCostInfo().setCost((publishRequest.getCost()));
			newResource.getCostInfo().setDeposit((publishRequest.getDeposit()));
			newResource.setContactInfo(new AddressInfo(new JSONObject()));
			newResource.getContactInfo().setContact((publishRequest.getContact()));
			newResource.getContactInfo().setContact2((publishRequest.getContact2()));
			newResource.setCatalogInfo(new CategoryInfo(new JSONObject()));
			newResource.getCatalogInfo().setCode((publishRequest.getCategoryId()));
			newResource.setGeoPoint(new Coordinate(publishRequest.getLat(), publishRequest.getLng()));

			// Uploaded names become full URLs by reusing everything up to and including the last
			// "_" of the first existing photo URL. When there are no existing photos, the last
			// uploaded URL is used. A base "x/p_1.jpg" and entry "b.jpg" give "x/p_b.jpg".
			String baseImgUrl = resourceInfo.getPhotos().isEmpty() ? uploadedUrl : ((ImageInfo) this.resourceInfo.getPhotos().get(0)).getUrl();

			ArrayList photoList = new ArrayList<>();
			String[] splitString = this.photoRequest.getPhotos().split(";");

			for (int i = 0; i < splitString.length; i++) {
				if (!splitString[i].trim().equals("")) {
					ImageInfo pic = new ImageInfo(new JSONObject());

					// Entries containing "jpg" are uploaded names. All others are indices into the
					// original photo list, and indices past its end are skipped. Indexes are
					// renumbered by position in the new list.
					if (splitString[i].contains("jpg")) {
						String tempPicUrl = baseImgUrl.subSequence(0, baseImgUrl.lastIndexOf("_") + 1) + splitString[i];
						pic.setUrl(tempPicUrl);
						pic.setIndex(photoList.size());
						photoList.add(pic);
					} else if (resourceInfo.getPhotos().size() > Integer.valueOf(splitString[i])) {
						pic.setUrl(((ImageInfo) this.resourceInfo.getPhotos().get(Integer.valueOf(splitString[i]))).getUrl());
						pic.setIndex(photoList.size());
						photoList.add(pic);
					}
				}
			}
			newResource.setPhotos(photoList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// If JSON setup fails, this carries a null or partly filled resource.
		result.putExtra("resourceInfo", newResource);
		return result;
	}

	private void playExitAnimation() {
		if (MyApplication.getMenuView() != null) {
			Animation menuOutAnim = AnimationUtils.loadAnimation(this, R.anim.popup_main_act_menu_rotate_out);
			MyApplication.getMenuView().startAnimation(menuOutAnim);
		}
	}

	@Override
	public final void onRightButtonClick() {
		boolean bFlag = true;

		// Checks run in order, and only the first failure is reported.
		if (CommonUtils.isBlank(categoryId)) {
			bFlag = false;
			Toast.makeText(getApplicationContext(), getString(R.string.msg_must_select_res_catalog), Toast.LENGTH_LONG).show();
		}
		else if (CommonUtils.isBlank(((EditText) findViewById(R.id.edit_theme)).getText().toString())) {
			bFlag = false;
			Toast.makeText(getApplicationContext(), getString(R.string.msg_must_input_publish_title), Toast.LENGTH_LONG).show();
			((EditText) findViewById(R.id.edit_theme)).requestFocus();
		} else if (((CheckedTextView) findViewById(R.id.check_defined_place)).isChecked() && place == null) {
			bFlag = false;
			CommonUtils.showErrorToast(getBaseContext(), R.string.msg_must_input_res_location);
		}

		else if (CommonUtils.isBlank(((EditText) findViewById(R.id.edit_phonenumber)).getText().toString())) {
			bFlag = false;
			Toast.makeText(getApplicationContext(), getString(R.string.msg_must_input_publish_phonenumber), Toast.LENGTH_LONG).show();
			((EditText) findViewById(R.id.edit_phonenumber)).requestFocus();
		}

		else if ((PhotoGridController.cachedPhotos == null)
				|| (PhotoGridController.cachedPhotos.size() == 0)
				|| ((PhotoGridController.cachedPhotos.size() == 1)
						&& ((CommonUtils.isBlank(((PhotoItem) PhotoGridController.cachedPhotos.get(0)).localPath)) && (CommonUtils
								.isBlank(((PhotoItem) PhotoGridController.cachedPhotos.get(0)).remoteUrl))))) {
			bFlag = false;
			Toast.makeText(getApplicationContext(), getString(R.string.msg_must_one_image), Toast.LENGTH_LONG).show();
		}

		if (bFlag) {
			// Mode 1 reads resourceInfo, which is only set when editing or after a first
			// successful save.
			if (publishRequest.getMode() == 1) {
				publishRequest.setResId(resourceInfo.getResourceId());
			}

			publishRequest.setCategoryId(categoryId);

			String text = ((EditText) findViewById(R.id.edit_theme)).getText().toString().trim();
			publishRequest.setTitle(text);

			publishRequest.setFeeType(feeTypeIndex);
			String zujinString = ((EditText) this.findViewById(R.id.zujin_amount_et)).getText().toString().trim();

			// A blank amount is sent as -1. onCreate fills the amount fields only for values of 0
			// or more, so -1 reads back as empty.
			if (zujinString.equals("")) {
				publishRequest.setCost(-1);
			} else {
				publishRequest.setCost((Integer.valueOf(zujinString).intValue()));
			}

			String yajinString = ((EditText) this.findViewById(R.id.yajin_amount_et)).getText().toString().trim();
			if (yajinString.equals("")) {
				publishRequest.setDeposit(-1);
			} else {
				publishRequest.setDeposit((Integer.valueOf(yajinString).intValue()));
			}

			String phone_num = ((EditText) this.findViewById(R.id.edit_phonenumber)).getText().toString().trim();
			publishRequest.setContact(phone_num);

			String other_address_et = ((EditText) this.findViewById(R.id.other_address_et)).getText().toString().trim();
			publishRequest.setContact2(other_address_et);

			String description = ((EditText) findViewById(R.id.edit_description)).getText().toString().trim();
			publishRequest.setDescription(description);

			// If current location is chosen but no fix is available, coordinates and city code
			// keep whatever the request already held.
			if (((CheckedTextView) findViewById(R.id.check_default_place)).isChecked()) {
				Place newAddress = LocationHelper.getCurrentPlace();

				if (newAddress != null) {
					publishRequest.setLat(newAddress.getLatitude());
					publishRequest.setLng(newAddress.getLongitude());
					publishRequest.setCityCode(newAddress.getCityCode());
				}
			} else {
				if (place != null) {
					publishRequest.setLat(place.getLatitude());
					publishRequest.setLng(place.getLongitude());
					publishRequest.setCityCode(place.getCityCode());

					if (place.getCity() != null && place.getCity().length() > 0) {
						// Drop the trailing character of the city name before the lookup
						String strCity = place.getCity().substring(0, place.getCity().length() - 1);
						String cityCodeFound = LocationHelper.findCityId(getApplicationContext(), strCity);
						// An empty lookup result keeps the city code taken from the place.
						if (!cityCodeFound.equals("")) {
							publishRequest.setCityCode(cityCodeFound);
						}
					}
				}
			}

			publishRequest.send();
		}
	}

	@Override
	public final void onRequestProgress(ApiResponse resp) {
		super.onRequestProgress(resp);
		uploadDialog.dismiss();
	}

	@Override
	public final void onRequestBegin(ApiResponse resp) {
		super.onRequestBegin(resp);
		// Only photo uploads (request 3) show the loading dialog.
		if (resp.requestId == 3) {
			uploadDialog.showUploadingMessage();
			uploadDialog.show();
		}
	}

	@Override
	public final void onSuccess(ApiResponse resp) {
		super.onSuccess(resp);
		uploadDialog.dismiss();
		if (resp.status == 1) {
			if (resp.requestId == 1) {
				// When editing, the resource from the intent is kept. When publishing, the created
				// resource from the response supplies the id used for the photo uploads.
				if (resourceInfo == null) {
					resourceInfo = (FXResourceInfo) resp.data;
				}
				uploadNextPhoto();

			} else if (resp.requestId == 2) {
				if (publishRequest.getMode() == 0) {
					CommonUtils.showWarningToast(this.getBaseContext(), R.string.publish_success);
					this.setResult(RESULT_OK);
				} else {
					CommonUtils.showWarningToast(this.getBaseContext(), R.string.modify_success);
					this.setResult(RESULT_OK, buildResultIntent());
				}
				finish();
				playExitAnimation();
			} else if (resp.requestId == 3) {
				ImageResult myImgUrl = (ImageResult) resp.data;
				if (currentPhoto != null) {
					currentPhoto.uploadedName = myImgUrl.getFileId();
					uploadedUrl = myImgUrl.getUrl();
				}
				// The queue is already empty, so the order is sent directly. Otherwise
				// uploadNextPhoto prunes the queue and uploads the next photo.
				if (pendingPhotos.isEmpty()) {
					syncPhotoOrder();
					photoRequest.send();
				} else {
					uploadNextPhoto();
				}
			}
		} else {
			// Any status other than 1 stops the chain. Pressing the right button again re-sends
			// request 1.
			CommonUtils.showToast(getBaseContext(), ErrorMessages.getErrorMessage(resp.errorCode, resp.errorMessage), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request 4 is the place picker opened from rl_place. Every other request code is
			// handed to ImagePicker.
			if (requestCode == 4) {
				place = data.getParcelableExtra("place");
				((TextView) this.findViewById(R.id.tv_place)).setText(place.getName());
			} else {
				String imgFilePath = ImagePicker.handleImagePickResult(resultCode, requestCode, data, this, true);

				if (FileUtils.fileExists(imgFilePath)) {
					PhotoItem photo = new PhotoItem();
					photo.localPath = imgFilePath;

					PhotoGridController photoController = photoGrid;
					// The picked photo takes the last grid slot, the add button, and a new add
					// button is appended. With three items, the photo goes to index 2.
					int itemPosition = photoController.photos.size() > 0 ? photoController.photos.size() - 1 : 0;

					photoController.photos.set(itemPosition, photo);
					photoController.appendAddButton();

					// Queued only. Uploading starts after request 1 succeeds.
					pendingPhotos.add(photo);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		playExitAnimation();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.zujin_type_rl) {
			showDialog(3);
		} else if (v.getId() == R.id.mid_linear) {
			CommonUtils.hideKeyboard(v);
			findViewById(R.id.type_label).requestFocus();
			categoryPicker.togglePopup();
		} else if (v.getId() == R.id.rl_place) {
			Intent pintent = new Intent();
			pintent.setClass(this, ResourcePlaceActivity.class);

			this.startActivityForResult(pintent, 4);
		} else if (v.getId() == R.id.check_defined_place) {
			((CheckedTextView) findViewById(R.id.check_default_place)).setChecked(false);
			((CheckedTextView) findViewById(R.id.check_defined_place)).setChecked(true);
			findViewById(R.id.ll_place).setVisibility(View.VISIBLE);
			// Choosing a custom place opens the place picker right away.
			onClick(findViewById(R.id.rl_place));
		} else if (v.getId() == R.id.check_default_place) {

			((CheckedTextView) findViewById(R.id.check_default_place)).setChecked(true);
			((CheckedTextView) findViewById(R.id.check_defined_place)).setChecked(false);
			findViewById(R.id.ll_place).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.publish);

		resourceInfo = getIntent().getParcelableExtra("resourceInfo");
		feeTypeView = (TextView) this.findViewById(R.id.zujin_type_tv);

		navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
		super.setNavigationBack();
		navigationBar.setTitle(getString(R.string.publish_resource));
		if (resourceInfo == null) {
			super.setRightButton(true, getString(R.string.str_publish));
		} else {
			super.setRightButton(true, getString(R.string.str_ok));
			navigationBar.setTitle(getString(R.string.modify_resource));
		}

		findViewById(R.id.mid_linear).setOnClickListener(this);
		findViewById(R.id.zujin_type_rl).setOnClickListener(this);

		findViewById(R.id.rl_place).setOnClickListener(this);

		findViewById(R.id.check_default_place).setOnClickListener(this);
		findViewById(R.id.check_defined_place).setOnClickListener(this);

		categoryPicker = new CatalogMenu(this, (TextView) findViewById(R.id.category), findViewById(R.id.dark_bg));
		categoryPicker.applyWhiteBackground();
		categoryPicker.setSelectListener(new PublishFieldListener(this));

		if (resourceInfo != null) {
			((EditText) findViewById(R.id.edit_theme)).setText(resourceInfo.getTitle());
			((EditText) findViewById(R.id.edit_phonenumber)).setText(resourceInfo.getContactInfo().getContact());
			((EditText) findViewById(R.id.other_address_et)).setText(resourceInfo.getContactInfo().getContact2());
			((EditText) findViewById(R.id.edit_description)).setText(resourceInfo.getDescription());

			// fee_type_items is indexed by type - 1, so type 0 shows no label and type 2 shows the
			// second item.
			if (resourceInfo.getCostInfo().getType() >= 0 && resourceInfo.getCostInfo().getType() > 0) {
				((TextView) findViewById(R.id.zujin_type_tv)).setText(this.getResources().getStringArray(R.array.fee_type_items)[(resourceInfo
						.getCostInfo().getType() - 1)]);
			}
			this.feeTypeIndex = resourceInfo.getCostInfo().getType();

			if (resourceInfo.getCostInfo().getCost() >= 0) {
				((EditText) this.findViewById(R.id.zujin_amount_et)).setText(String.valueOf(resourceInfo.getCostInfo().getCost()));
			}
			if (resourceInfo.getCostInfo().getDeposit() >= 0) {
				((EditText) this.findViewById(R.id.yajin_amount_et)).setText(String.valueOf(resourceInfo.getCostInfo().getDeposit()));
			}

			CategoryInfo catInfo;
			if (resourceInfo.getCatalogInfo().getCode().length() > 0) {
				catInfo = resourceInfo.getCatalogInfo();
				((TextView) findViewById(R.id.category)).setText(catInfo.getTitle());
				categoryId = catInfo.getCode();
			}

			if (resourceInfo.getGeoPoint() != null) {
				place = new Place();
				place.setLatitude(resourceInfo.getGeoPoint().getLatitude());
				place.setLongitude(resourceInfo.getGeoPoint().getLongitude());
				place.setCityCode(resourceInfo.getCityCode());

			}

			Place currentLocation = LocationHelper.getCurrentPlace();

			if (currentLocation != null && resourceInfo.getGeoPoint() != null) {
				Place tmpPlace = new Place();
				tmpPlace.setLatitude(resourceInfo.getGeoPoint().getLatitude());
				tmpPlace.setLongitude(resourceInfo.getGeoPoint().getLongitude());

				// A stored point more than 1 km from the current location switches to a custom
				// place. The point is then reverse-geocoded within a 200 m radius.
				if (LocationHelper.calculateDistance(currentLocation, tmpPlace, DistanceUnit.KILOMETER) > 1) {
					((CheckedTextView) findViewById(R.id.check_default_place)).setChecked(false);
					((CheckedTextView) findViewById(R.id.check_defined_place)).setChecked(true);
					findViewById(R.id.ll_place).setVisibility(View.VISIBLE);

					GeocodeSearch geocoderSearch = new GeocodeSearch(this);
					LatLonPoint point = new LatLonPoint(resourceInfo.getGeoPoint().getLatitude(), resourceInfo.getGeoPoint().getLongitude());

					RegeocodeQuery geoQuery = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
					geocoderSearch.getFromLocationAsyn(geoQuery);
					geocoderSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
				}

			}
			publishRequest.setEditMode();
		}

		// These ids must match the branches in onSuccess and onRequestBegin: 1 saves fields, 2
		// sends photo order, 3 uploads one photo.
		publishRequest.setRequestId(1);
		publishRequest.setCallback(this);
		photoRequest.setRequestId(2);
		photoRequest.setCallback(this);
		photoUploader.setRequestId(3);
		photoUploader.setCallback(this);

		// cachedPhotos is static and is reset on every create. The grid's photos list is this same
		// list, so grid edits are seen by syncPhotoOrder and by the queue pruning.
		PhotoGridController.cachedPhotos = new ArrayList<PhotoItem>();
		if (resourceInfo != null && resourceInfo.getPhotos() != null && resourceInfo.getPhotos().size() > 0) {
			for (ImageInfo img : (ArrayList<ImageInfo>) resourceInfo.getPhotos()) {
				PhotoItem p = new PhotoItem();
				// itemId holds the original photo index, which is sent in the order string for
				// photos that were not re-uploaded.
				p.itemId = img.getIndex();
				p.remoteUrl = img.getUrl();
				PhotoGridController.cachedPhotos.add(p);
			}
		} else {
			PhotoGridController.cachedPhotos = new ArrayList<PhotoItem>();
			PhotoItem p = new PhotoItem();
			// A new resource starts with one placeholder item whose itemId is -1, which
			// syncPhotoOrder skips.
			p.itemId = -1;
			PhotoGridController.cachedPhotos.add(p);
		}
		photoGrid = new PhotoGridController(this, (GridView) findViewById(R.id.avatar_container),
				new PublishActionListener(this));
		photoGrid.photos = PhotoGridController.cachedPhotos;
		photoGrid.adapter = new PhotoGridAdapter(photoGrid, photoGrid.activity, photoGrid.photos);
		photoGrid.gridView.setAdapter(photoGrid.adapter);
		photoGrid.appendAddButton();

		uploadDialog = new LoadingDialog(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ListDialog dialog = null;
		switch (id) {
		// Fee type list, opened from zujin_type_rl.
		case 3:
			dialog = new ListDialog(this);
			dialog.setTitle(R.string.dialog_title_choose);
			dialog.setAdapter(new TextListAdapter(this, Arrays.asList(getResources().getStringArray(R.array.fee_type_items))));
			dialog.setSelectListener(new FeeTypeListener(this));
			break;
		default:
			break;
		}
		return dialog;
	}
}
