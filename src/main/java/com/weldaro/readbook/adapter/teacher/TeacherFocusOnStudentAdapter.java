/*
 * Binds one focused-student row. Each row shows an avatar, the name and a short status label. The
 * placeholder avatar depends on the logged-in user type. The head image value is passed to
 * showAvatar as it is, with no base prefix. The status label comes from comparing getUnitRate
 * against getObjRate and getSubRate.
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
import com.weldaro.readbook.bean.focuson.FocusOnStudentBean;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.ArrayList;

public class TeacherFocusOnStudentAdapter extends BaseQuickAdapter<FocusOnStudentBean.StudentsBean, BaseViewHolder> {
    private final BaseActivity activity;

    public TeacherFocusOnStudentAdapter(ArrayList<FocusOnStudentBean.StudentsBean> list, BaseActivity activity) {
        super(R.layout.item_teacher_key_students, list);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FocusOnStudentBean.StudentsBean bean) {
        View convertView = holder.itemView;
        int position = holder.getLayoutPosition();
        ShapeImageView ivKeyStudentPic = holder.getView(R.id.iv_key_student_pic);
        AppCompatTextView tvStudentName = holder.getView(R.id.tv_student_name);
        ShapeTextView tvStudentState = holder.getView(R.id.tv_student_state);

        // A null bean skips binding entirely, so the holder keeps its previous content.
        if (null != bean) {
            int userType = App.getApp().getUserType();
            int defPic;
            // User type 1 gets the _s placeholder, and any other type gets the _t placeholder.
            if (userType == 1) {
                defPic = R.drawable.img_placeholder_avatar_s;
            } else {
                defPic = R.drawable.img_placeholder_avatar_t;
            }

            // TextUtils.isEmpty counts both null and empty image values as missing.
            if (TextUtils.isEmpty(bean.getStudentsHeadimg())) {
                ivKeyStudentPic.setImageResource(defPic);// 无头像时显示占位图
            } else {
                ivKeyStudentPic.showAvatar(activity, getContext(), bean.getStudentsHeadimg(), defPic);
            }

            if (!"".equals(bean.getstudentsName())) {
                tvStudentName.setText(bean.getstudentsName());
            } else {
                tvStudentName.setText("");
            }

            // 赋值
            if ((bean.getUnitRate() == bean.getObjRate()) && (bean.getUnitRate() == bean.getSubRate())) {
                tvStudentState.setText("完成率低");
            } else {
                if ((bean.getUnitRate() < bean.getObjRate()) && (bean.getUnitRate() < bean.getSubRate())) {
                    tvStudentState.setText("完成率低");
                } else {
                    tvStudentState.setText("错误率高");
                }
            }
        }
    }
}
