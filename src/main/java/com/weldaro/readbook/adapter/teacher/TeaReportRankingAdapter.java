/*
 * Binds one row of the teacher's student ranking list. Each row shows a medal or a rank number, a
 * row background color, the student name, the total score, the completion percentage and a vote
 * icon. For a non-null bean, both branches of every toggle are set. Because of this, a holder
 * recycled from another row is fully overwritten.
 */
package com.weldaro.readbook.adapter.teacher;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.teacher.TeaReportRankingBean;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.List;

public class TeaReportRankingAdapter extends BaseQuickAdapter<TeaReportRankingBean.ListBean, BaseViewHolder> {

    private final BaseActivity activity;

    public TeaReportRankingAdapter(List<TeaReportRankingBean.ListBean> list, BaseActivity activity) {
        // Rows inflate item_teacher_report_ranking, and the given list becomes the data that
        // BaseQuickAdapter binds from.
        super(R.layout.item_teacher_report_ranking, list);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeaReportRankingBean.ListBean bean) {
        View convertView = holder.itemView;
        int position = holder.getLayoutPosition();
        ShapeConstraintLayout sclStuRanking = holder.getView(R.id.scl_stu_ranking);
        AppCompatImageView ivRankingMedal = holder.getView(R.id.iv_ranking_medal_123);
        ShapeTextView ivRankingMedalValue = holder.getView(R.id.iv_ranking_medal_value);
        AppCompatTextView tvStudentName = holder.getView(R.id.tv_ranking_student_name);
        AppCompatTextView tvCumulativeScore = holder.getView(R.id.tv_ranking_cumulative_score);
        AppCompatTextView tvCompletionRate = holder.getView(R.id.tv_ranking_completion_rate);
        AppCompatImageView ivRankingVote = holder.getView(R.id.iv_ranking_vote);


        // 判断名次：前三名显示奖牌，其余显示名次数字
        if (null != bean) {
            // Each of ranks 1 to 3 pairs its own medal drawable with its own background color
            // resource for the row. The medal view is shown and the number view is hidden.
            if (bean.getRankNumber() == 1) {
                ViewUtil.visible(ivRankingMedal);
                ViewUtil.gone(ivRankingMedalValue);
                ivRankingMedal.setImageResource(R.drawable.ic_report_medal1);
                sclStuRanking.setNormalColorByRes(R.color.color_course_progress);
            } else if (bean.getRankNumber() == 2) {
                ViewUtil.visible(ivRankingMedal);
                ViewUtil.gone(ivRankingMedalValue);
                ivRankingMedal.setImageResource(R.drawable.ic_report_medal2);
                sclStuRanking.setNormalColorByRes(R.color.color_course_green_bg_60);
            } else if (bean.getRankNumber() == 3) {
                ViewUtil.visible(ivRankingMedal);
                ViewUtil.gone(ivRankingMedalValue);
                ivRankingMedal.setImageResource(R.drawable.ic_report_medal3);
                sclStuRanking.setNormalColorByRes(R.color.answer_no);
            } else {
                // Any other rank, including 0 or a negative value, is printed as plain digits on a
                // white background. For example, rank 7 shows "7".
                ViewUtil.gone(ivRankingMedal);
                ViewUtil.visible(ivRankingMedalValue);
                ivRankingMedalValue.setText(String.valueOf(bean.getRankNumber()));
                sclStuRanking.setNormalColorByRes(R.color.white);
            }



            // An empty name clears the view, so a reused holder does not keep the previous row's
            // name. A null name is not equal to "", so it is still passed on.
            if (!"".equals(bean.getStudentName())) {
                tvStudentName.setText(bean.getStudentName());
            } else {
                tvStudentName.setText("");
            }

            // Converting with String.valueOf keeps setText from treating a numeric score as a
            // string resource id.
            tvCumulativeScore.setText(String.valueOf(bean.getSumScore()));

            // The percent sign is appended to the raw value, e.g. "85" shows as "85%". An empty
            // value clears the text.
            if (!"".equals(bean.getCompletePercent())) {
                tvCompletionRate.setText(bean.getCompletePercent() + "%");
            } else {
                tvCompletionRate.setText("");
            }

            // 是否点赞
            if (bean.getHaveZan() == 1) {
                ivRankingVote.setImageResource(R.drawable.ic_report_vote);
            } else {
                ivRankingVote.setImageResource(R.drawable.ic_report_no_vote);
            }
        }
    }
}
