/*
 * Binds each unit bean to a white card showing the unit's one-based number on a green badge, its
 * title, its subtitle and its front text. No field of the item changes the colours or visibility
 * here, so every row looks alike apart from its text.
 */
package com.weldaro.readbook.adapter.teacher;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TeacherWBRCDetailUnitDetailAdapter
        extends BaseQuickAdapter<WBRCBean.CoursesBean.UnitsBean, BaseViewHolder> {
    private final BaseActivity activity;

    public TeacherWBRCDetailUnitDetailAdapter(List<WBRCBean.CoursesBean.UnitsBean> data, BaseActivity activity) {
        super(R.layout.item_teacher_wbrc_detail_unit_detail, data);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, WBRCBean.CoursesBean.UnitsBean item) {
        final View view = helper.itemView;
        // The shown number is the holder's layout position plus one, so the first row reads 1 and
        // the fifth reads 5.
        final int position = helper.getLayoutPosition();

        final ShapeConstraintLayout clUnit = helper.getView(R.id.cl_unit);
        final ShapeTextView tvUnitPosition = helper.getView(R.id.tv_unit_position);
        final AppCompatTextView tvUnit = helper.getView(R.id.tv_unit);
        final AppCompatTextView tvUnitSub = helper.getView(R.id.tv_unit_sub);
        final AppCompatTextView tvUnitFront = helper.getView(R.id.tv_unit_front);
        final AppCompatImageView ivUnitFront = helper.getView(R.id.iv_unit_front);

        // Card and badge colours are set on every bind so that a recycled holder takes these fixed
        // colours whatever it showed before.
        clUnit.setNormalColorByRes(R.color.white);
        tvUnitPosition.setNormalColorByRes(R.color.app_green_new_4);
        tvUnitPosition.setText(String.valueOf(position + 1));
        tvUnit.setText(item.getTitle());
        tvUnitSub.setText(item.getSubtitle());
        // The front text and its image are made visible on each bind, so their visibility in the
        // layout file does not decide whether they appear.
        ViewUtil.visible(tvUnitFront);
        tvUnitFront.setText(item.getFrontText());
        ViewUtil.visible(ivUnitFront);
    }
}
