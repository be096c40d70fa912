/*
 * Checks that the compiled resources match what the app's code reads: the order of the day
 * picker's styleable attributes, and the sizes of two string arrays.
 */
package in.sunny.tongchengfx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class ResourcesTest {

	@Test
	public void dayPickerReadsTheAttrsDeclaredInResources() {
		// Order matters here: a styleable array is read by index. Swapping two entries would make
		// the picker read one attribute's value as another's.
		assertArrayEquals(new int[] { R.attr.colorCurrentDay, R.attr.colorSelectedDayBackground,
				R.attr.colorSelectedDayText, R.attr.colorPreviousDay, R.attr.colorNormalDay,
				R.attr.colorMonthName, R.attr.colorDayName, R.attr.textSizeDay, R.attr.textSizeMonth,
				R.attr.textSizeDayName, R.attr.headerMonthHeight, R.attr.selectedDayRadius,
				R.attr.calendarHeight, R.attr.enablePreviousDay, R.attr.currentDaySelected,
				R.attr.drawRoundRect, R.attr.firstMonth, R.attr.lastMonth },
				DayPickerStyleable.DayPickerView);
	}

	@Test
	public void arraysHoldTheItemsTheCodeIndexes() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// The error list must hold at least 25 entries for the code's indexes. The two fee type
		// arrays need equal lengths so one position selects matching items in both.
		assertTrue(res.getStringArray(R.array.error_utils).length >= 25);
		assertEquals(res.getStringArray(R.array.fee_type_items).length,
				res.getStringArray(R.array.fee_type_items2).length);
	}
}
