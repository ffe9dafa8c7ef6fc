/*
 * Binds a filter bar, a pull-to-refresh RecyclerView and loading, empty and network-error panels
 * from the share layout to ShareFragment's fields. Clicks on the filter row and on the error panel
 * both go to the fragment's onViewClicked. Both clickable views are also kept privately, so unbind
 * can detach their listeners after nulling the fragment's nine fields. A second unbind throws.
 */
package com.weldaro.readbook.ui.fragment.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class ShareFragment_ViewBinding implements Unbinder {
    private ShareFragment target;

    private android.view.View llFilterView;
    private android.view.View layoutNetErrorView;

    /**
     * Lookups run in the order written, and the first missing or mistyped required view throws.
     * Fields set before that failure keep their values.
     */
    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        View view;
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", android.support.constraint.ConstraintLayout.class);
        // vFilter is stored as a plain View without a cast, unlike the typed lookups around it.
        target.vFilter = Utils.findRequiredView(source, R.id.v_filter, "field 'vFilter'");
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
        // The view found above is checked to be a LinearLayout for llFilter, and the same instance
        // receives the click listener.
        target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", android.widget.LinearLayout.class);
        llFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", android.support.v7.widget.AppCompatTextView.class);
        // srl and rv are only assigned here, not wired to any listener, so unbind has nothing to
        // detach for them.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", android.support.v4.widget.SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", android.support.v7.widget.RecyclerView.class);
        target.clLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'clLoading'", android.support.constraint.ConstraintLayout.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", android.support.constraint.ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_net_error, "field 'clNetError' and method 'onViewClicked'");
        target.clNetError = Utils.castView(view, R.id.layout_net_error, "field 'clNetError'", android.support.constraint.ConstraintLayout.class);
        layoutNetErrorView = view;
        // The error panel calls the same onViewClicked as the filter row and passes itself as the
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.layout = null;
        target.vFilter = null;
        target.llFilter = null;
        target.tvFilter = null;
        target.srl = null;
        target.rv = null;
        target.clLoading = null;
        target.clEmpty = null;
        target.clNetError = null;

        // The listeners are removed through the private references, because the fragment's own
        // fields for these views are already null at this point.
        llFilterView.setOnClickListener(null);
        llFilterView = null;
        layoutNetErrorView.setOnClickListener(null);
        layoutNetErrorView = null;
    }
}
