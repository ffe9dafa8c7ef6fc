/*
 * List item holder for score entries, given the user's total score as text when it is built.
 * setData fills the description, points and time. The total-score header is shown only on the
 * first row, and the entry row is hidden there.
 */
package com.weldaro.readbook.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerMyScoresBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MyScoresHolder extends BaseViewHolder<ServerMyScoresBean.ScoresBean> {

    @BindView(R.id.item_total_score)
    TextView item_total_score;
    @BindView(R.id.ques_type)
    TextView mQuesType;
    /**
     * Total score text supplied by the caller; it appears only in the header of row 0.
     */
    String total_scores;
    @BindView(R.id.add_scores)
    TextView mAddScores;
    @BindView(R.id.score_time)
    TextView score_time;

    @BindView(R.id.rv_item)
    RelativeLayout mRvItemDg;

    public MyScoresHolder(ViewGroup parent, String total_scores) {
        super(parent, R.layout.item_myscore);
        this.total_scores = total_scores;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ServerMyScoresBean.ScoresBean data) {
        super.setData(data);
        mQuesType.setText(data.desc);
        mAddScores.setText(data.integral);
        score_time.setText(data.createTime);
        item_total_score.setText("我的总分：" + total_scores + "分");
        // Both branches set both visibilities because holders are recycled, so a holder reused
        // away from position 0 would otherwise keep the header. On row 0 the entry row is
        // INVISIBLE, not GONE, so it keeps its space while its data stays unseen.
        if (getPosition() == 0) {
            item_total_score.setVisibility(View.VISIBLE);
            mRvItemDg.setVisibility(View.INVISIBLE);
        } else {
            item_total_score.setVisibility(View.GONE);
            mRvItemDg.setVisibility(View.VISIBLE);
        }


    }
}
