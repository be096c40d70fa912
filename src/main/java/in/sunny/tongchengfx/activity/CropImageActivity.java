/*
 * Crops an image file chosen by the caller. onCreate reads the source path, output path, output
 * size (default 400 by 400) and an aspect-ratio flag (default true) from the intent. It then
 * resets the crop view, applies the flag and loads the file. The OK button takes the cropped
 * bitmap and hands it to a CropImageTask that runs off the click handler.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.cropper.CropImageView;
import in.sunny.tongchengfx.widget.dialog.SpinnerDialog;

public class CropImageActivity extends BaseActivity {
	private String fromPath;

	private CropImageView cropView;

	/** 是否固定长宽比 */
	private boolean fixedAspectRatio = true;

	String outputPath;

	/**
	 * Field values equal the intent defaults, so they only change when the caller supplies outputX
	 * or outputY.
	 */
	int outputX = 400,
			outputY = 400;

	SpinnerDialog progressDialog;

	/**
	 * Button点击事件，"确定"按钮
	 */
	@Override
	public final void onRightButtonClick() {

		Bitmap bitmap = cropView.getCroppedImage();

		// The task is given this activity, so it can reach the output settings and progress dialog
		// held here.
		CropImageTask task = new CropImageTask(this, (byte) 0);
		task.execute(bitmap);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cropimage);

		progressDialog = new SpinnerDialog(
				this);

		navigationBar.setTitle(getString(R.string.title_image_cut));
		super.setRightButton(true, getString(R.string.str_ok));

		cropView = (CropImageView) this.findViewById(R.id.CropImageView);

		Intent intent = getIntent();
		fromPath = intent.getStringExtra("fromPath");

		outputPath = intent.getStringExtra("outputPath");

		outputX = intent.getIntExtra("outputX",
				400);
		outputY = intent.getIntExtra("outputY",
				400);
		fixedAspectRatio = intent.getBooleanExtra(
				"fixedAspectRatio", true);
		// 清空
		cropView.reset();
		// 设置是否固定长宽比，默认true
		cropView.setFixedAspectRatio(fixedAspectRatio);

		cropView.setImageFile(fromPath);
	}
}
