/*
 * Shows a list of classes in which one row at a time is marked as selected. The selection lives in
 * each bean's selected flag. select(position) rewrites those flags and refreshes only the rows
 * whose flag changed, and convert reads the flags back when the rows rebind.
 */
package com.weldaro.readbook.adapter.teacher;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.teacher.TeacherClassesBean;
import com.weldaro.readbook.util.ViewUtil;

import java.util.List;

public class TeacherClassesAdapter extends BaseQuickAdapter<TeacherClassesBean.ClassesBean, BaseViewHolder> {

    public TeacherClassesAdapter(List<TeacherClassesBean.ClassesBean> list) {
        super(R.layout.item_class, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeacherClassesBean.ClassesBean bean) {
        View convertView = holder.itemView;
        int layoutPosition = holder.getLayoutPosition();
        AppCompatTextView tv = holder.getView(R.id.tv);
        AppCompatImageView iv = holder.getView(R.id.iv);
        View vLine = holder.getView(R.id.v_line);

        // The grade name and the class name are concatenated without a separator.
        tv.setText(bean.getGradeName() + bean.getName());

        // Both states are set explicitly, so a recycled row never keeps another row's selected
        // look or check icon.
        if (bean.isSelected()) {
            tv.setSelected(true);
            ViewUtil.visible(iv);
        } else {
            tv.setSelected(false);
            ViewUtil.gone(iv);
        }

        // The row at the last position hides its divider and every other row shows it. For
        // example, with 4 items, position 3 has no line.
        if (layoutPosition == getItemCount() - 1) {
            ViewUtil.gone(vLine);
        } else {
            ViewUtil.visible(vLine);
        }
    }
    /**
     * A position outside the data range leaves every row unselected, because no index matches it.
     * Null entries are skipped and never notified.
     */
    public void select(int position) {
        for (int i = 0; i < getData().size(); i++) {
            // 获取当前项的数据模型
            TeacherClassesBean.ClassesBean bean = getData().get(i);
            if (null != bean) {
                if (i == position) {
                    bean.setSelected(true);
                    // 对于当前选中的项，调用notifyItemChanged
                    notifyItemChanged(i);
                } else {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        // 对于非当前选中但原始状态为选中的项，也调用notifyItemChanged
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
