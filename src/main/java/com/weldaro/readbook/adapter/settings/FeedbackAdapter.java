/*
 * Shows the thumbnails attached to a feedback form, where position 0 can be an add slot instead of
 * an image. convert sets the spacing first. It then either shows the add icon over a colored
 * background or shows a rounded image loaded through the caller's GlideRequest.
 */
package com.weldaro.readbook.adapter.settings;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.settings.FeedbackImageBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackImageBean, BaseViewHolder> {

    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public FeedbackAdapter(List<FeedbackImageBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_feedback, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedbackImageBean imageBean) {
        View view = baseViewHolder.itemView;
        int position = baseViewHolder.getLayoutPosition();

        ShapeImageView iv = baseViewHolder.getView(R.id.iv);
        AppCompatImageView iv_add = baseViewHolder.getView(R.id.iv_add);

        // Every item except the last gets x23 in the third margin slot, so thumbnails are spaced
        // with no gap after the final one.
        if (position == getItemCount() - 1) {
            ViewUtil.setMargins(getContext(), view, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargins(getContext(), view, 0, 0, R.dimen.x23, 0);
        }

        // The add slot applies only at position 0; an isAdd bean anywhere else is drawn as an
        // image. The image is made invisible rather than gone, so it keeps its space.
        if (position == 0 && imageBean.isAdd()) {
            ViewUtil.visible(iv_add);
            ViewUtil.invisible(iv);

            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_f8));
        } else {
            ViewUtil.gone(iv_add);
            ViewUtil.visible(iv);

            // Both backgrounds are cleared because a recycled holder may have been the add slot
            // and may still carry the app_f8 color.
            iv.setBackground(null);
            view.setBackground(null);

            // The image is requested only while activity.isActivityExist() is true and the bean
            // has a non-empty image string.
            if (activity.isActivityExist() && !TextUtils.isEmpty(imageBean.getImg())) {
                iv.showRoundCorner(activity, glideRequest, imageBean.getImg(), R.dimen.x6);
            }
        }
    }

}
