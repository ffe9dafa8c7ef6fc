/*
 * Binds the image viewer's header views and pager into FeedbackBigImageActivity fields, and routes
 * taps on the top-left and top-right areas to its onViewClicked. The constructor does all the
 * wiring. unbind nulls the fields, removes both listeners and calls the base unbind, and it throws
 * on a second call.
 */
package com.weldaro.readbook.ui.activity.settings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.weldaro.readbook.view.CustomViewPager;

@SuppressWarnings("ALL")
public class FeedbackBigImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind.
     */
    private FeedbackBigImageActivity target;

    /**
     * Kept so unbind can remove the delete button's listener after target.vRight is nulled.
     */
    private View vRightView;
    /**
     * The back area has no field in the activity, so only this binding holds it.
     */
    private View vLeftView;


    public FeedbackBigImageActivity_ViewBinding(FeedbackBigImageActivity target) {
        // The decor view is the lookup root for every id in this binding.
        this(target, target.getWindow().getDecorView());
    }


    public FeedbackBigImageActivity_ViewBinding(final FeedbackBigImageActivity target, View source) {
        super(target, source);

        this.target = target;

        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
        // This one view is both a field and a click target, so it is found once and reused for
        // both.
        View view = Utils.findRequiredView(source, R.id.v_top_right, "field 'vRight' and method 'onViewClicked'");
        target.vRight = view;
        vRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'ivRight'", AppCompatImageView.class);
        // Fails if the view with this id is missing or is not a CustomViewPager.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);

        view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
        vLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackBigImageActivity target = this.target;
        // A second unbind throws here instead of touching the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.tvCenter = null;
        target.vRight = null;
        target.ivRight = null;
        target.vp = null;

        vRightView.setOnClickListener(null);
        vRightView = null;
        vLeftView.setOnClickListener(null);
        vLeftView = null;

        // The base class releases its bindings after this subclass's own views.
        super.unbind();
    }
}
