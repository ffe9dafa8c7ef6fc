/*
 * Binds each unit bean to a white card on the publishing list, with the unit's one-based number on
 * an orange badge, its title and its subtitle. Every row after the first is pushed down by the
 * x36_ margin. Taps on the card reach the host through the adapter's child-click listener, which
 * receives the view and position.
 */
package com.weldaro.readbook.adapter.teacher;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TeacherWBRCPublishUnitDetailAdapter
        extends BaseQuickAdapter<WBRCBean.CoursesBean.UnitsBean, BaseViewHolder> {

    public TeacherWBRCPublishUnitDetailAdapter(List<WBRCBean.CoursesBean.UnitsBean> data) {
        super(R.layout.item_teacher_wbrc_publish_unit_detail, data);
        // Registering cl_unit makes card taps go to the child-click listener instead of the
        // item-click listener.
        addChildClickViewIds(R.id.cl_unit);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, WBRCBean.CoursesBean.UnitsBean item) {
        final View view = helper.itemView;
        // The layout position serves both the margin choice and the displayed number.
        final int position = helper.getLayoutPosition();

        // Only row 0 has no top margin; rows 1 and up get x36_, which separates cards without a
        // gap at the top of the list.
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

        // Both colours are fixed for every row, so they do not depend on the item's state.
        clUnit.setNormalColorByRes(R.color.white);
        tvUnitPosition.setNormalColorByRes(R.color.app_orange_new_1);
        // The number is position plus one, so the third row shows 3.
        tvUnitPosition.setText(String.valueOf(position + 1));
        tvUnit.setText(item.getTitle());
        tvUnitSub.setText(item.getSubtitle());
    }
}
