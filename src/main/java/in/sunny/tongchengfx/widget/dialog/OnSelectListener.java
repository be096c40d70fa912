/*
 * Callback that receives the position of the row chosen in a list.
 */
package in.sunny.tongchengfx.widget.dialog;

public interface OnSelectListener {
	void onItemSelected(int position);
}
