/*
 * Binds one book card in the teacher's book list. Each card shows the cover image, the title, a
 * recommended badge and a level label. One shared Glide request and the activity are given at
 * construction and reused to load every row's cover.
 */
package com.weldaro.readbook.adapter.teacher;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.home.TeaHomeCoursesBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.List;

public class TeaWBRCAdapter extends BaseQuickAdapter<TeaHomeCoursesBean.BooksBean, BaseViewHolder> {


    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public TeaWBRCAdapter(List<TeaHomeCoursesBean.BooksBean> list, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_teacher_wbrc, list);
        this.activity = activity;
        this.glideRequest = glideRequest;
        // Registering cl_tea_book makes BaseQuickAdapter report taps on that view to its
        // child-click listener, separate from the row click.
        addChildClickViewIds(R.id.cl_tea_book);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TeaHomeCoursesBean.BooksBean bean) {
        View convertView = holder.itemView;
        int position = holder.getLayoutPosition();

        ShapeImageView ivBook = holder.getView(R.id.iv_book);
        AppCompatImageView ivRecommended = holder.getView(R.id.iv_recommended);
        AppCompatTextView tvBook = holder.getView(R.id.tv_book);
        AppCompatTextView tvLevel = holder.getView(R.id.tv_course_level);
        ShapeTextView tvViewReport = holder.getView(R.id.tv_view_report);

        if (null != bean) {
            // An empty cover URL skips the image load, and an empty name skips setText. In both
            // cases the view keeps what it already showed.
            if (!"".equals(bean.getBookCover())) {
                ivBook.showRoundCorner(activity, glideRequest, bean.getBookCover(), R.dimen.x16);
            }
            if (!"".equals(bean.getBookName())) {
                tvBook.setText(bean.getBookName());
            }
            // The badge appears only when isRecommend is exactly 1. Any other value hides it.
            if (bean.getIsRecommend() == 1) {
                ViewUtil.visible(ivRecommended);
            } else {
                ViewUtil.gone(ivRecommended);
            }

            // The level is appended to a fixed prefix with no separator. For example, level 3
            // gives "等级3".
            tvLevel.setText("等级" + bean.getBookLevel());
        }
    }
}
