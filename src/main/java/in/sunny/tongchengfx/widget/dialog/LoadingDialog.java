/*
 * Shows a centered, translucent progress dialog with an animated image and a message line. The
 * layout is inflated in the constructor, so setMessage and showUploadingMessage work before the
 * dialog is first shown; onCreate then installs that view. show starts the image animation and
 * dismiss clears it, so the animation runs only while the dialog is up.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;

public final class LoadingDialog extends Dialog {
	private Animation animation;
	private ImageView imageView;
	private TextView messageView;
	private View view;

	public LoadingDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.progress_dialog,
				(ViewGroup) findViewById(R.id.dialog_layout_root));
		messageView = (TextView) view.findViewById(R.id.msgTextView);
		imageView = (ImageView) view.findViewById(R.id.tipsprogerss_show);
		animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.common_loading);
		// Default text until setMessage or showUploadingMessage replaces it.
		messageView.setText(R.string.msg_handling);
	}

	public final void showUploadingMessage() {
		messageView.setText(getContext().getResources().getString(
				R.string.msg_uploading_photo));
	}

	public final void setMessage(String message) {
		messageView.setText(message);
	}

	@Override
	public final void dismiss() {
		// Clears the animation before dismissing, so it stops together with the window.
		imageView.clearAnimation();
		super.dismiss();
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(view);
		Window window = getWindow();
		// The window wraps its content instead of filling the screen as the translucent theme
		// would.
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
	}

	@Override
	public final void show() {
		// Started before super.show, so the image is already moving when the window appears.
		imageView.startAnimation(animation);
		super.show();
	}

}
