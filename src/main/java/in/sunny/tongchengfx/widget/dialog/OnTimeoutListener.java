/*
 * Called by the record dialog's countdown once its remaining seconds run out.
 */
package in.sunny.tongchengfx.widget.dialog;

public interface OnTimeoutListener {
	void	onTimeout();
}
