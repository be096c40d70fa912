/*
 * Callback that receives a Date through onDayClick.
 */
package in.sunny.tongchengfx.widget;

import java.util.Date;

public interface OnDayClickListener {
	void onDayClick(Date date);
}
