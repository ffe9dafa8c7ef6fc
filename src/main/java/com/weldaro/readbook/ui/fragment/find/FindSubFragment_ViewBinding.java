/*
 * Binds the sub-fragment's header bar, its content container and its loading, empty and
 * network-error panels to the fragment's fields. Clicks on four views all go to one onViewClicked
 * method. Three of those views are also fields, so each is looked up once, cast for its field, and
 * the same instance gets the listener. unbind nulls the nine fields, detaches the four listeners
 * through private references, and throws if it is called again.
 */
package com.weldaro.readbook.ui.fragment.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class FindSubFragment_ViewBinding implements Unbinder {
    private FindSubFragment target;

    /**
     * These are private copies of each clickable view. v_top_left has no fragment field, and the
     * other fragment fields are nulled in unbind before the listeners are removed, so these copies
     * are needed.
     */
    private android.view.View tvTopRightView;
    private android.view.View vTopRightView;
    private android.view.View layoutNetErrorView;
    private android.view.View vTopLeftView;

    /**
     * Lookups run in order. The first id missing from source, or a view of the wrong type, throws,
     * and any fields assigned before that point stay set.
     */
    public FindSubFragment_ViewBinding(final FindSubFragment target, View source) {
        this.target = target;

        View view;
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", android.support.constraint.ConstraintLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", android.support.v7.widget.AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvRight' and method 'onViewClicked'");
        // castView reuses the view found just above and only checks that it is an
        // AppCompatTextView, so tvRight and the click listener share one instance.
        target.tvRight = Utils.castView(view, R.id.tv_top_right, "field 'tvRight'", android.support.v7.widget.AppCompatTextView.class);
        tvTopRightView = view;
        // Every listener passes the clicked view to onViewClicked, which lets that single method
        // tell the four sources apart. The debouncing base ignores a further click on any
        // debounced view until the main thread has run the re-enable task that the base posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_top_right, "field 'vRight' and method 'onViewClicked'");
        // vRight is stored as a plain View with no type check, so any view type with this id is
        // accepted.
        target.vRight = view;
        vTopRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'ivRight'", android.support.v7.widget.AppCompatImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", android.widget.LinearLayout.class);
        target.clLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'clLoading'", android.support.constraint.ConstraintLayout.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", android.support.constraint.ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_net_error, "field 'clNetError' and method 'onViewClicked'");
        target.clNetError = Utils.castView(view, R.id.layout_net_error, "field 'clNetError'", android.support.constraint.ConstraintLayout.class);
        layoutNetErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view only takes clicks, so it is kept in a private reference and never assigned to
        // the fragment.
        view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
        vTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindSubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.vRight = null;
        target.ivRight = null;
        target.layout = null;
        target.clLoading = null;
        target.clEmpty = null;
        target.clNetError = null;

        // The views are still reachable through these private references even though the matching
        // fragment fields were nulled above.
        tvTopRightView.setOnClickListener(null);
        tvTopRightView = null;
        vTopRightView.setOnClickListener(null);
        vTopRightView = null;
        layoutNetErrorView.setOnClickListener(null);
        layoutNetErrorView = null;
        vTopLeftView.setOnClickListener(null);
        vTopLeftView = null;
    }
}
