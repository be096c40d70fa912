/*
 * Supplies one SimpleMonthView per month to the picker's list, with a page count fixed at
 * construction. Each row's month is counted from the picker's first month in today's year.
 */
package in.sunny.tongchengfx.widget.calendarlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Calendar;

final class SimpleMonthAdapter extends BaseAdapter {
	private final DayPickerView picker;
	private final int months;

	SimpleMonthAdapter(DayPickerView picker, int months) {
		this.picker = picker;
		this.months = months;
	}

	@Override
	public int getCount() {
		return months;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused and given a new month, so the view keeps no state tied to its
		// position.
		SimpleMonthView view = convertView != null ? (SimpleMonthView) convertView : new SimpleMonthView(picker);
		Calendar month = Calendar.getInstance();
		month.clear();
		// firstMonth + position may exceed 11, and the lenient Calendar rolls it over: firstMonth
		// 10 and position 3 give month 13, read back as month 1 of the next year.
		month.set(picker.today.get(Calendar.YEAR), picker.firstMonth + position, 1);
		view.setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
		return view;
	}
}
