/*
 * Shows one student's progress through a list of units, with each card carrying the unit number,
 * title, subtitle and a status label. The label text, its colour, the number badge colour and a
 * mask over the card all come from the unit state. States 0 and 1 show the mask with a green
 * label, and state 2 gives a yellow label without the mask. State 3 gives an orange label that
 * counts the days since the student's unit record was last updated. Taps on the card reach the
 * host through the adapter's child-click listener.
 */
package com.weldaro.readbook.adapter.teacher;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TeacherWBRCDetailUnitDetailStudentAdapter
        extends BaseQuickAdapter<WBRCBean.CoursesBean.UnitsBean, BaseViewHolder> {

    public TeacherWBRCDetailUnitDetailStudentAdapter(List<WBRCBean.CoursesBean.UnitsBean> data) {
        super(R.layout.item_teacher_wbrc_detail_unit_detail_student, data);
        // Registering the card id routes its taps to the child-click listener, where the host gets
        // the view and position, rather than to the item-click listener.
        addChildClickViewIds(R.id.cl_unit);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, WBRCBean.CoursesBean.UnitsBean item) {
        final View view = helper.itemView;
        final int position = helper.getLayoutPosition();

        // The first row has no top margin and every later row gets the x36_ dimension, so rows are
        // spaced apart without a gap above the list.
        if (position == 0) {
            ViewUtil.setMargins(getContext(), view, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargins(getContext(), view, 0, R.dimen.x36_, 0, 0);
        }

        final ShapeConstraintLayout clUnit = helper.getView(R.id.cl_unit);
        final ShapeTextView tvUnitPosition = helper.getView(R.id.tv_unit_position);
        final AppCompatTextView tvUnit = helper.getView(R.id.tv_unit);
        final AppCompatTextView tvUnitSub = helper.getView(R.id.tv_unit_sub);
        final AppCompatTextView tvUnitFront = helper.getView(R.id.tv_unit_front);
        final AppCompatImageView ivUnitFront = helper.getView(R.id.iv_unit_front);
        final AppCompatTextView tvUnitBtn = helper.getView(R.id.tv_unit_btn);
        final ShapeView vUnitMask = helper.getView(R.id.v_unit_mask);
        final AppCompatTextView tvUnitState = helper.getView(R.id.tv_unit_state);
        final AppCompatImageView ivUnitState = helper.getView(R.id.iv_unit_state);

        clUnit.setNormalColorByRes(R.color.white);
        tvUnitPosition.setText(String.valueOf(position + 1));
        tvUnit.setText(item.getTitle());
        tvUnitSub.setText(item.getSubtitle());

        // Each branch sets the badge colour, mask and label together; a state value outside 0 to 3
        // matches no branch and leaves those views as they were.
        final int unitState = item.getUnitState();
        if (unitState == 0 || unitState == 1) {
            tvUnitPosition.setNormalColorByRes(R.color.app_green_new_1);

            // The mask appears only for states 0 and 1; states 2 and 3 hide it explicitly so that
            // a recycled row does not keep a mask from an earlier bind.
            ViewUtil.visible(vUnitMask);

            ViewUtil.visible(tvUnitState);
            tvUnitState.setText(R.string.teacher_35);
            tvUnitState.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green_new_1));
        } else if (unitState == 2) {
            tvUnitPosition.setNormalColorByRes(R.color.app_yellow);

            ViewUtil.gone(vUnitMask);

            ViewUtil.visible(tvUnitState);
            tvUnitState.setText(R.string.teacher_36);
            tvUnitState.setTextColor(ContextCompat.getColor(getContext(), R.color.app_yellow));
        } else if (unitState == 3) {
            tvUnitPosition.setNormalColorByRes(R.color.app_orange_new_1);

            ViewUtil.gone(vUnitMask);

            ViewUtil.visible(tvUnitState);
            // Show how many days have passed since the student's last update of this unit
            if (item.getStudentUnit() != null) {
                // Both sides are in seconds: current milliseconds divided by 1000 are compared
                // with updatedAt, and days are counted only when the current time is later.
                if ((System.currentTimeMillis() / 1000) > item.getStudentUnit().getUpdatedAt()) {
                    // Both instants are first formatted as yyyy-MM-dd strings before
                    // TimeUtil.calcIntervalDays gets them, so the time of day is dropped before
                    // the interval is taken.
                    int day = TimeUtil.calcIntervalDays(TimeUtil.formatData("yyyy-MM-dd",
                            System.currentTimeMillis() / 1000),
                            TimeUtil.formatData("yyyy-MM-dd", item.getStudentUnit().getUpdatedAt()));
                    // A count of zero uses the teacher_39 text; any other count fills teacher_37
                    // with the number, for example 3 for an update three dates back.
                    if (day == 0) {
                        tvUnitState.setText(getContext().getString(R.string.teacher_39));
                    } else {
                        tvUnitState.setText(getContext().getString(R.string.teacher_37, day));
                    }
                } else {
                    // An updatedAt equal to or later than the current second falls back to the
                    // same teacher_39 text as a zero-day count.
                    tvUnitState.setText(getContext().getString(R.string.teacher_39));
                }
            } else {
                // Without a student unit record there is no time to compare, so the teacher_39
                // text is shown.
                tvUnitState.setText(getContext().getString(R.string.teacher_39));
            }
            tvUnitState.setTextColor(ContextCompat.getColor(getContext(), R.color.app_orange_new_1));
        }
    }
}
