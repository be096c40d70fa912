/*
 * Checks the publish screen's photo grid. Two gallery pictures go through the crop screen into the
 * grid's slots, and the first crop must be square and at most 600 px wide. Tapping a photo opens a
 * pager viewer whose title counts pages. The crop screen must report RESULT_CANCELED when its
 * output path sits in a directory the test never creates. A second test empties one crop file and
 * checks that the grid still shows all its slots.
 */
package in.sunny.tongchengfx.jobs;

import static in.sunny.tongchengfx.jobs.PublishKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ImageView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.CropImageActivity;
import in.sunny.tongchengfx.utils.PhotoItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(FxTestRunner.class)
public class Job12PickCropAndViewPhotosTest {

	@Test
	public void galleryPicturesAreCroppedIntoTheGridAndPagedInTheViewer() throws Exception {
		login("13710000012", "shooter");
		Activity main = main();
		click(main, R.id.check_publish);
		Activity publish = Screens.next(main);
		AdapterView<?> grid = publish.findViewById(R.id.avatar_container);
		File[] crops = new File[2];
		for (int i = 0; i < 2; i++) {
			Await.idle(50);
			// With i pictures already in the grid, child i is the add slot.
			child(grid, i).findViewById(R.id.avatar_imageview).performClick();
			crops[i] = pick(publish);
			// Each grid item records the crop file's path as its localPath.
			assertEquals(crops[i].getPath(), ((PhotoItem) grid.getAdapter().getItem(i)).localPath);
		}
		BufferedImage cropped = ImageIO.read(crops[0]);
		// The 800x600 picture from pick comes back square, no wider than 600.
		assertEquals(cropped.getWidth(), cropped.getHeight());
		assertTrue(cropped.getWidth() > 0 && cropped.getWidth() <= 600);
		// Two pictures plus the trailing add slot.
		assertEquals(3, grid.getCount());

		Await.idle(50);
		child(grid, 0).findViewById(R.id.avatar_imageview).performClick();
		// Row 0 of the photo's dialog opens the viewer on that photo.
		choose(0);
		Activity viewer = Screens.next(publish);
		assertEquals("1 / 2", text(viewer, R.id.tv_titlebar_title));
		ViewPager pager = viewer.findViewById(R.id.vpBody);
		Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
		// The viewer shows a live bitmap of the crop's width.
		assertTrue(!shown.isRecycled() && shown.getWidth() == cropped.getWidth());
		pager.beginFakeDrag();
		// Dragging left by a full page width moves the pager to the second photo.
		pager.fakeDragBy(-pager.getWidth());
		pager.endFakeDrag();
		Await.idle(50);
		assertEquals("2 / 2", text(viewer, R.id.tv_titlebar_title));

		File source = jpeg(80, 60, 0xff336699);
		// The output path lies in a "gone" subdirectory that this test never creates.
		Activity cropper = Screens.launch(CropImageActivity.class, new Intent(publish, CropImageActivity.class)
				.putExtra("fromPath", source.getPath()).putExtra("outputPath", new File(source.getParent(), "gone/crop.jpg").getPath())
				.putExtra("outputX", 600).putExtra("outputY", 600));
		click(cropper, R.id.btn_next);
		Await.until(cropper::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
	}

	@Test
	public void aPictureLeftUnreadableKeepsTheGridShowing() throws Exception {
		// Robolectric decodes invalid data by default; turning that off makes the emptied file
		// undecodable.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		login("13710000112", "cropper");
		Activity main = main();
		click(main, R.id.check_publish);
		Activity publish = Screens.next(main);
		AdapterView<?> grid = publish.findViewById(R.id.avatar_container);
		Await.idle(50);
		child(grid, 0).findViewById(R.id.avatar_imageview).performClick();
		// The first crop is truncated to zero bytes before the second pick, and the grid must
		// still count two pictures plus the add slot.
		Files.write(pick(publish).toPath(), new byte[0]);
		child(grid, 1).findViewById(R.id.avatar_imageview).performClick();
		pick(publish);
		assertEquals(3, grid.getCount());
	}
}
