/*
 * Lists score-change records, each with its description, points and time, and shows a header with
 * the user's total score above the first row only. The total is read from the "totalScore"
 * preference on every bind, so it shows whatever was stored last rather than a sum of the listed
 * items.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerMyScoresBean;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;

import java.util.List;

public class MyScoresAdapter extends BaseQuickAdapter<ServerMyScoresBean.ScoresBean, BaseViewHolder> {

    private Context mContext;
    String total_score = "0";

    public MyScoresAdapter(Context mContext, int layouId, List<ServerMyScoresBean.ScoresBean> data) {
        super(layouId, data);
        this.alldata = data;
        this.mContext = mContext;
    }

    List<ServerMyScoresBean.ScoresBean> alldata;

    @Override
    protected void convert(BaseViewHolder helper, ServerMyScoresBean.ScoresBean item) {
        total_score = SPUtils.getString(mContext, "totalScore", "");
        // Position 0 shows the header, so a stored "120" yields "我的总分：120分" and an empty
        // preference yields "我的总分：分"; every other row hides the header, so a recycled first-row
        // holder does not carry it onto later rows.
        if (helper.getLayoutPosition() == 0) {
            L.e("pos-0-->" + helper.getLayoutPosition());
            helper.setText(R.id.item_total_score, "我的总分：" + total_score + "分");
            helper.getView(R.id.rl_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.ques_type, item.desc);
            helper.setText(R.id.add_scores, item.integral);
            helper.setText(R.id.score_time, item.createTime);
        } else {
            L.e("pos-n-->" + helper.getLayoutPosition());
            helper.getView(R.id.rl_title).setVisibility(View.GONE);
            helper.setText(R.id.ques_type, item.desc);
            helper.setText(R.id.add_scores, item.integral);
            helper.setText(R.id.score_time, item.createTime);
        }
    }
}
