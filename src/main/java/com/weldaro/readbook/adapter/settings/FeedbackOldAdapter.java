/*
 * Shows feedback images from plain URL strings, loading each one into its row through the caller's
 * GlideRequest with a cross-fade.
 */
package com.weldaro.readbook.adapter.settings;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.manager.GlideRequest;

import java.util.List;

public class FeedbackOldAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public FeedbackOldAdapter(List<String> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_feedback_old, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        View view = baseViewHolder.itemView;
        int position = baseViewHolder.getLayoutPosition();

        AppCompatImageView iv = baseViewHolder.getView(R.id.iv);

        // Unlike FeedbackAdapter, this does not check the string for emptiness; the only guard
        // before Glide is called is activity.isActivityExist().
        if (activity.isActivityExist()) {
            glideRequest.load(s).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
        }
    }

}
