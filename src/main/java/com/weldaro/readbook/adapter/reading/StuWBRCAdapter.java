/*
 * Binds a student's course books to a card showing the cover, the name and a reading-status label.
 * The item's status string selects the label text, and taps on the card container reach the host
 * screen as child clicks.
 */
package com.weldaro.readbook.adapter.reading;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.home.StuHomeCoursesBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class StuWBRCAdapter extends BaseQuickAdapter<StuHomeCoursesBean.BooksBean, BaseViewHolder> {

    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public StuWBRCAdapter(List<StuHomeCoursesBean.BooksBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_student_wbrc, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
        addChildClickViewIds(R.id.cl_stu_book);
    }

    @Override
    protected void convert(BaseViewHolder holder, StuHomeCoursesBean.BooksBean item) {
        ShapeImageView ivBook = holder.getView(R.id.iv_book);
        AppCompatTextView tvBook = holder.getView(R.id.tv_book);
        AppCompatTextView tvCourseState = holder.getView(R.id.tv_course_state_3);

        if (item != null) {
            // An empty name or cover leaves the view unchanged rather than clearing it.
            if (!"".equals(item.getBookName())) tvBook.setText(item.getBookName());
            if (!"".equals(item.getBookCover()))
                ivBook.showRoundCorner(activity, glideRequest, item.getBookCover(), R.dimen.x16);

            // Both notStart and an empty status read as not started; learning shows finished units
            // over total units followed by the practising label, e.g. 3 / 8; finished shows
            // completed. Any other status sets no text, so the label keeps its previous value.
            if (!"".equals(item.getReadingStatus())) {
                if ("notStart".equals(item.getReadingStatus())) {
                    tvCourseState.setText("尚未开始");
                } else if ("learning".equals(item.getReadingStatus())) {
                    tvCourseState.setText(item.getStudentUnitsNum() + " / " + item.getUnitsNum() + "练习中");
                } else if ("finished".equals(item.getReadingStatus())) {
                    tvCourseState.setText("已完成");
                }
            } else {
                tvCourseState.setText("尚未开始");
            }
        }

    }
}
