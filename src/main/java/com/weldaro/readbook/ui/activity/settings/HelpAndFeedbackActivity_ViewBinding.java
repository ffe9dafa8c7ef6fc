/*
 * Binds the help screen's header, question list and empty layout into HelpAndFeedbackActivity
 * fields, and routes taps on the top-right text and top-left area to its onViewClicked. The
 * constructor sets everything up. unbind nulls the fields, detaches both listeners and calls the
 * base unbind, and it throws if the binding was already cleared.
 */
package com.weldaro.readbook.ui.activity.settings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

@SuppressWarnings("ALL")
public class HelpAndFeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind. A null value means the bindings are gone.
     */
    private HelpAndFeedbackActivity target;

    /**
     * The untyped view is kept so unbind can remove its listener after target.tvRight is nulled.
     */
    private View tvRightView;
    /**
     * The back area is bound only for clicks and has no activity field.
     */
    private View vLeftView;


    public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
        // Looks up views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }


    public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
        // The view is fetched untyped once. That one reference is cast for the field, stored for
        // unbind and given the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvRight' and method 'onViewClicked'");
        // The cast fails if the view is not an AppCompatTextView.
        target.tvRight = Utils.castView(view, R.id.tv_top_right, "field 'tvRight'", AppCompatTextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The empty layout is bound so the activity can switch between it and the list.
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);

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
        HelpAndFeedbackActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.rv = null;
        target.clEmpty = null;

        // Removing the listeners drops their references to the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        vLeftView.setOnClickListener(null);
        vLeftView = null;

        super.unbind();
    }
}
