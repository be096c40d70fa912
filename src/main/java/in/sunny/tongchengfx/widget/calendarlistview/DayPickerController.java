/*
 * Callbacks from DayPickerView for each tapped day and each completed range, plus the last year to
 * list.
 */
package in.sunny.tongchengfx.widget.calendarlistview;

public interface DayPickerController {

	void onDaySelected(int year, int month, int day);

	void onDateRangeSelected(DateRange<SelectedDay> selectedDays);

	int getMaxYear();
}
