/*
 * Binds a WebActivity to a content layout, a full-size FrameLayout and three state layouts, for
 * loading, empty and network-error display. Only the network-error layout is clickable, and a tap
 * on it goes through a debounced listener to onViewClicked. unbind, callable once, nulls all five
 * fields and detaches that listener.
 */
package com.weldaro.readbook.ui.activity.web;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;
    private View view7f090157;

    public WebActivity_ViewBinding(WebActivity target) {
        // Takes the decor view as the search root, which requires the activity's content view to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.layoutFull = Utils.findRequiredViewAsType(source, R.id.layout_full, "field 'layoutFull'", FrameLayout.class);
        target.clLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'clLoading'", ConstraintLayout.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
        // The error layout is looked up once as a View, so the same instance becomes clNetError
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.layout_net_error, "field 'clNetError' and method 'onViewClicked'");
        target.clNetError = Utils.castView(view, R.id.layout_net_error, "field 'clNetError'", ConstraintLayout.class);
        view7f090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // A cleared target means unbind already ran, so the second call throws before touching any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.layoutFull = null;
        target.clLoading = null;
        target.clEmpty = null;
        target.clNetError = null;

        view7f090157.setOnClickListener(null);
        view7f090157 = null;
    }
}
