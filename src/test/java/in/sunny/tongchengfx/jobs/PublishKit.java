package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.MainActivity;
import in.sunny.tongchengfx.activity.ResourceDetailActivity;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.LoginRequest;
import in.sunny.tongchengfx.api.request.RequestCallback;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.server.TestBackend;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.widget.NetImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The host's and the user's part in the publishing and profile jobs. */
final class PublishKit {

	/** Logs in through the app's LoginRequest (password "secret"); a nick adds the account first. */
	static long login(String phone, String nick) {
		// A null nick means the account already exists, so only the login is done.
		if (nick != null) {
			TestBackend.SERVER.addUser(phone, Md5Utils.hash("secret"), nick, "010");
		}
		LoginRequest login = new LoginRequest();
		login.setAccount(phone);
		login.setPassword("secret");
		// A one-slot array lets the callback, an inner class, write the reply the test waits on.
		ApiResponse[] reply = { null };
		login.setCallback(new RequestCallback() {
			@Override
			public void onRequestBegin(ApiResponse r) {
			}

			@Override
			public void onSuccess(ApiResponse r) {
				reply[0] = r;
			}

			@Override
			public void onError(ApiResponse r) {
				// Errors are kept too, so the wait ends and the status check below fails instead
				// of timing out.
				reply[0] = r;
			}
		});
		login.send();
		Await.until(() -> reply[0] != null);
		// Status 1 means the login succeeded; the session then holds the user id.
		assertEquals(1, reply[0].status);
		return UserSession.getInstance().getUserId();
	}

	/** The device reports a fix; the app's location helper takes it as the current place. */
	static void locate(double lat, double lng) {
		Context context = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// Locating is started before the fix is simulated so the helper is already listening when
		// it arrives.
		LocationHelper.startLocating();
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// The wait ends only once the helper holds this fix, matched by its exact latitude.
		Await.until(() -> LocationHelper.getCurrentPlace() != null && LocationHelper.getCurrentPlace().getLatitude() == lat);
	}

	static MainActivity main() {
		return Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// The idle lets work posted by the click run before the caller looks at the screen.
		Await.idle(50);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Picks row {@code position} of the list dialog shown last. */
	static void choose(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		AdapterView<?> list = dialog.findViewById(R.id.listview);
		// The row view is built fresh from the adapter, because the dialog's list may not be laid
		// out yet.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Await.idle(50);
	}

	/** A real JPEG of w x h pixels in one colour. */
	static File jpeg(int w, int h, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = File.createTempFile("pic", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The file is a real JPEG at quality 90, so tests can decode it with ImageIO.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** After a tap on an add-picture button: a gallery picture, cropped in CropImageActivity; returns the crop. */
	static File pick(Activity caller) throws Exception {
		// Row 1 of the picture dialog starts the gallery.
		choose(1);
		Intent gallery = shadowOf(caller).getNextStartedActivityForResult().intent;
		// The gallery hands back an 800x600 picture, which then goes to the cropper.
		shadowOf(caller).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(800, 600, 0xff3366cc))));
		Activity cropper = Screens.next(caller);
		click(cropper, R.id.btn_next);
		Await.until(cropper::isFinishing);
		// The crop result must be delivered, or the caller never sees the new picture.
		back(cropper, caller);
		// The crop's path is read from the "outputPath" extra of the cropper's result.
		return new File(shadowOf(cropper).getResultIntent().getStringExtra("outputPath"));
	}

	/** Hands the result of a finished screen back to the screen that started it, as the system would. */
	static void back(Activity from, Activity to) {
		// The test runner does not deliver results between activities, so the finished screen's
		// code and data are passed over by hand.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		Await.idle(50);
	}

	/** What the replacement server answers for a GET of {@code path}. */
	static JSONObject server(String path) throws Exception {
		return new JSONObject(new String(download(TestBackend.SERVER.baseUrl() + "/" + path), StandardCharsets.UTF_8));
	}

	/** The resource as the server stores it (resourceDetail.php). */
	static JSONObject resource(long resId) throws Exception {
		// The detail answer wraps the resource as the only element of "list".
		return server("resourceDetail.php?resid=" + resId).getJSONArray("list").getJSONObject(0);
	}

	/** A resource's detail screen, started by id (as a system message does), showing its owner "编辑". */
	static Activity detail(Activity from, long resId) {
		Activity detail = Screens.launch(ResourceDetailActivity.class, new Intent(from, ResourceDetailActivity.class).putExtra("resid", resId));
		// The button reads "编辑" only once the detail has loaded and the logged-in user owns the
		// resource.
		Await.until(() -> text(detail, R.id.btn_next).equals("编辑"));
		return detail;
	}

	static Activity edit(Activity detail) {
		click(detail, R.id.btn_next);
		// Row 0 of the owner's menu opens the edit screen.
		choose(0);
		return Screens.next(detail);
	}

	static byte[] download(String url) throws Exception {
		try (java.io.InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The width of the picture a NetImageView shows once loaded. */
	static int pictureWidth(View view) {
		NetImageView picture = (NetImageView) view;
		// An empty extend tag is taken as the sign that the picture has finished loading.
		Await.until(() -> picture.getExtendTag().isEmpty());
		return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth();
	}

	static View child(AdapterView<?> list, int position) {
		// getChildAt counts only the rows shown on screen, so the first visible position is
		// subtracted.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
