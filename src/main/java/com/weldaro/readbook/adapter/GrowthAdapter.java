/*
 * Binds growth-feed entries into item_growth_list rows through BaseQuickAdapter, which calls
 * convert once per shown row with that row's holder and data item. convert looks up the row's
 * views, styles the type badge by the item's type, then fills in the content and the formatted
 * time. The view fields are shared by all rows and reassigned on every convert call, so they only
 * point at the current row's views during that call.
 */
package com.weldaro.readbook.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.GrowthBean;
import com.weldaro.readbook.utils.DateUtils;

import java.util.List;

//成长动态
public class GrowthAdapter extends BaseQuickAdapter<GrowthBean.Growthcontent, BaseViewHolder> {


    private TextView title, contxte, txt_notice_time;
    LinearLayout linearLayout;

    public GrowthAdapter(List<GrowthBean.Growthcontent> data) {
        super(R.layout.item_growth_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowthBean.Growthcontent item) {

        linearLayout = (LinearLayout) helper.getView(R.id.linea_type);
        title = (TextView) helper.getView(R.id.txt_growth_type);
        contxte = (TextView) helper.getView(R.id.txt_notice_content);
        txt_notice_time = (TextView) helper.getView(R.id.txt_notice_time);

        // Only "task" and "coRead" restyle the badge, each with its own label, background drawable
        // and text color; any other type value leaves the badge as it already was.
        if (item.type.equals("task")) {
            title.setText("任务");
            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_growth_green));
            title.setTextColor(getContext().getResources().getColor(R.color.color_dominant_one));
        } else if (item.type.equals("coRead")) {
            title.setText("共读");
            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_growth_yuan));
            title.setTextColor(getContext().getResources().getColor(R.color.color_dominant_two));
        }

        // The title and time are cleared when null, so a null field never reaches setText.
        if (item.title != null) {
            contxte.setText(item.title);
        } else {
            contxte.setText("");
        }
        if (item.createdAt != null) {
            txt_notice_time.setText(DateUtils.DateFormat(item.createdAt, 1));
        } else {
            txt_notice_time.setText("");
        }

    }
}
