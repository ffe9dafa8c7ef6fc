/*
 * Full-screen date picker that starts at today and shows the month view. On confirm it builds a
 * "year-month-day" string from the selected day and hands it to OnDateSelectedListener, but only
 * when checkData reports a day later than today. A missing selection or a date not later than
 * today shows a toast and keeps the dialog open. The selection color and the confirm text color
 * follow the app's user type.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogBottomCalendarBinding;
import com.weldaro.readbook.util.DateUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.prolificinteractive.materialcalendarview.CalendarMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BottomCalendarDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "BottomCalendarDialog";

    /**
     * Holds the last string built on confirm and is not cleared, so it is null only until the
     * first confirm with a selected day.
     */
    private String date;
    private OnDateSelectedListener onDateSelectedListener;

    private DialogBottomCalendarBinding binding;

    public static BottomCalendarDialog newInstance() {
        return new BottomCalendarDialog();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBottomCalendarBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        //初始化日历
        binding.calendarView.state().edit().setFirstDayOfWeek(1)
                .setMinimumDate(DateUtil.getDate(DateUtil.currentDate())) // 设置最小日期（今天  所以选不了历史）
                .setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        // Cleared at start, so a confirm before any day is tapped finds no selected date and shows
        // the question_36 toast.
        binding.calendarView.clearSelection();
        binding.tvNo.setOnClickListener(this);
        binding.tvYes.setOnClickListener(this);

        //设置颜色
        if (App.getApp().getUserType() == 1) {
            binding.calendarView.setSelectionColor(ContextCompat.getColor(context, R.color.app_green_new_1));
            binding.tvYes.setTextColor(ContextCompat.getColor(context, R.color.app_green_new_1));
        } else if (App.getApp().getUserType() == 2) {
            binding.calendarView.setSelectionColor(ContextCompat.getColor(context, R.color.app_orange_new_1));
            binding.tvYes.setTextColor(ContextCompat.getColor(context, R.color.app_orange_new_1));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same guards as isNo are written out here: the method returns if the dialog, window,
        // context or activity is missing, or if the activity is finishing.
        if (null == this.getDialog() || null == this.getDialog().getWindow() || null == context || null == activity) {
            return;
        }
        if (activity.isFinishing() || !isAdded()) {
            return;
        }
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (isNo()) return;
        if (id == R.id.tv_no) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_yes) {
            if (null != binding.calendarView.getSelectedDate()) {
                // The month index is zero-based, so +1 makes it calendar style: an index of 2
                // gives 3. No zero padding is added (e.g. "…-3-5"), which the yyyy-MM-dd parser in
                // checkData still accepts.
                date = binding.calendarView.getSelectedDate().getYear() + "-" + (binding.calendarView.getSelectedDate().getDate().getMonth() + 1) + "-" + binding.calendarView.getSelectedDate().getDay();
            }
            if (TextUtils.isEmpty(date)) {
                ToastUtil.shortCenter(R.string.question_36);
            } else {
                // Today passes the calendar's minimum but gives an interval of 0, so it is
                // rejected with the question_37 toast.
                if (checkData(date) > 0) {
                    // The listener is optional; without one a valid date just dismisses the
                    // dialog.
                    if (null != onDateSelectedListener) onDateSelectedListener.onDateSelected(date);
                    dismissAllowingStateLoss();
                } else {
                    ToastUtil.shortCenter(R.string.question_37);
                }
            }
        }
    }

    /**
     * 检查日期是否比当前日期晚
     *
     * @param val 日期
     * @return >0不是今天可以使用 <=0不能使用
     */
    private int checkData(String val) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // If parsing val fails, d1 keeps this current-time value.
        Date d1 = new Date();
        Date date = new Date(System.currentTimeMillis());

        try {
            d1 = sdf.parse(val);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Formatting and parsing the current time again removes the time of day, so both dates are
        // midnight in the default time zone before the days are counted.
        String time = sdf.format(date);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateUtil.getIntervalDays(date, d1);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
