/*
 * A pair of callbacks for a user accepting or declining a prompt.
 */
package in.sunny.tongchengfx.widget.dialog;

public interface ConfirmCallback {
	public abstract void onConfirm();

	public abstract void onCancel();
}
