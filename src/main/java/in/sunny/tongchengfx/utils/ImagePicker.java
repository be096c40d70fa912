/*
 * Drives a take-or-pick-then-crop flow for images through onActivityResult round trips. takePhoto
 * and pickFromGallery start the camera or the gallery with request codes 256 and 257, and the
 * caller forwards each result to handleImagePickResult. For either code, that method launches
 * CropImageActivity with request code 258, writing to a new temp JPEG, and on the 258 result it
 * returns that path if the file exists. The two static path fields carry state between these
 * calls, so one pick at a time can be in progress.
 */
package in.sunny.tongchengfx.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.activity.CropImageActivity;
import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.adapter.TextListAdapter;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.widget.dialog.ListDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class ImagePicker
{
  private static String cameraImagePath = "";
  private static String tempImagePath = "";

  public static String handleImagePickResult(int resultCode, int requestCode, Intent data, Activity activity, boolean fixedAspectRatio)
  {
    String result = "";
    if (resultCode == Activity.RESULT_OK)
    {
      switch (requestCode)
      {
      case 256:
        tempImagePath = FileUtils.createTempJpgPath();
        startCrop(activity, Uri.fromFile(new File(cameraImagePath)), Uri.fromFile(new File(tempImagePath)), fixedAspectRatio);
        // The path is returned before cropping has run, so the file may not exist yet; the
        // finished image is confirmed by the 258 result.
        result = tempImagePath;
        break;
      case 257:
        if ((data == null) || (data.getData() == null))
          break;
        tempImagePath = FileUtils.createTempJpgPath();
        startCrop(activity, data.getData(), Uri.fromFile(new File(tempImagePath)), fixedAspectRatio);
        result = tempImagePath;
        break;
      case 258:
        // A cancelled or failed crop leaves no file at tempImagePath and the method returns an
        // empty string, as it does for any non-OK result or unknown request code.
        if (!FileUtils.fileExists(tempImagePath))
          break;
        result = tempImagePath;
        break;
      }
    }
    return result;
  }

  public static void pickFromGallery(Activity activity)
  {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    intent.setType("image/*");
    activity.startActivityForResult(intent, 257);
  }

  private static void startCrop(Activity activity, Uri fromUri, Uri outputUri, boolean fixedAspectRatio)
  {
    String fromPath = FileUtils.getFilePathFromUri(activity, fromUri);
    String outputPath = outputUri.getPath();
    Intent intent = new Intent();
    intent.setClass(MyApplication.getAppContext(), CropImageActivity.class);
    intent.putExtra("fromPath", fromPath);
    intent.putExtra("outputPath", outputPath);
    // The crop screen is asked for a 600 by 600 output; fixedAspectRatio is passed through
    // unchanged.
    intent.putExtra("outputX", 600);
    intent.putExtra("outputY", 600);
    intent.putExtra("fixedAspectRatio", fixedAspectRatio);
    activity.startActivityForResult(intent, 258);
  }

  public static void takePhoto(Activity activity)
  {
    if (FileUtils.isExternalStorageMounted())
    {
      // The camera writes to EXTRA_OUTPUT rather than returning data, so the path is remembered
      // here for the 256 branch of handleImagePickResult to read back.
      cameraImagePath = FileUtils.createTempJpgPath();
      Uri outputUri = Uri.fromFile(new File(cameraImagePath));
      File file = new File(outputUri.getPath());
      if (file.exists())
        file.delete();
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      intent.putExtra("return-data", false);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
      intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
      activity.startActivityForResult(intent, 256);
    }
    else
    {
      CommonUtils.showErrorToast(MyApplication.getAppContext(), R.string.msg_sdcard_error);
    }
  }

  public static void showImageSourceDialog(Activity activity)
  {
    ListDialog dialog = new ListDialog(activity);
    dialog.setTitle(R.string.selete_photos);
    List items = Arrays.asList(activity.getResources().getStringArray(R.array.publish_select_img_source));
    dialog.setAdapter(new TextListAdapter(activity, items));
    dialog.setSelectListener(new ImageSourceListener(activity));
    dialog.show();
  }
}
