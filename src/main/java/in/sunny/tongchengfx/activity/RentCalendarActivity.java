/*
 * Lets the user pick a rental date range on a calendar and returns it to the calling activity.
 * onCreate makes this activity the DayPickerView's controller and wires the navigation bar
 * buttons. The picker then calls onDaySelected for each tap and onDateRangeSelected with the
 * chosen range. Those callbacks switch the title bar between a prompt and the next button, and
 * store the range's start and end times in fields. onClick puts those times into the result Intent
 * when next is pressed.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.calendarlistview.DateRange;
import in.sunny.tongchengfx.widget.calendarlistview.DayPickerController;
import in.sunny.tongchengfx.widget.calendarlistview.DayPickerView;
import in.sunny.tongchengfx.widget.calendarlistview.SelectedDay;

import java.util.Calendar;

public class RentCalendarActivity extends BaseActivity implements DayPickerController{

    private DayPickerView dayPicker;
    private long startTimeMillis;
    private long endTimeMillis;

    /**
     * Counts every tap since creation; its parity tells whether a range is half or fully chosen.
     */
    private int selectionCount = 0;
    @Override
    public final void onDaySelected(int year, int month, int day) {
        Log.e("Day Selected", day + " / " + month + " / " + year);
        selectionCount++;
        // Odd counts start a pair, so the title prompts for the end date and next is hidden. For
        // example, taps 1 and 3 hide next, while tap 2 shows it.
        if (selectionCount % 2 == 1) {
            findViewById(R.id.btn_next).setVisibility(View.GONE);
            findViewById(R.id.tv_titlebar_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_titlebar_title)).setText(getString(R.string.msg_rent_dateout));
        } else {
            ((TextView) findViewById(R.id.tv_titlebar_title)).setVisibility(View.GONE);
            findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onDateRangeSelected(DateRange<SelectedDay> selectedDays) {
        Log.e("Date range selected", selectedDays.getStartDay().toString() + " --> " + selectedDays.getEndDay().toString());
        // These fields keep the latest range and are read only by onClick.
        startTimeMillis = selectedDays.getStartDay().getCalendar().getTime();
        endTimeMillis = selectedDays.getEndDay().getCalendar().getTime();
    }

    @Override
    public final int getMaxYear() {
        Calendar calendar = Calendar.getInstance();
        // The picker allows dates up to the end of the year after the current one.
        return calendar.get(Calendar.YEAR) + 1;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            super.onBackPressed();
        } else if (v.getId() == R.id.btn_next) {
            Intent intent = new Intent();
            // Both extras are still 0 if no range callback has arrived yet.
            intent.putExtra("firstday", startTimeMillis);
            intent.putExtra("lastday", endTimeMillis);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calindar_rent);
        dayPicker = (DayPickerView)findViewById(R.id.pickerView);
        dayPicker.setController(this);

        navigationBar.setLeftBtn_1_OnClick(this);
        navigationBar.setRightBtn_1_OnClick(this);
        navigationBar.setRightBtn_1_Text(getString(R.string.str_ok));
    }
}
