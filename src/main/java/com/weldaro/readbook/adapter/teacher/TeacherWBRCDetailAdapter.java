/*
 * Binds one student tile in the course detail list. Each tile shows an avatar, the name, a
 * completion percentage and a mask over students who have not started. The tile's outer margin
 * depends on whether it is the first row. The placeholder avatar depends on the logged-in user
 * type.
 */
package com.weldaro.readbook.adapter.teacher;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailStudentsBean;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeView;

import java.util.ArrayList;

public class TeacherWBRCDetailAdapter extends BaseQuickAdapter<TeacherWBRCDetailStudentsBean.StudentsBean, BaseViewHolder> {

    private final BaseActivity activity;

    public TeacherWBRCDetailAdapter(ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> list, BaseActivity activity) {
        super(R.layout.item_teacher_wbrc_detail, list);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeacherWBRCDetailStudentsBean.StudentsBean bean) {
        View convertView = holder.itemView;
        int position = holder.getLayoutPosition();
        // Position 0 gets the x4_ dimension in the second margin argument, and every later row
        // gets x44_. The other three margins are 0. Both branches set the margin, so a recycled
        // tile never keeps the wrong one.
        if (position == 0) {
            ViewUtil.setMargins(getContext(), convertView, 0, R.dimen.x4_, 0, 0);
        } else {
            ViewUtil.setMargins(getContext(), convertView, 0, R.dimen.x44_, 0, 0);
        }
        ShapeImageView iv = holder.getView(R.id.iv);
        AppCompatTextView tv = holder.getView(R.id.tv);
        AppCompatTextView tvProgress = holder.getView(R.id.tv_progress);
        ShapeView vMask = holder.getView(R.id.v_mask);

        int userType = App.getApp().getUserType();
        int defPic;
        // User type 1 gets the _s placeholder, and any other type gets the _t placeholder.
        if (userType == 1) {
            defPic = R.drawable.img_placeholder_avatar_s;
        } else {
            defPic = R.drawable.img_placeholder_avatar_t;
        }

        // A null or empty head image shows the placeholder. Otherwise the value is loaded as
        // given, with no base prefix.
        if (TextUtils.isEmpty(bean.getHeadImg())) {
            iv.setImageResource(defPic);// 无头像时显示占位图
        } else {
            iv.showAvatar(activity, getContext(), bean.getHeadImg(), defPic);
        }

        tv.setText(bean.getName());
        // The percent sign is appended to the raw value. For example, 75 shows "75%".
        tvProgress.setText(bean.getCompleteness() + "%");

        // 未开始的学生显示遮罩
        if ("not_started".equals(bean.getCourseProgress())) {
            ViewUtil.visible(vMask);
        } else {
            ViewUtil.gone(vMask);
        }
    }
}
