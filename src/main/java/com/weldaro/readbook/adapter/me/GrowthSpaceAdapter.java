/*
 * Lists growth records, each with a type badge, a title and a formatted creation date. Badges are
 * styled only for the "task" and "coRead" types, which get an outlined badge with white fill in
 * green and blue respectively.
 */
package com.weldaro.readbook.adapter.me;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.me.GrowthSpaceBean;
import com.weldaro.readbook.util.DateUtil;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.List;

public class GrowthSpaceAdapter extends BaseQuickAdapter<GrowthSpaceBean.DataBean.GrowthBean, BaseViewHolder> {

    public GrowthSpaceAdapter(List<GrowthSpaceBean.DataBean.GrowthBean> data) {
        super(R.layout.item_growth_space, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GrowthSpaceBean.DataBean.GrowthBean item) {
        View itemView = holder.itemView;

        int position = holder.getLayoutPosition();
        ShapeTextView tvType = (ShapeTextView) holder.getView(R.id.tv_type);
        AppCompatTextView tvTitle = (AppCompatTextView) holder.getView(R.id.tv_title);
        AppCompatTextView tvDate = (AppCompatTextView) holder.getView(R.id.tv_date);

        // Both branches set the same shape, fill and stroke width, and differ only in text and
        // colour. Any other type leaves the badge with the text and style the view already had.
        if (item.getType().equals("task")) {
            tvType.setText(R.string.growth_space_1);
            tvType.setShape(1);
            tvType.setNormalColorByRes(R.color.white);
            tvType.setStrokeColorByRes(R.color.app_green);
            tvType.setStrokeWidthByRes(R.dimen.x2);
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green));
        } else if (item.getType().equals("coRead")) {
            tvType.setText(R.string.growth_space_2);
            tvType.setShape(1);
            tvType.setNormalColorByRes(R.color.white);
            tvType.setStrokeColorByRes(R.color.app_blue);
            tvType.setStrokeWidthByRes(R.dimen.x2);
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.app_blue));
        }
        tvTitle.setText(item.getTitle());
        // The date is formatted with DateUtil mode 1, and a null creation time leaves the date
        // text unchanged.
        if (item.getCreatedAt() != null) {
            tvDate.setText(DateUtil.DateFormat(item.getCreatedAt(), 1));
        }
    }
}
