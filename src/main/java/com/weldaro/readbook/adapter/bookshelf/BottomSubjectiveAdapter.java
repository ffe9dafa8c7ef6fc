/*
 * Lists subjective questions in a bottom sheet. Each row shows a number equal to its layout
 * position plus one, the question text, and the source book name written as —《name》. When the
 * question has a picture, the row shows a tap area and the image. The image is loaded through the
 * shared Glide request from App's resource prefix joined with the picture path, and tapping the
 * area shows or hides it. Rows without a picture hide both views.
 */
package com.weldaro.readbook.adapter.bookshelf;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.question.SubjectiveQuestionBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.List;

/**
 * BottomSheetDialogFragment-主观题
 */
public class BottomSubjectiveAdapter extends BaseQuickAdapter<SubjectiveQuestionBean.DataBean.SubjectsBean, BaseViewHolder> {

    private final GlideRequest<Drawable> glideRequest;
    private final BaseActivity activity;

    public BottomSubjectiveAdapter(List<SubjectiveQuestionBean.DataBean.SubjectsBean> data,
                                   BaseActivity activity,
                                   GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_bottom_subjective, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubjectiveQuestionBean.DataBean.SubjectsBean bean) {
        View rootView = holder.itemView;
        int position = holder.getLayoutPosition();

        //初始化view
        ShapeTextView mTvNum = holder.getView(R.id.tv_num);
        AppCompatTextView mTvQuestion = holder.getView(R.id.tv_question);
        AppCompatTextView mTvSource = holder.getView(R.id.tv_book);
        LinearLayout mLlTap = holder.getView(R.id.ll_question_image);
        AppCompatImageView mIvQuestion = holder.getView(R.id.iv_question);


        //加载view
        mTvNum.setText(String.valueOf(position + 1));
        mTvQuestion.setText(bean.getZhuguan_question());
        mTvSource.setText("—《" + bean.getBook_name() + "》");


        //展示图片-主观题
        if (!TextUtils.isEmpty(bean.getQuesPic())) {
            ViewUtil.visible(mLlTap);
            ViewUtil.visible(mIvQuestion);

            // The load is skipped when isActivityExist() returns false, so no image request starts
            // for that activity; the tap area and image view are still made visible.
            if (activity.isActivityExist()) {
                glideRequest
                        .load(App.getApp().getResFront() + bean.getQuesPic())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(mIvQuestion);
            }

            // The listener is set again on each bind, replacing the one from the row's previous
            // item. It reads the image's visibility at tap time, so one tap hides a visible image
            // and the next shows it again.
            mLlTap.setOnClickListener(view -> {
                boolean isShow = mIvQuestion.getVisibility() == View.VISIBLE;
                mIvQuestion.setVisibility(isShow ? View.GONE : View.VISIBLE);
            });
        } else {
            ViewUtil.gone(mLlTap);
            ViewUtil.gone(mIvQuestion);
        }
    }


}
