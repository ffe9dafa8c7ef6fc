/*
 * Lists each student's result for a class task: avatar, name, total score, three part scores and a
 * link to review subjective answers. convert fills the header fields, then lookOver enables or
 * greys out the review link by the subjective score, and comStatues runs changeState on the
 * reading, objective and subjective scores. A score equal to the text "-1" is treated as having no
 * value throughout. The Activity passed to the constructor is the one used to start the review
 * screen.
 */
package com.weldaro.readbook.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.ServerManagerBean;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.utils.SPUtils;

import java.util.List;

public class ManagerAdapter extends BaseQuickAdapter<ServerManagerBean.ClassTasksBean, BaseViewHolder> {

    private Activity activity;

    public ManagerAdapter(List<ServerManagerBean.ClassTasksBean> datas, Activity activity) {
        super(R.layout.item_task, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerManagerBean.ClassTasksBean item) {
        ImageLoaderUtils.displayRound_circle(getContext(), App.getApp().getUserType() == 1, (ImageView) helper.getView(R.id.stu_icon), "https://files.example/media" + item.headImg);
        helper.setText(R.id.stu_name, item.studentName);
        helper.setText(R.id.stu_all_score, item.score.total + "");
        lookOver(helper, item);
        comStatues(helper, item);
    }

    /**
     * 点击查看主观题
     */
    private void lookOver(BaseViewHolder helper, ServerManagerBean.ClassTasksBean item) {
        // Only a subjective score other than "-1" enables the review link; both branches set the
        // link color, the total's color and the trailing arrow, so a recycled row never keeps the
        // other state's look.
        if (!item.score.subject.equals("-1")) {
            helper.getView(R.id.tv_do_mark).setEnabled(true);
            ((TextView) helper.getView(R.id.tv_do_mark)).setTextColor(getContext().getResources().getColor(R.color.blue_5297FD));
            ((TextView) helper.getView(R.id.stu_all_score)).setTextColor(getContext().getResources().getColor(R.color.orange_f76031));
            ((TextView) helper.getView(R.id.tv_do_mark)).setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.blue_manager_right), null);
            helper.getView(R.id.tv_do_mark).setOnClickListener(view -> {
                // The stored "sid" preference is compared with the row's sid: a match sets
                // isTeacher to false, and any other value, including the default "" when nothing
                // is stored, leaves it true.
                String sid = SPUtils.getString(getContext(), "sid", "");
                boolean isTeacher = true;
                if (sid.equals(item.sid)) {
                    isTeacher = false;
                }
                // bid must be decimal integer text, since Integer.parseInt throws
                // NumberFormatException otherwise; for example "42" is passed on as 42.
                SubjectiveQuestionActivity.startActivity(activity, isTeacher, item.sid, Integer.parseInt(item.bid), "manager", false);
            });
        } else {
            ((TextView) helper.getView(R.id.tv_do_mark)).setTextColor(getContext().getResources().getColor(R.color.gray_999999));
            ((TextView) helper.getView(R.id.stu_all_score)).setTextColor(getContext().getResources().getColor(R.color.gray_999999));
            ((TextView) helper.getView(R.id.tv_do_mark)).setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.gray_manager_right), null);
            helper.getView(R.id.tv_do_mark).setEnabled(false);
        }
    }

    /**
     * 作业完成情况
     */
    private void comStatues(BaseViewHolder helper, ServerManagerBean.ClassTasksBean item) {
        changeState(item.score.read, helper.getView(R.id.tv_read_score), item.score.read + "");
        changeState(item.score.object, helper.getView(R.id.tv_obj_score), item.score.object + "");
        changeState(item.score.subject, helper.getView(R.id.tv_sub_score), item.score.subject + "");
    }

    /**
     * 状态改变
     */
    private void changeState(String read, View view, String s) {
        // read only chooses the branch and s is the text shown: read "-1" shows "--" in grey,
        // while read "85" with s "85" shows "85" in blue.
        if (read.equals("-1")) {
            ((TextView) view).setText("--");
            ((TextView) view).setTextColor(getContext().getResources().getColor(R.color.gray_999999));
        } else {
            ((TextView) view).setText(s);
            ((TextView) view).setTextColor(getContext().getResources().getColor(R.color.blue_3C8AFF));
        }
    }
}
