/*
 * Maps day-picker styling attributes to positions. The DayPickerView array lists attribute ids in
 * a fixed order, and each DayPickerView_* constant is the index of one attribute inside that
 * array, so a styled-attributes lookup built from the array is read with these indexes.
 */
package in.sunny.tongchengfx;

public final class DayPickerStyleable {
	/**
	 * The 18 ids are positional: entry N belongs to the constant whose value is N, so inserting or
	 * reordering ids shifts every index that follows.
	 */
	public static final int[] DayPickerView = new int[] {
			2130771972, 2130771973,
			2130771974, 2130771975,
			2130771976, 2130771977, 2130771978,
			2130771979, 2130771980, 2130771981,
			2130771982, 2130771983,
			2130771984, 2130771985,
			2130771986, 2130771987,
			2130771988, 2130771989 };
	/**
	 * Indexes run from 0 to 17 with no gaps, matching the array length of 18.
	 */
	public static final int DayPickerView_colorCurrentDay = 0;
	public static final int DayPickerView_colorSelectedDayBackground = 1;
	public static final int DayPickerView_colorSelectedDayText = 2;
	public static final int DayPickerView_colorPreviousDay = 3;
	public static final int DayPickerView_colorNormalDay = 4;
	public static final int DayPickerView_colorMonthName = 5;
	public static final int DayPickerView_colorDayName = 6;
	public static final int DayPickerView_textSizeDay = 7;
	public static final int DayPickerView_textSizeMonth = 8;
	public static final int DayPickerView_textSizeDayName = 9;
	public static final int DayPickerView_headerMonthHeight = 10;
	public static final int DayPickerView_selectedDayRadius = 11;
	public static final int DayPickerView_calendarHeight = 12;
	public static final int DayPickerView_enablePreviousDay = 13;
	public static final int DayPickerView_currentDaySelected = 14;
	public static final int DayPickerView_drawRoundRect = 15;
	public static final int DayPickerView_firstMonth = 16;
	public static final int DayPickerView_lastMonth = 17;
}
