/*
 * Lists a teacher's classes in the class-report row layout. Each row is labelled with the grade
 * and class name joined together, and the divider under the last row is hidden.
 */
package com.weldaro.readbook.adapter.me;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.me.TeacherMeBean;
import com.weldaro.readbook.util.ViewUtil;

import java.util.List;

public class ClassReportAdapter extends BaseQuickAdapter<TeacherMeBean.DataBean.ClassesBean, BaseViewHolder> {

    public ClassReportAdapter(List<TeacherMeBean.DataBean.ClassesBean> data) {
        super(R.layout.item_class_report, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherMeBean.DataBean.ClassesBean item) {
        View itemView = holder.itemView;

        int position = holder.getLayoutPosition();
        AppCompatTextView tv = (AppCompatTextView) holder.getView(R.id.tv);
        View vLine = holder.getView(R.id.v_line);

        // With grade "Grade 3" and class "Class 2" the label is "Grade 3Class 2", with no
        // separator. If only one part is present, that part is used alone. If neither is present,
        // the label stays "", which also clears text left over from a recycled row.
        String classStr = "";
        if (!TextUtils.isEmpty(item.getGrade()) && !TextUtils.isEmpty(item.getClassName())) {
            classStr = item.getGrade() + item.getClassName();
        } else if (!TextUtils.isEmpty(item.getGrade()) && TextUtils.isEmpty(item.getClassName())) {
            classStr = item.getGrade();
        } else if (TextUtils.isEmpty(item.getGrade()) && !TextUtils.isEmpty(item.getClassName())) {
            classStr = item.getClassName();
        }
        tv.setText(classStr);

        // The last row hides its divider and every other row shows it again, because holders are
        // reused across positions.
        if (position == getItemCount() - 1) {
            ViewUtil.gone(vLine);
        } else {
            ViewUtil.visible(vLine);
        }
    }
}
