/*
 * Fills a class task list with one row per student task: avatar, name, a finish tag and four score
 * cells. For each row, convert scans the earlier items in getData() so that the tag appears only
 * on the earliest finished task. It picks a placeholder avatar from the current user's type and
 * loads remote avatars through the shared GlideRequest and hosting activity. A score of -1 is
 * shown as the task_7 string in app_ca. LoadMoreModule adds paging, and avatar taps are reported
 * as child clicks.
 */
package com.weldaro.readbook.adapter.task;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.task.ClassTaskBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class ClassTaskAdapter extends BaseQuickAdapter<ClassTaskBean.DataBean.ClassTasksBean, BaseViewHolder> implements LoadMoreModule {

    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    /**
     * The activity and GlideRequest are kept only to pass to showAvatar. Registering iv_user sends
     * avatar taps to the adapter's item child click listener.
     */
    public ClassTaskAdapter(List<ClassTaskBean.DataBean.ClassTasksBean> dataList, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_class_task, dataList);
        this.activity = activity;
        this.glideRequest = glideRequest;
        addChildClickViewIds(R.id.iv_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassTaskBean.DataBean.ClassTasksBean task) {
        View itemView = holder.itemView;
        // Subtracting the header count turns the layout position into an index into getData(). For
        // example, with one header, layout position 2 gives pos 1.
        int pos = holder.getLayoutPosition() - getHeaderLayoutCount();

        AppCompatTextView tvFinish = holder.getView(R.id.tv_finish);

        ShapeImageView ivUser = holder.getView(R.id.iv_user);
        AppCompatTextView tvUser = holder.getView(R.id.tv_user);
        AppCompatTextView tvReadCount = holder.getView(R.id.tv_read_count);
        AppCompatTextView tvSubjectCount = holder.getView(R.id.tv_subject_count);
        AppCompatTextView tvObjectiveCount = holder.getView(R.id.tv_objective_count);
        AppCompatTextView tvSumCount = holder.getView(R.id.tv_sum_count);

        // The finish tag is shown only on the first finished task in the list. Every other row
        // hides it.
        boolean firstFinish = task.getFinish() == 1;
        // The loop stops once an earlier finished item is found, and the size check keeps i inside
        // getData(). With finish flags 0,1,1, only index 1 gets the tag: for index 2, i=1 hits a
        // finished task and firstFinish becomes false.
        for (int i = 0; firstFinish && i < pos && i < getData().size(); i++) {
            if (getData().get(i).getFinish() == 1) {
                firstFinish = false;
            }
        }
        if (firstFinish) {
            ViewUtil.visible(tvFinish);
        } else {
            ViewUtil.gone(tvFinish);
        }

        // User type 1 selects the _s placeholder and any other type selects the _t one. It is
        // shown when there is no head image and is passed as the fallback otherwise.
        int head = App.getApp().getUserType() == 1 ? R.drawable.img_placeholder_avatar_s : R.drawable.img_placeholder_avatar_t;

        if (TextUtils.isEmpty(task.getHeadImg())) {
            ivUser.setImageResource(head);
        } else {
            ivUser.showAvatar(activity, glideRequest, App.getApp().getResFront() + task.getHeadImg(), head);
        }
        // An empty name is set explicitly so that a recycled row drops the previous student's
        // name.
        if (!TextUtils.isEmpty(task.getStudentName())) {
            tvUser.setText(task.getStudentName());
        } else {
            tvUser.setText("");
        }

        // For each part, -1 shows task_7 in app_ca; any other value shows the number, in app_green
        // for the subject part and app_444 for the others. A null score leaves all four cells
        // untouched.
        if (task.getScore() != null) {
            if (task.getScore().getRead() == -1) {
                tvReadCount.setText(getContext().getString(R.string.task_7));
                changeTextColor(tvReadCount, R.color.app_ca);
            } else {
                tvReadCount.setText(String.valueOf(task.getScore().getRead()));
                changeTextColor(tvReadCount, R.color.app_444);
            }

            if (task.getScore().getSubject() == -1) {
                tvSubjectCount.setText(getContext().getString(R.string.task_7));
                changeTextColor(tvSubjectCount, R.color.app_ca);
            } else {
                tvSubjectCount.setText(String.valueOf(task.getScore().getSubject()));
                changeTextColor(tvSubjectCount, R.color.app_green);
            }

            if (task.getScore().getObject() == -1) {
                tvObjectiveCount.setText(getContext().getString(R.string.task_7));
                changeTextColor(tvObjectiveCount, R.color.app_ca);
            } else {
                tvObjectiveCount.setText(String.valueOf(task.getScore().getObject()));
                changeTextColor(tvObjectiveCount, R.color.app_444);
            }

            // The sum cell falls back to task_7 only when all three parts are -1. With read 5,
            // subject -1 and object 3 it still shows getTotal(), which this code does not compute.
            if (task.getScore().getRead() == -1 && task.getScore().getSubject() == -1 && task.getScore().getObject() == -1) {
                tvSumCount.setText(getContext().getString(R.string.task_7));
                changeTextColor(tvSumCount, R.color.app_ca);
            } else {
                tvSumCount.setText(String.valueOf(task.getScore().getTotal()));
                changeTextColor(tvSumCount, R.color.app_444);
            }
        }
    }

    private void changeTextColor(AppCompatTextView v, int c) {
        v.setTextColor(ContextCompat.getColor(getContext(), c));
    }
}
