/*
 * Shows each student as an avatar with the name below it. The first five items sit with no top
 * margin and every later one is pushed down by the x38 dimension. When a student has no head
 * image, a placeholder chosen by the signed-in user's type is shown instead of loading one.
 */
package com.weldaro.readbook.adapter.teacher;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailUnitDetailStudentsBean;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class TeacherWBRCDetailUnitDetailStudentsAdapter
        extends BaseQuickAdapter<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean, BaseViewHolder> {
    private final BaseActivity activity;

    public TeacherWBRCDetailUnitDetailStudentsAdapter(ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> data, BaseActivity activity) {
        super(R.layout.item_teacher_wbrc_detail_unit_detail_students, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean item) {
        final View view = helper.itemView;

        final int position = helper.getLayoutPosition();
        // Positions 0 to 4 get zero margins; from position 5 on the top margin is x38, so the
        // sixth item is the first one spaced down.
        if (position < 5) {
            ViewUtil.setMargins(view, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargins(getContext(), view, 0, R.dimen.x38, 0, 0);
        }

        final ShapeImageView ivAvatar = helper.getView(R.id.iv);
        final AppCompatTextView tvName = helper.getView(R.id.tv);

        // User type 1 picks img_placeholder_avatar_s and every other type picks
        // img_placeholder_avatar_t; the type is read from the app's current user, not from the
        // student item.
        final int defaultResId = App.getApp().getUserType() == 1 ? R.drawable.img_placeholder_avatar_s : R.drawable.img_placeholder_avatar_t;
        // TextUtils.isEmpty treats null and "" alike, so both set the placeholder directly;
        // otherwise showAvatar gets the image path together with the same placeholder resource.
        if (TextUtils.isEmpty(item.getHeadImg())) {
            ivAvatar.setImageResource(defaultResId);
        } else {
            ivAvatar.showAvatar(activity, getContext(), item.getHeadImg(), defaultResId);
        }

        tvName.setText(item.getName());
    }
}
