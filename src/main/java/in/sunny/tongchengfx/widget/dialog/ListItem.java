/*
 * A row model holding display text, a state flag starting at 0 and attached data.
 */
package in.sunny.tongchengfx.widget.dialog;

public final class ListItem {
	public Object data;
	public int state;
	public String text;

	public ListItem(String text) {
		state = 0;
		this.text = text;
	}
}
