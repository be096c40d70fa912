/*
 * Tests the date calendar used for a rental quote. The quote screen opens a calendar, and two days
 * in the next month's view are tapped latest-first. The quote must still show the earlier day as
 * check-in. A second test taps the centre of a bare CalendarView and checks that its listener
 * receives the selected start date.
 */
package in.sunny.tongchengfx.jobs;

import static in.sunny.tongchengfx.jobs.PublishKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.RenterQuoteActivity;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.server.TestBackend;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class Job13RentCalendarTest {

	@Test
	public void twoDaysPickedInTheCalendarAreShownInOrder() throws Exception {
		long owner = TestBackend.SERVER.addUser("13710000013", "", "landlord", "010");
		long resId = TestBackend.SERVER.addResource(owner, "海淀一居室", "近地铁", "", "010", 39.98, 116.31, 3000);
		// The server's JSON is turned into the parcelable FXResourceInfo that the quote screen
		// takes as its extra.
		FXResourceInfo resource = new FXResourceInfo(resource(resId));
		Activity quote = Screens.launch(RenterQuoteActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RenterQuoteActivity.class).putExtra("resourceInfo", resource));
		click(quote, R.id.checkin_ll);
		Activity calendar = Screens.next(quote);
		ViewGroup picker = calendar.findViewById(R.id.pickerView);
		// Child 1 of the picker is taken as next month; tapDay computes cell positions for next
		// month too, so both must agree.
		View nextMonth = picker.getChildAt(1);
		tapDay(nextMonth, 20); // check-out first: the quote screen shows the two days in order
		// After one tap the title asks for the leaving date, the back button shows and next stays
		// hidden until a second day is picked.
		assertEquals("请选择离开日期", text(calendar, R.id.tv_titlebar_title));
		assertTrue(calendar.findViewById(R.id.btn_back).isShown() && !calendar.findViewById(R.id.btn_next).isShown());
		tapDay(nextMonth, 12);
		assertTrue(calendar.findViewById(R.id.btn_next).isShown());
		click(calendar, R.id.btn_next);
		back(calendar, quote);

		// Expected dates are built from one month ahead, formatted "yyyy-MM-" plus the day; day 12
		// becomes check-in although it was tapped second.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, 1);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-");
		assertEquals(format.format(day.getTime()) + "12", text(quote, R.id.tv_checkin));
		assertEquals(format.format(day.getTime()) + "20", text(quote, R.id.tv_checkout));
	}

	@Test
	public void aDayTappedOnTheMonthCalendarIsToldToItsListener() {
		CalendarView month = new CalendarView(RuntimeEnvironment.getApplication());
		Date[] told = new Date[1];
		month.setOnItemClickListener(date -> told[0] = date);
		// The view is measured, laid out and drawn so it has a size before the touch.
		month.measure(0, 0);
		month.layout(0, 0, month.getMeasuredWidth(), month.getMeasuredHeight());
		month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
		long now = SystemClock.uptimeMillis();
		// A down and an up at the view's centre make a tap on whichever day is there.
		month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, month.getWidth() / 2f, month.getHeight() / 2f, 0));
		month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, month.getWidth() / 2f, month.getHeight() / 2f, 0));
		assertNotNull(told[0]);
		// The listener is given the same date the view now holds as its selected start date.
		assertEquals(month.getSelectedStartDate(), told[0]);
	}

	/** A tap on a day of a month view (header 50dp, six rows in 220dp, seven columns from Sunday). */
	private static void tapDay(View month, int dayOfMonth) {
		Calendar first = Calendar.getInstance();
		first.add(Calendar.MONTH, 1);
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Cells are counted from the Sunday column of the first row; for example, if the 1st is a
		// Wednesday (DAY_OF_WEEK 4, SUNDAY 1) then day 20 gives 3 + 19 = 22, which is column 1 of
		// row 3.
		int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + dayOfMonth - 1;
		int header = CommonUtils.dpToPx(month.getContext(), 50);
		// The 270dp month minus the 50dp header, split into six equal rows.
		int row = (CommonUtils.dpToPx(month.getContext(), 270) - header) / 6;
		// The x value is the centre of the cell's column, and y is the centre of its row below the
		// header.
		float x = month.getWidth() / 7f * (cell % 7 + 0.5f);
		float y = header + row * (cell / 7 + 0.5f);
		long now = SystemClock.uptimeMillis();
		month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
