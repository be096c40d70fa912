/*
 * Draws a month as a seven-column, six-row grid of 42 day cells beneath a row of weekday titles,
 * padding the first row with the previous month's last days and the tail with the next month's
 * first days, and lets the user pick one day by touch. Each onDraw pass recomputes dayNumbers,
 * firstWeekdayOffset, monthEndIndex and the grid's first and last dates from currentDate. The
 * touch handler and selection drawing read those values, so they hold only after a draw. A press
 * sets pressedDate; lifting the finger makes it a one-day selection and notifies the listener.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class CalendarView extends View implements View.OnTouchListener {

	Context context;
	private CalendarStyle style;
	private Calendar calendar;
	private Date startDate, endDate;
	/**
	 * Every date here takes its time of day from currentDate, which starts as the same instant as
	 * the other fields; findDayIndices matches cells by exact Date equality, and that shared time
	 * of day is what lets a cell's date equal the selection.
	 */
	private Date todayDate, pressedDate, gridStartDate, gridEndDate, currentDate;
	/**
	 * Day-of-month number shown in each cell, filled row by row, so index = row * 7 + column.
	 */
	private int[] dayNumbers = new int[42];
	/**
	 * Cell under the last ACTION_DOWN; drawSelection shades it while pressedDate is set.
	 */
	private int downIndex;
	/**
	 * Index of the cell holding day 1, and so also the count of previous-month cells before it.
	 */
	private int firstWeekdayOffset;
	/**
	 * Index of the first next-month cell: the month's length plus firstWeekdayOffset.
	 */
	private int monthEndIndex;
	
	private OnDayClickListener onDayClickListener;
	
	public CalendarView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView(){
		// One Date instance shared by all four fields, so the initial selection is today.
		currentDate = todayDate = startDate = endDate = new Date();
		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		style = new CalendarStyle();
		style.density = getResources().getDisplayMetrics().density;
		setBackgroundColor(style.bgColor);
		setOnTouchListener(this);
	}
	
	/**
	 * Gives the calendar each cell's day number within the month the caller chose and records the
	 * index equal to startDate in findIndices[0] and to endDate in findIndices[1]; it stops at the
	 * end match, and entries not found keep their earlier values.
	 */
	private void findDayIndices(int startPos, int endPos, Calendar calendar, int[] findIndices) {
		for (int i = startPos; i < endPos; i++) {
			calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[i]);
			Date d = calendar.getTime();
			if (d.compareTo(startDate)==0) {	//equal
				findIndices[0] = i;
			}
			if (d.compareTo(endDate)==0) {	//equal
				findIndices[1] = i;
				break;
			}
		}
	}
	
	private void drawSelection(Canvas canvas){
		if (pressedDate != null) {
			drawDayCell(canvas, downIndex, style.pressedBgColor);
		}
		
		// Skips the range scan when the selection lies wholly before the first or after the last
		// grid cell; the pressed cell is still drawn.
		if (endDate.before(gridStartDate) || startDate.after(gridEndDate)) {
			return;
		}
		
		// Each segment is searched with the calendar in its own month, so a leading 30 resolves to
		// the previous month's 30th.
		int[] selectedIndices = {-1, -1};
		calendar.setTime(currentDate);
		calendar.add(Calendar.MONTH, -1);
		findDayIndices(0, firstWeekdayOffset, calendar, selectedIndices);
		
		if (selectedIndices[1] == -1) {
			calendar.setTime(currentDate);
			findDayIndices(firstWeekdayOffset, monthEndIndex, calendar, selectedIndices);
		}
		
		if (selectedIndices[1] == -1) {
			calendar.setTime(currentDate);
			calendar.add(Calendar.MONTH, 1);
			findDayIndices(monthEndIndex, 42, calendar, selectedIndices);
		}

		// A start before the grid or an end after it is clamped to the first or last cell, so a
		// range spilling past the grid is shaded up to the edge.
		if (selectedIndices[0] == -1) {
			selectedIndices[0] = 0;
		}
		if (selectedIndices[1] == -1) {
			selectedIndices[1] = 41;
		}
		
		for (int i = selectedIndices[0]; i <= selectedIndices[1]; i++) {
			drawDayCell(canvas, i, style.selectedBgColor);
		}
	}
	
	/**
	 * Converts index to 1-based column and row, then fills the cell inset by borderWidth on its
	 * top and left so grid lines stay visible; rows begin below the weekday title band.
	 */
	private void drawDayCell(Canvas canvas, int index, int color) {
		
		int x = index % 7 + 1;
		int y = index / 7 + 1;
		
		style.cellBgPaint.setColor(color);
		
		float left = (x - 1) * style.cellWidth + style.borderWidth;
		float top = style.weekTop + style.weekHeight + (y - 1) * style.cellHeight + style.borderWidth;
		canvas.drawRect(left, top, left + style.cellWidth - style.borderWidth, top + style.cellHeight - style.borderWidth, style.cellBgPaint);
	}
	
	private boolean isPrevMonthDay(int daySeq) {
		if (daySeq < firstWeekdayOffset) {
			return true;
		}
		return false;
	}
	
	private boolean isNextMonthDay(int daySeq) {
		if (daySeq >= monthEndIndex) {
			return true;
		}
		return false;
	}
	
	public Date getSelectedEndDate(){
		return endDate;
	}
	
	public Date getSelectedStartDate(){
		return startDate;
	}
	
	/**
	 * Calendar gives January as 0, used directly as the monthNames index.
	 */
	public String getYearAndmonth() {
		calendar.setTime(currentDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		return String.valueOf(year)+"-"+ style.monthNames[month];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Log.d("anCalendar", "onDraw");
		canvas.drawPath(style.borderPath, style.borderPaint);
				
		float baseY = style.weekTop;	//cell start Y pos
		float titleY = baseY + style.weekHeight * 3.0f / 4.0f;	//title start y pos
		//draw "Sun.." title
		for (int i = 0; i < style.weekNames.length; i++) {
			float x = i * style.cellWidth;
			float centerX = x + (style.cellWidth - style.weekTextPaint.measureText(style.weekNames[i])) / 2;
			canvas.drawText(style.weekNames[i], centerX, titleY, style.weekTextPaint);
		}
		
		//draw days number
		calendar.setTime(currentDate);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int dow = calendar.get(Calendar.DAY_OF_WEEK);
		
		Log.d("anCalendar", "day in week:"+dow);
		
		//set first day
		if (dow == Calendar.SUNDAY) {
			dow = 8;
		}
		dow -= 1;	//get monday index
		
		firstWeekdayOffset = dow;
		dayNumbers[dow] = 1;
		
		//monday is first day
		if (dow > 0) {
			// Day 0 makes the lenient calendar roll back to the previous month's last day; with
			// offset 3 and a 30-day month before, the leading cells become 28, 29, 30, and the
			// calendar is then set to 28 for gridStartDate.
			calendar.set(Calendar.DAY_OF_MONTH, 0);
			int last = calendar.get(Calendar.DAY_OF_MONTH);
			for (int i = dow - 1; i >= 0; i--) {
				dayNumbers[i] = last--;
			}
			calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[0]);
		}
		
		gridStartDate = calendar.getTime();
		calendar.setTime(currentDate);
		// Next month's day 0 is this month's last day, so last is the month's length; cell dow
		// already holds 1, so the loop writes 2 to last.
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DAY_OF_MONTH, 0);
		int last = calendar.get(Calendar.DAY_OF_MONTH);
		
		for (int i = 1; i < last; i++) {
			dayNumbers[i + dow] = i + 1;
		}
		monthEndIndex = last + dow;
		
		// At most 31 days plus offset 7 puts monthEndIndex at 38 or less, so at least four
		// trailing cells restart at 1.
		for (int i = dow + last; i < 42; i++) {
			dayNumbers[i] = i - (dow+last) + 1;
		}
		if (monthEndIndex < 42) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[41]);
		gridEndDate = calendar.getTime();
		// Runs after the grid fields above are refreshed and before the numbers are drawn, so text
		// lands on top of the shading.
		drawSelection(canvas);
		
		// compute init position
		int initPos = -1;
		calendar.setTime(currentDate);
		String cYearMonth = new StringBuilder().append(calendar.get(Calendar.YEAR)).append(calendar.get(Calendar.MONTH)).toString();
		calendar.setTime(todayDate);
		String tYearMonth = new StringBuilder().append(calendar.get(Calendar.YEAR)).append(calendar.get(Calendar.MONTH)).toString();
		if (cYearMonth.equals(tYearMonth)) {
			// Today's cell, e.g. the 15th with offset 3 is cell 17; stays -1 when another month is
			// shown.
			initPos = calendar.get(Calendar.DAY_OF_MONTH) + firstWeekdayOffset - 1;
		}
		
		for (int i = 0; i < 42 ; i++) {
			int c = style.textColor;
			if (isPrevMonthDay(i)) {
				c = style.otherMonthTextColor;
			} else if (isNextMonthDay(i)) {
				c = style.otherMonthTextColor;
			} 
			
			if (initPos != -1) {
				if (i == initPos) {
					c = style.todayTextColor;
				}
			}
			
			String text = new StringBuilder().append(dayNumbers[i]).toString();
			
			int x = i % 7 + 1;
			int y = i / 7 + 1;
			
			//set color 
			style.datePaint.setColor(c);
			
			//set number
			float cellY = style.weekTop + style.weekHeight + (y - 1) * style.cellHeight;
			float textY = cellY + style.cellHeight * 3.0f / 4.0f;
			canvas.drawText(text, (x - 1) * style.cellWidth + (style.cellWidth - style.datePaint.measureText(text)) / 2, textY, style.datePaint);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		Log.d("anCalendar", "[onLayout] changed:"+((changed)?"new size":"not change")+" left:"+left+" top:"+top + " right:"+right+" bottom:"+bottom);
		if (changed) {
			style.calculateSize();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs: width is the screen width and height two fifths of the
		// screen height, e.g. 1920 px gives 768.
		style.width = getResources().getDisplayMetrics().widthPixels;
		style.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		
		int newWidthMS = MeasureSpec.makeMeasureSpec(style.width, MeasureSpec.EXACTLY);
		int newHeightMS = MeasureSpec.makeMeasureSpec(style.height, MeasureSpec.EXACTLY);
		setMeasuredDimension(newWidthMS, newHeightMS);
		
		// super.onMeasure turns the exact specs into the final measured size, replacing the call
		// above.
		super.onMeasure(newWidthMS, newHeightMS);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			float y = event.getY();
			if (y > (style.weekTop + style.weekHeight)) {
                // Reduces to column + row * 7, with column = floor(x / cellWidth) and row counted
                // from below the title band; column 2 in row 1 gives 9.
                downIndex = (int) (Math.floor(x / style.cellWidth) + 1) + ((int) (Math.floor((y - (style.weekTop + style.weekHeight)) / style.cellHeight) + 1)- 1) * 7 - 1;
                Log.d("anCalendar", "downIndex:"+downIndex);
				calendar.setTime(currentDate);
                // Leading and trailing cells belong to the adjacent months, so the month is
                // shifted before the day number is applied.
                if (isPrevMonthDay(downIndex)) {
                        calendar.add(Calendar.MONTH, -1);
                } else if (isNextMonthDay(downIndex)) {
                        calendar.add(Calendar.MONTH, 1);
                }
                calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[downIndex]);
                pressedDate = calendar.getTime();
                
            }
			// Redraws even for touches in the title band, where pressedDate is left as it was.
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (pressedDate != null) {
				startDate = endDate = pressedDate;
				if (onDayClickListener != null) {
					onDayClickListener.onDayClick(startDate);
				}
				pressedDate = null;
				invalidate();
			}
			break;
		}
		// Consuming every event keeps ACTION_UP coming to this listener after ACTION_DOWN.
		return true;
	}


	public void setOnItemClickListener(OnDayClickListener onDayClickListener) {
		this.onDayClickListener = onDayClickListener;
	}


}
