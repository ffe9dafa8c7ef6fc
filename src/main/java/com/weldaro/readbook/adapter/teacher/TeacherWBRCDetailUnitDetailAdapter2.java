/*
 * Binds each unit bean to a compact row that shows only the unit's one-based number and its title,
 * without colours, state or click handling.
 */
package com.weldaro.readbook.adapter.teacher;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.view.custom.ShapeTextView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TeacherWBRCDetailUnitDetailAdapter2
        extends BaseQuickAdapter<WBRCBean.CoursesBean.UnitsBean, BaseViewHolder> {
    private final BaseActivity activity;

    public TeacherWBRCDetailUnitDetailAdapter2(List<WBRCBean.CoursesBean.UnitsBean> data, BaseActivity activity) {
        super(R.layout.item_teacher_wbrc_detail_unit_detail2, data);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, WBRCBean.CoursesBean.UnitsBean item) {
        final View view = helper.itemView;
        // Layout position starts at 0, so adding one gives the label; the first row shows 1 and
        // the twelfth shows 12.
        final int position = helper.getLayoutPosition();

        final ShapeTextView tvWbrcUnitNum = helper.getView(R.id.tv_wbrc_unit_num);
        final AppCompatTextView tvWbrcUnitTitle = helper.getView(R.id.tv_wbrc_unit_title);

        // Only these two views are filled; anything else in the row layout keeps whatever the
        // layout file defines.
        tvWbrcUnitNum.setText(String.valueOf(position + 1));
        tvWbrcUnitTitle.setText(item.getTitle());
    }
}
