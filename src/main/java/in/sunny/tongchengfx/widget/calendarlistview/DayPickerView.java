/*
 * Reads colors, text sizes, heights and the month span from layout attributes, falling back to
 * built-in defaults, and becomes a divider-free ListView of months once setController installs a
 * SimpleMonthAdapter. Taps arrive through onDayTapped, which reports each day and builds a two-tap
 * range in the shared range object. setController must be called before any tap, because
 * onDayTapped calls the controller directly.
 */
package in.sunny.tongchengfx.widget.calendarlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;

import in.sunny.tongchengfx.DayPickerStyleable;
import in.sunny.tongchengfx.utils.CommonUtils;

import java.util.Calendar;

/**
 * 按月纵向排列的日历，从本月显示到 getMaxYear() 年末；
 * 每次点选回调 onDaySelected，每两次点选回调 onDateRangeSelected
 */
public class DayPickerView extends ListView {

	int colorCurrentDay, colorSelectedDayBackground, colorSelectedDayText, colorPreviousDay,
			colorNormalDay, colorMonthName, colorDayName;
	int textSizeDay, textSizeMonth, textSizeDayName, headerMonthHeight, selectedDayRadius, calendarHeight;
	boolean enablePreviousDay, drawRoundRect;
	int firstMonth, lastMonth;
	final Calendar today = Calendar.getInstance();
	final DateRange<SelectedDay> range = new DateRange<SelectedDay>();
	DayPickerController controller;

	public DayPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, DayPickerStyleable.DayPickerView);
		colorCurrentDay = a.getColor(DayPickerStyleable.DayPickerView_colorCurrentDay, Color.parseColor("#FF4081"));
		colorSelectedDayBackground = a.getColor(DayPickerStyleable.DayPickerView_colorSelectedDayBackground, Color.parseColor("#3F51B5"));
		colorSelectedDayText = a.getColor(DayPickerStyleable.DayPickerView_colorSelectedDayText, Color.WHITE);
		colorPreviousDay = a.getColor(DayPickerStyleable.DayPickerView_colorPreviousDay, Color.LTGRAY);
		colorNormalDay = a.getColor(DayPickerStyleable.DayPickerView_colorNormalDay, Color.DKGRAY);
		colorMonthName = a.getColor(DayPickerStyleable.DayPickerView_colorMonthName, Color.BLACK);
		colorDayName = a.getColor(DayPickerStyleable.DayPickerView_colorDayName, Color.GRAY);
		textSizeDay = a.getDimensionPixelSize(DayPickerStyleable.DayPickerView_textSizeDay, CommonUtils.dpToPx(context, 16));
		textSizeMonth = a.getDimensionPixelSize(DayPickerStyleable.DayPickerView_textSizeMonth, CommonUtils.dpToPx(context, 16));
		textSizeDayName = a.getDimensionPixelSize(DayPickerStyleable.DayPickerView_textSizeDayName, CommonUtils.dpToPx(context, 10));
		headerMonthHeight = a.getDimensionPixelOffset(DayPickerStyleable.DayPickerView_headerMonthHeight, CommonUtils.dpToPx(context, 50));
		selectedDayRadius = a.getDimensionPixelSize(DayPickerStyleable.DayPickerView_selectedDayRadius, CommonUtils.dpToPx(context, 16));
		calendarHeight = a.getDimensionPixelOffset(DayPickerStyleable.DayPickerView_calendarHeight, CommonUtils.dpToPx(context, 270));
		enablePreviousDay = a.getBoolean(DayPickerStyleable.DayPickerView_enablePreviousDay, false);
		drawRoundRect = a.getBoolean(DayPickerStyleable.DayPickerView_drawRoundRect, false);
		// Months are 0-based as in Calendar, so the default first month is the current one and the
		// default last month is December, 11.
		firstMonth = a.getInt(DayPickerStyleable.DayPickerView_firstMonth, today.get(Calendar.MONTH));
		lastMonth = a.getInt(DayPickerStyleable.DayPickerView_lastMonth, Calendar.DECEMBER);
		// With currentDaySelected, today becomes the pending range start, so the first tap
		// completes a range.
		if (a.getBoolean(DayPickerStyleable.DayPickerView_currentDaySelected, false)) {
			range.startDay = new SelectedDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		}
		a.recycle();
		setDivider(null);
	}

	public final void setController(DayPickerController controller) {
		this.controller = controller;
		// Counts months from firstMonth of the current year through lastMonth of getMaxYear():
		// with maxYear two years ahead, firstMonth 4 and lastMonth 11, that is 2*12 + 11 - 4 + 1 =
		// 32.
		int months = (controller.getMaxYear() - today.get(Calendar.YEAR)) * 12 + lastMonth - firstMonth + 1;
		setAdapter(new SimpleMonthAdapter(this, months));
	}

	final void onDayTapped(SelectedDay day) {
		controller.onDaySelected(day.year, day.month, day.day);
		// A tap starts a new range when none is pending or the last one is complete, and otherwise
		// closes the pending one. The end is not compared with the start, so it may fall before
		// it. The same DateRange object is passed on every completion and changed by later taps,
		// so a controller that keeps it must copy its days.
		if (range.startDay == null || range.endDay != null) {
			range.startDay = day;
			range.endDay = null;
		} else {
			range.endDay = day;
			controller.onDateRangeSelected(range);
		}
		// Redraws the visible months so they show the new selection.
		invalidateViews();
	}
}
