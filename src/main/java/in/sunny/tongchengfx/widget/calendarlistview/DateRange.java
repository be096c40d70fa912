/*
 * Holds a selection's start and end, which same-package code sets directly.
 */
package in.sunny.tongchengfx.widget.calendarlistview;

/**
 * 两次点选的日期
 */
public class DateRange<T> {
	T startDay;
	T endDay;

	public T getStartDay() {
		return startDay;
	}

	public T getEndDay() {
		return endDay;
	}
}
