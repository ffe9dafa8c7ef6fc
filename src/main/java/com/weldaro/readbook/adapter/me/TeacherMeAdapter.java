/*
 * Lists a teacher's classes on the teacher's own page, each row with a class label and the class's
 * student count. The label follows the same rule as the class-report list: grade and class name
 * are joined when both exist, whichever exists alone is used, and otherwise the label is empty.
 */
package com.weldaro.readbook.adapter.me;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.me.TeacherMeBean;

import java.util.List;

public class TeacherMeAdapter extends BaseQuickAdapter<TeacherMeBean.DataBean.ClassesBean, BaseViewHolder> {

    public TeacherMeAdapter(List<TeacherMeBean.DataBean.ClassesBean> data) {
        super(R.layout.item_teacher_me, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherMeBean.DataBean.ClassesBean item) {
        View itemView = holder.itemView;

        int position = holder.getLayoutPosition();
        int headerLayoutCount = getHeaderLayoutCount();

        AppCompatTextView tvClass = (AppCompatTextView) holder.getView(R.id.tv_class);
        AppCompatTextView tvSize = (AppCompatTextView) holder.getView(R.id.tv_size);

        // With an empty grade and class name "Class 2", classStr becomes "Class 2". The empty
        // default clears any text left in a recycled row.
        String classStr = "";
        if (!TextUtils.isEmpty(item.getGrade()) && !TextUtils.isEmpty(item.getClassName())) {
            classStr = item.getGrade() + item.getClassName();
        } else if (!TextUtils.isEmpty(item.getGrade()) && TextUtils.isEmpty(item.getClassName())) {
            classStr = item.getGrade();
        } else if (TextUtils.isEmpty(item.getGrade()) && !TextUtils.isEmpty(item.getClassName())) {
            classStr = item.getClassName();
        }
        tvClass.setText(classStr);

        // The student count is shown as its decimal text, so a count of 30 reads "30".
        tvSize.setText(String.valueOf(item.getStudentCount()));

    }
}
