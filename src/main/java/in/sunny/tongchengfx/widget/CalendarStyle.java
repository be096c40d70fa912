/*
 * Holds sizes, colors and paints for a month grid made of one weekday header row and six week rows
 * across seven columns. calculateSize derives these values from width, height and density, which
 * must be set first. It also reads textColor and selectedBgColor at that moment, so later color
 * changes need another call.
 */
package in.sunny.tongchengfx.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

/**
 * CalendarView 的尺寸、颜色和画笔
 */
public class CalendarStyle {

	public float density;
	public int width;
	public int height;
	public float weekTop;
	public float weekHeight;
	public float cellWidth;
	public float cellHeight;
	public float borderWidth;

	public int bgColor = Color.WHITE;
	public int pressedBgColor = Color.parseColor("#CCFFFF");
	public int selectedBgColor = Color.parseColor("#99CCFF");
	public int textColor = Color.BLACK;
	public int otherMonthTextColor = Color.GRAY;
	public int todayTextColor = Color.RED;

	public Paint cellBgPaint;
	public Paint borderPaint;
	public Paint weekTextPaint;
	public Paint datePaint;
	public Path borderPath;

	public String[] monthNames = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
	// 周一为一周的第一天
	public String[] weekNames = { "一", "二", "三", "四", "五", "六", "日" };

	public void calculateSize() {
		weekTop = 0;
		// The header takes nine tenths of a seventh of the height: with height 700 and width 700,
		// weekHeight is 90, cellHeight is (700-90)/6 ≈ 101.7 and cellWidth is 100.
		weekHeight = height / 7f * 0.9f;
		cellHeight = (height - weekTop - weekHeight) / 6f;
		cellWidth = width / 7f;
		// At least one pixel: density 3 gives 1.5 and density 1 gives 1.
		borderWidth = Math.max(1, 0.5f * density);

		borderPaint = new Paint();
		borderPaint.setColor(Color.parseColor("#CCCCCC"));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);

		weekTextPaint = new Paint();
		weekTextPaint.setColor(textColor);
		weekTextPaint.setAntiAlias(true);
		weekTextPaint.setTextSize(weekHeight * 0.6f);
		weekTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

		datePaint = new Paint();
		datePaint.setColor(textColor);
		datePaint.setAntiAlias(true);
		datePaint.setTextSize(cellHeight * 0.5f);

		cellBgPaint = new Paint();
		cellBgPaint.setAntiAlias(true);
		cellBgPaint.setStyle(Paint.Style.FILL);
		cellBgPaint.setColor(selectedBgColor);

		// 网格线
		borderPath = new Path();
		borderPath.moveTo(0, weekTop);
		borderPath.rLineTo(width, 0);
		// Seven horizontal lines: the header's bottom edge and the bottom of each of the six rows,
		// the last one at height.
		for (int i = 0; i <= 6; i++) {
			borderPath.moveTo(0, weekTop + weekHeight + i * cellHeight);
			borderPath.rLineTo(width, 0);
		}
		// Six inner vertical lines span the header and rows; the outer left and right edges are
		// not drawn.
		for (int i = 1; i < 7; i++) {
			borderPath.moveTo(i * cellWidth, weekTop);
			borderPath.rLineTo(0, height - weekTop);
		}
	}
}
