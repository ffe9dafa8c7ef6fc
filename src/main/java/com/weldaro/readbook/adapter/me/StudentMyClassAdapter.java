/*
 * Lists ranked classmates on the student's class page, with an avatar, name, read amount and
 * production amount on each row. The adapter implements LoadMoreModule for paging, and v_user is
 * registered so taps on it reach the child click listener.
 */
package com.weldaro.readbook.adapter.me;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.StudentMyClassBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class StudentMyClassAdapter extends BaseQuickAdapter<StudentMyClassBean.DataBean.RankBean, BaseViewHolder> implements LoadMoreModule {
    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public StudentMyClassAdapter(List<StudentMyClassBean.DataBean.RankBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_student_my_class, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
        // Taps on v_user are delivered through the adapter's child click listener rather than the
        // row click.
        addChildClickViewIds(R.id.v_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudentMyClassBean.DataBean.RankBean item) {
        View itemView = holder.itemView;

        int position = holder.getLayoutPosition();
        ShapeImageView ivUser = (ShapeImageView) holder.getView(R.id.iv_user);
        AppCompatTextView tvUser = (AppCompatTextView) holder.getView(R.id.tv_user);
        AppCompatTextView tvReadCount = (AppCompatTextView) holder.getView(R.id.tv_read_count);
        AppCompatTextView tvWorkCount = (AppCompatTextView) holder.getView(R.id.tv_work_count);

        // An empty head image path sets the small placeholder directly. Otherwise Glide loads the
        // resource front followed by the path, with the same placeholder shown while it loads.
        if (TextUtils.isEmpty(item.getHeadImg())) {
            ivUser.setImageResource(R.drawable.img_placeholder_avatar_s);
        } else {
            ivUser.showAvatar(activity, glideRequest, App.getApp().getResFront() + item.getHeadImg(), R.drawable.img_placeholder_avatar_s);
        }
        tvUser.setText(item.getName());
        // Both amounts are shown as their decimal text, so an amount of 12 reads "12" and an
        // amount of 0 reads "0".
        tvReadCount.setText(String.valueOf(item.getReadAmt()));
        tvWorkCount.setText(String.valueOf(item.getProductionAmt()));
    }
}
