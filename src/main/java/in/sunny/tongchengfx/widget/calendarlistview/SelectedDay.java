/*
 * Holds one picked calendar day and converts it to a Date at local midnight, or to year-month-day
 * text.
 */
package in.sunny.tongchengfx.widget.calendarlistview;

import java.util.Calendar;
import java.util.Date;

/**
 * 选中的一天，month 从 0 开始（同 Calendar.MONTH）
 */
public class SelectedDay {
	final int year;
	final int month;
	final int day;

	SelectedDay(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public Date getCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day);
		return calendar.getTime();
	}

	@Override
	public String toString() {
		// The month is stored zero-based, so month 0 prints as 1.
		return year + "-" + (month + 1) + "-" + day;
	}
}
