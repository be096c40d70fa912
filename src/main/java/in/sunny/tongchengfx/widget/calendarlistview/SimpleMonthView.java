/*
 * Draws one month as a title, a weekday row and a grid of day numbers, and turns taps into day
 * selections on the picker. setMonth must run before measuring or drawing, because it computes the
 * first weekday offset, the day count and the row count. Days are compared through an integer key,
 * so a range check is a plain comparison. Row height is fixed from the picker's sizes, while the
 * view's height follows the number of rows.
 */
package in.sunny.tongchengfx.widget.calendarlistview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 一个月：月份标题、星期行和日期格子
 */
final class SimpleMonthView extends View {
	private static final String[] DAY_NAMES = { "日", "一", "二", "三", "四", "五", "六" };
	private final DayPickerView picker;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int rowHeight;
	private int year, month, firstDayOffset, daysInMonth, rows;

	SimpleMonthView(DayPickerView picker) {
		super(picker.getContext());
		this.picker = picker;
		paint.setTextAlign(Paint.Align.CENTER);
		// The space below the header is split into six rows, the most a month can need.
		rowHeight = (picker.calendarHeight - picker.headerMonthHeight) / 6;
	}

	void setMonth(int year, int month) {
		this.year = year;
		this.month = month;
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, 1);
		// Gives 0 for a Sunday start up to 6 for a Saturday start, which is also the first day's
		// column.
		firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Rounds up to whole weeks: a 31-day month starting on Saturday gives (6 + 31 + 6) / 7 = 6
		// rows.
		rows = (firstDayOffset + daysInMonth + 6) / 7;
		// The height depends on rows, so a new measure is requested as well as a redraw.
		requestLayout();
		invalidate();
	}

	private static int key(int year, int month, int day) {
		// A day slot of 32 exceeds any day number, so keys are unique and follow calendar order
		// across months and years.
		return (year * 12 + month) * 32 + day;
	}

	private static int key(SelectedDay day) {
		// -1 marks "no day" and sorts below every real key.
		return day == null ? -1 : key(day.year, day.month, day.day);
	}

	private int todayKey() {
		return key(picker.today.get(Calendar.YEAR), picker.today.get(Calendar.MONTH), picker.today.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), picker.headerMonthHeight + rows * rowHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellWidth = getWidth() / 7f;
		paint.setColor(picker.colorMonthName);
		paint.setTextSize(picker.textSizeMonth);
		canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, picker.headerMonthHeight / 2f, paint);
		paint.setColor(picker.colorDayName);
		paint.setTextSize(picker.textSizeDayName);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(DAY_NAMES[i], cellWidth * (i + 0.5f), picker.headerMonthHeight - picker.textSizeDayName / 2f, paint);
		}

		// 选中的起止日期和中间的日期都画上背景
		int start = key(picker.range.startDay);
		int end = key(picker.range.endDay);
		// With no end day the range is just the start day. With no start day low is -1, and
		// nothing is highlighted.
		int low = end < 0 ? start : Math.min(start, end);
		int high = Math.max(start, end);
		int today = todayKey();
		float r = picker.selectedDayRadius;
		paint.setTextSize(picker.textSizeDay);
		for (int d = 1; d <= daysInMonth; d++) {
			int cell = firstDayOffset + d - 1;
			float x = cellWidth * (cell % 7 + 0.5f);
			float y = picker.headerMonthHeight + rowHeight * (cell / 7 + 0.5f);
			int k = key(year, month, d);
			// Today's color wins. Earlier days are greyed only when past days are disabled.
			int color = k == today ? picker.colorCurrentDay
					: (k < today && !picker.enablePreviousDay ? picker.colorPreviousDay : picker.colorNormalDay);
			if (low >= 0 && k >= low && k <= high) {
				paint.setColor(picker.colorSelectedDayBackground);
				if (picker.drawRoundRect) {
					canvas.drawRoundRect(new RectF(x - r, y - r, x + r, y + r), r / 2, r / 2, paint);
				} else {
					canvas.drawCircle(x, y, r, paint);
				}
				color = picker.colorSelectedDayText;
			}
			paint.setColor(color);
			// Lowering the baseline by a third of the text size sets the digits roughly centered
			// on y.
			canvas.drawText(String.valueOf(d), x, y + picker.textSizeDay / 3f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > picker.headerMonthHeight) {
			// The row comes from height below the header and the column from x in sevenths of the
			// width, and they are combined into a grid cell index.
			int cell = (int) ((event.getY() - picker.headerMonthHeight) / rowHeight) * 7 + (int) (event.getX() * 7 / getWidth());
			int d = cell - firstDayOffset + 1;
			// Cells before the first day or after the last are ignored. Past days are accepted
			// only when enabled.
			if (d >= 1 && d <= daysInMonth && (picker.enablePreviousDay || key(year, month, d) >= todayKey())) {
				picker.onDayTapped(new SelectedDay(year, month, d));
			}
		}
		// Returning true for every event keeps the gesture here, so the ACTION_UP arrives.
		return true;
	}
}
