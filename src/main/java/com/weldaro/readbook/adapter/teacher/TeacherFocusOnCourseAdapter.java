/*
 * Binds one focused-course row for the teacher. Each row shows a colored type tag, the book name
 * and its update time. For a non-null bean, the tag's visibility, label and color are set on every
 * bind, so a recycled row follows the current bean.
 */
package com.weldaro.readbook.adapter.teacher;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.focuson.FocusOnCourseBean;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.ArrayList;

public class TeacherFocusOnCourseAdapter extends BaseQuickAdapter<FocusOnCourseBean.BooksBean, BaseViewHolder> {

    private final BaseActivity activity;

    public TeacherFocusOnCourseAdapter(ArrayList<FocusOnCourseBean.BooksBean> list, BaseActivity activity) {
        super(R.layout.item_teacher_key_reportl, list);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FocusOnCourseBean.BooksBean bean) {
        View convertView = holder.itemView;
        int position = holder.getLayoutPosition();
        ShapeTextView tvReportIc = holder.getView(R.id.tv_reportl_ic);
        AppCompatTextView tvReportTitle = holder.getView(R.id.tv_reportl_title);
        AppCompatTextView tvReportDate = holder.getView(R.id.tv_reportl_date);

        // A null bean leaves all three views as the holder last bound them.
        if (null != bean) {
            // 书本类型（1==电子书、2==整本书、3==项目化阅读）
            if (bean.getBookType() != 0) {
                // The tag is shown first. The switch then sets the label and background color, or
                // hides the tag again for an unlisted type such as 5.
                tvReportIc.setVisibility(View.VISIBLE);
                switch (bean.getBookType()) {
                    case 1:
                        tvReportIc.setText("电子书");
                        tvReportIc.setNormalColorByRes(R.color.card_1);
                        break;
                    case 2:
                        tvReportIc.setText("整本书");
                        tvReportIc.setNormalColorByRes(R.color.app_green_new_100);
                        break;
                    case 3:
                        // Type 3 uses the short label "PBL" in place of a Chinese word.
                        tvReportIc.setText("PBL");
                        tvReportIc.setNormalColorByRes(R.color.purple_1);
                        break;
                    default:
                        tvReportIc.setVisibility(View.GONE);
                        break;
                }
            } else {
                tvReportIc.setVisibility(View.GONE);
            }
            // An empty name or date clears the text, so a reused holder does not keep its old text.
            if (!"".equals(bean.getBookName())) {
                tvReportTitle.setText(bean.getBookName());
            } else {
                tvReportTitle.setText("");
            }

            // The date string is shown as received, with no parsing or reformatting.
            if (!"".equals(bean.getUpdatedAt())) {
                tvReportDate.setText(bean.getUpdatedAt());
            } else {
                tvReportDate.setText("");
            }
        }
    }
}
