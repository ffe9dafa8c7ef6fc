/*
 * Shows a month calendar that starts on Sunday and does not allow dates before today, and lets the
 * user confirm or cancel a selection. Cancel just closes the screen. Confirm builds a
 * "year-month-day" string from the selection, then checkData parses it and compares it with today
 * at midnight using DateUtils.getIntervalDays. Only a result above zero posts a CalendarEvent on
 * the default EventBus and closes the screen; otherwise a short message asks for a valid date.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.CalendarEvent;
import com.weldaro.readbook.utils.DateUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.T;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择日期
 */

public class TeacherCalendarActivity extends Activity {

    @BindView(R.id.calendarView)
    MaterialCalendarView mcv;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_ok)
    TextView tv_ok;


    private String okStringDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView; Android rejects window features requested after content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.act_calendar_view);
        // Binding has to follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        mcv.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMinimumDate(DateUtils.getDate(DateUtils.currentDate()))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        // Starts with nothing selected, so pressing OK before picking leads to the "please choose
        // a date" prompt.
        mcv.clearSelection();

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mcv.getSelectedDate() != null) {
                    // java.util.Date months are zero-based, so one is added; month index 2 becomes
                    // "3". Month and day are not zero-padded.
                    okStringDate = mcv.getSelectedDate().getYear() + "-" + (mcv.getSelectedDate().getDate().getMonth() + 1)
                            + "-" + mcv.getSelectedDate().getDay();
                }
                L.e("日期已选择：" + okStringDate);
                if (TextUtils.isEmpty(okStringDate)) {
                    T.showShort(TeacherCalendarActivity.this, "请选择日期");
                } else {
                    int result=checkData(okStringDate);
                    // A zero or negative interval from checkData is treated as an invalid choice.
                    if (result>0) {
                        EventBus.getDefault().post(new CalendarEvent("CalendarEvent", okStringDate));
                        finish();
                    }else {
                        T.showShort(TeacherCalendarActivity.this, "请选择正确日期");
                    }
                }
            }
        });
    }

    /**
     * Returns the day interval between today's midnight and the parsed selection, as computed by
     * DateUtils.getIntervalDays.
     */
    private int checkData(String okStringDate) {
        int days=0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Date today = new Date(System.currentTimeMillis());
        try {
            // Unpadded values such as "3" still parse under "MM" because numeric fields accept
            // fewer digits; if parsing fails, date keeps the current time.
            date = sdf.parse(okStringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //String格式根据上面的格式生成
        String currentDate = sdf.format(today);
        try {
            today = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        days=DateUtils.getIntervalDays(today,date);
        L.e("时间差："+days);
        return days;
    }
}
