/*
 * Lists grade entries in the class-report row layout, setting each row's name and hiding the
 * divider under the last row. BaseQuickAdapter creates the holders and calls convert once for each
 * bound item.
 */
package com.weldaro.readbook.adapter.home;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.init.InitBean;
import com.weldaro.readbook.util.ViewUtil;

import java.util.List;

public class HomeGradeClassAdapter extends BaseQuickAdapter<InitBean.DataBean.ThrComBean.GradeBean, BaseViewHolder> {

    public HomeGradeClassAdapter(List<InitBean.DataBean.ThrComBean.GradeBean> data) {
        super(R.layout.item_class_report, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InitBean.DataBean.ThrComBean.GradeBean item) {
        View itemView = holder.itemView;

        // With 3 grades and no headers, positions run 0 to 2 and getItemCount() - 1 is 2, so only
        // the third row loses its divider.
        int position = holder.getLayoutPosition();
        AppCompatTextView tv = (AppCompatTextView) holder.getView(R.id.tv);
        View vLine = holder.getView(R.id.v_line);

        // An empty or null name leaves the text view unchanged.
        if (!TextUtils.isEmpty(item.getName())) {
            tv.setText(item.getName());
        }

        if (position == getItemCount() - 1) {
            ViewUtil.gone(vLine);
        } else {
            ViewUtil.visible(vLine);
        }
    }
}
