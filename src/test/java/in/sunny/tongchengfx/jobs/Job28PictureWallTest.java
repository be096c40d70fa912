/*
 * Checks the picture wall on the resource info screen. A resource with two photos shows both, in
 * the order added, told apart by their widths. A resource with no photos shows one slot holding
 * the add_photos_icon placeholder.
 */
package in.sunny.tongchengfx.jobs;

import static in.sunny.tongchengfx.jobs.PublishKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ImageView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.ResourceInfoActivity;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.server.TestBackend;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class Job28PictureWallTest {

	@Test
	public void wallShowsTheResourcesPicturesOrThePlaceholder() throws Exception {
		long owner = TestBackend.SERVER.addUser("13710000028", "", "gallery", "020");
		long withPhotos = TestBackend.SERVER.addResource(owner, "相机出租", "单反", "", "020", 23.13, 113.32, 80);
		// Widths 70 and 90 let the assertions below tell the two photos apart and check their
		// order.
		TestBackend.SERVER.addPhoto(withPhotos, Files.readAllBytes(jpeg(70, 50, 0xff0000ff).toPath()));
		TestBackend.SERVER.addPhoto(withPhotos, Files.readAllBytes(jpeg(90, 60, 0xff00ff00).toPath()));
		long without = TestBackend.SERVER.addResource(owner, "三脚架", "", "", "020", 23.13, 113.32, 10);
		main();

		AdapterView<?> wall = wall(withPhotos);
		assertEquals(2, wall.getCount());
		assertEquals(70, pictureWidth(child(wall, 0).findViewById(R.id.avatar_imageview)));
		assertEquals(90, pictureWidth(child(wall, 1).findViewById(R.id.avatar_imageview)));

		AdapterView<?> empty = wall(without);
		// With no photos the wall still has one item, the placeholder.
		assertEquals(1, empty.getCount());
		ImageView placeholder = child(empty, 0).findViewById(R.id.avatar_imageview);
		// Robolectric's drawable shadow reports the resource id the placeholder was created from.
		assertEquals(R.drawable.add_photos_icon, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
	}

	private static AdapterView<?> wall(long resId) throws Exception {
		// The server's JSON becomes the parcelable FXResourceInfo the screen takes as its extra.
		FXResourceInfo resource = new FXResourceInfo(resource(resId));
		Activity info = Screens.launch(ResourceInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ResourceInfoActivity.class).putExtra("resourceInfo", resource));
		assertEquals("资源图片", text(info, R.id.tv_titlebar_title));
		// Gives the wall time to build its children before they are read.
		Await.idle(50);
		return info.findViewById(R.id.avatar_container);
	}
}
