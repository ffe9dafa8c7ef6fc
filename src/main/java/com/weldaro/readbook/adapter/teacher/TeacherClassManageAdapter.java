/*
 * Binds one student row on the class management screen. Each row shows an avatar, the name and the
 * value from getPin. The avatar falls back to a placeholder chosen by the logged-in user type.
 * Stored image values are joined onto the app's resource base before loading. The report, student
 * and delete views are registered as child-click targets, so each row offers three separate tap
 * actions to the host screen.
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
import com.weldaro.readbook.bean.teacher.teacherClassManageBean;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class TeacherClassManageAdapter extends BaseQuickAdapter<teacherClassManageBean.ClassManageBean.classStudentsBean, BaseViewHolder> {
    private final BaseActivity activity;

    public TeacherClassManageAdapter(List<teacherClassManageBean.ClassManageBean.classStudentsBean> list, BaseActivity activity) {
        super(R.layout.activity_class_manage_item, list);
        this.activity = activity;
        addChildClickViewIds(R.id.iv_report, R.id.iv_student, R.id.iv_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, teacherClassManageBean.ClassManageBean.classStudentsBean bean) {
        View convertView = holder.itemView;
        int layoutPosition = holder.getLayoutPosition();
        ShapeImageView iv;
        AppCompatTextView tv;
        AppCompatTextView tvPin;

        iv = holder.getView(R.id.iv);
        tv = holder.getView(R.id.tv);
        tvPin = holder.getView(R.id.tv_progress_s);
        // User type 1 selects the _s placeholder. Every other type selects the _t placeholder.
        int userType = App.getApp().getUserType();
        int defPic;
        if (userType == 1) {
            defPic = R.drawable.img_placeholder_avatar_s;
        } else {
            defPic = R.drawable.img_placeholder_avatar_t;
        }

        // TextUtils.isEmpty treats both null and "" as missing, so either case shows the
        // placeholder without starting a load.
        if (TextUtils.isEmpty(bean.getHeadImg())) {
            iv.setImageResource(defPic);// 无头像时显示占位图
        } else {
            // The full image address is getResFront() followed by the bean's head image value,
            // joined with no separator added.
            iv.showAvatar(activity, getContext(), App.getApp().getResFront() + bean.getHeadImg(), defPic);
        }

        tv.setText(bean.getName());
        tvPin.setText(bean.getPin());

    }
}
