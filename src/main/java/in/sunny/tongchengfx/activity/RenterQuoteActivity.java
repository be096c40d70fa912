/*
 * Reservation quote screen for the FXResourceInfo passed in the "resourceInfo" extra. Tapping
 * either the check-in row or the check-out row opens RentCalendarActivity with request code 1. Its
 * result carries "firstday" and "lastday" in milliseconds; both are turned into Dates, swapped if
 * they are out of order, and shown as yyyy-MM-dd.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.FXResourceInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RenterQuoteActivity extends BaseActivity{

    private FXResourceInfo resourceInfo = null;

    private Date checkinDate;
    private Date checkoutDate;


    /**
     * Calendar adds nothing beyond new Date(timeMillis); the instant stays the same, and the time
     * zone only matters later, when the formatter prints it.
     */
    private static Date millisToDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.getTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing extra defaults to -1, which becomes one millisecond before the epoch
            // instead of failing.
            checkinDate = millisToDate(data.getLongExtra("firstday", -1));
            checkoutDate = millisToDate(data.getLongExtra("lastday", -1));

            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");


            //checkin date should always before checkout
            if (checkinDate.after(checkoutDate)){
                Date swap;
                swap = checkinDate;
                checkinDate = checkoutDate;
                checkoutDate = swap;
            }

            ((TextView) findViewById(R.id.tv_checkin)).setText(dateformat.format(checkinDate));
            ((TextView) findViewById(R.id.tv_checkout)).setText(dateformat.format(checkoutDate));

        }
    }


    @Override
    public void onClick(View v) {

        // Both rows use the same request code, so the result cannot tell which row was tapped;
        // both dates are always replaced together.
        switch (v.getId()) {
            case R.id.checkin_ll:
            case R.id.checkout_ll: {
                Intent intent = new Intent();
                intent.setClass(this, RentCalendarActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rent_quote);

        // Stays null if the launching intent has no "resourceInfo" extra.
        resourceInfo = getIntent().getParcelableExtra("resourceInfo");

        navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
        super.setNavigationBack();
        navigationBar.setTitle(getString(R.string.res_reservation));



        findViewById(R.id.checkin_ll).setOnClickListener(this);
        findViewById(R.id.checkout_ll).setOnClickListener(this);

    }
}
