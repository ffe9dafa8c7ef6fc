/*
 * Shows a full-screen bottom dialog summarising a course (book cover and name, level, unit count,
 * start and end dates) and lets the user pick an end date from a BottomCalendarDialog. newInstance
 * packs the course bean and a showBottom flag into the arguments, and initView reads them back.
 * The flag sets the content height and whether the bottom bar is visible. With the bar shown, a
 * picked date only updates the text and the confirm button reports both dates to
 * OnDateSelectedListener; with it hidden, each valid pick is reported at once. Tapping outside the
 * content dismisses the dialog.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.databinding.DialogBottomWbrcPublishBinding;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

public class TeacherBottomWBRCPublishDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "TeacherBottomWBRCPublishDialog";

    private DialogBottomWbrcPublishBinding binding;
    private WBRCBean.CoursesBean bean;
    /**
     * Set only by a calendar pick, so it stays null even when tvEnd already shows the course's end
     * time.
     */
    private String endDate;
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * When true the content is x430 tall with the bottom bar visible; when false it is x464 tall
     * with the bar gone.
     */
    private boolean showBottom;

    public static TeacherBottomWBRCPublishDialog newInstance(WBRCBean.CoursesBean bean, boolean showBottom) {
        TeacherBottomWBRCPublishDialog dialog = new TeacherBottomWBRCPublishDialog();
        Bundle args = new Bundle();
        args.putParcelable("bundle_bean", bean);
        args.putBoolean("bundle_show_bottom", showBottom);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBottomWbrcPublishBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments nothing is filled in and no click listener is attached.
        if (arguments == null) {
            return;
        }
        bean = arguments.getParcelable("bundle_bean");
        showBottom = arguments.getBoolean("bundle_show_bottom");
        if (showBottom) {
            ViewUtil.setWidthAndHeight(binding.clDialog, DimenUtil.getWidthInPx(), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x430));
            ViewUtil.visible(binding.clDialogBottom);
        } else {
            ViewUtil.setWidthAndHeight(binding.clDialog, DimenUtil.getWidthInPx(), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x464));
            ViewUtil.gone(binding.clDialogBottom);
        }
        if (bean != null) {
            if (bean.getBook() != null) {
                // An empty or null cover URL falls back to the placeholder drawable, both drawn
                // with x12 corners.
                if (TextUtils.isEmpty(bean.getBook().getCover())) {
                    binding.ivBook.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                } else {
                    binding.ivBook.showRoundCorner(activity, context, bean.getBook().getCover(), R.dimen.x12);
                }
                binding.tvBook.setText(bean.getBook().getName());
            }
            if (bean.getCourse() != null) {
                binding.tvLevel.setText(getString(R.string.reading_12, bean.getCourse().getLevel()));
            }
            if (NullUtil.isListNotNull(bean.getUnits())) {
                // Shows the number of units, e.g. a list of 4 units passes 4 into the format
                // string.
                binding.tvUnits.setText(getString(R.string.teacher_20, bean.getUnits().size()));
            }
            if (bean.getClassCourse() != null) {
                binding.tvStart.setText(TimeUtil.formatData("yyyy-MM-dd", bean.getClassCourse().getStartTime()));
                binding.tvEnd.setText(TimeUtil.formatData("yyyy-MM-dd", bean.getClassCourse().getEndTime()));
            } else {
                // With no class course, the start date is today, built from the current epoch
                // millis divided by 1000 (seconds). The end date is left unset.
                binding.tvStart.setText(TimeUtil.formatData("yyyy-MM-dd", System.currentTimeMillis() / 1000));
            }
        }
        binding.layout.setOnClickListener(this);
        binding.clDialog.setOnClickListener(this);
        // The end-date view opens the calendar; the confirm button, inside the bottom bar, reports
        // the dates.
        binding.vEnd.setOnClickListener(this);
        binding.tvYes.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the base class's isNo() reports true, leaving the window unchanged.
        if (isNo()) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomToTopAnim;
        // Full-screen window, so the outer layout covers the screen and catches taps outside the
        // content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The id is read before this check, but no branch runs when isNo() is true.
        if (isNo()) {
            return;
        }
        if (viewId == R.id.layout) {
            // The outer area dismisses with state loss allowed, so it works even after state has
            // been saved.
            dismissAllowingStateLoss();
        } else if (viewId == R.id.cl_dialog) {
            // clicks inside the dialog content must not dismiss it
        } else if (viewId == R.id.v_end) {
            BottomCalendarDialog bottomCalendarDialog = BottomCalendarDialog.newInstance();
            bottomCalendarDialog.setOnDateSelectedListener(date -> {
                String[] dateList = date.split("-");
                // A string that does not split into exactly three parts leaves endDate and tvEnd
                // unchanged.
                if (dateList.length != 3) {
                    return;
                }
                // pad month and day to two digits
                if (Integer.parseInt(dateList[1]) < 10) {
                    dateList[1] = "0" + dateList[1];
                }
                if (Integer.parseInt(dateList[2]) < 10) {
                    dateList[2] = "0" + dateList[2];
                }
                // For example Y-3-5 becomes Y-03-05; parts already two digits pass through as they
                // are.
                endDate = dateList[0] + "-" + dateList[1] + "-" + dateList[2];
                binding.tvEnd.setText(endDate);
                if (!showBottom) {
                    if (onDateSelectedListener != null) {
                        // The dates come from the two TextViews, so the start is whatever initView
                        // showed.
                        onDateSelectedListener.onDateSelected(binding.tvStart.getText().toString(), binding.tvEnd.getText().toString());
                    }
                }
            });
            bottomCalendarDialog.show(getParentFragmentManager(), BottomCalendarDialog.TAG);
        } else if (viewId == R.id.tv_yes) {
            // Confirm does not dismiss the dialog; it either shows a toast or calls the listener,
            // which may do nothing if none is set.
            if (TextUtils.isEmpty(endDate)) {
                ToastUtil.shortCenter(R.string.question_31);
            } else {
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(binding.tvStart.getText().toString(), binding.tvEnd.getText().toString());
                }
            }
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String startDate, String endDate);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }
}
