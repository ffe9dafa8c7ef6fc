/*
 * Connects FeedDetailsActivity to its layout. The constructor looks up the two TextViews, stores
 * them in the activity's fields, and gives the resolved and no_solved views debounced click
 * listeners that both call onclk. unbind undoes all of this and works only once; a second call
 * throws.
 */
package com.weldaro.readbook.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class FeedDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeedDetailsActivity target;

    /**
     * These are kept so that unbind can remove their listeners.
     */
    private View view7f0902e9;
    private View view7f090278;

    public FeedDetailsActivity_ViewBinding(FeedDetailsActivity target) {
        // The window's decor view is the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public FeedDetailsActivity_ViewBinding(final FeedDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup fails at once if the id is missing or the view has the wrong type.
        target.feeddelete = Utils.findRequiredViewAsType(source, R.id.feed_delete, "field 'feeddelete'", TextView.class);
        target.feeddeletecontet = Utils.findRequiredViewAsType(source, R.id.feed_delete_content, "field 'feeddeletecontet'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.resolved, "method 'onclk'");
        view7f0902e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclk(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_solved, "method 'onclk'");
        view7f090278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclk(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind hits the check above.
        this.target = null;

        target.feeddelete = null;
        target.feeddeletecontet = null;

        view7f0902e9.setOnClickListener(null);
        view7f0902e9 = null;
        view7f090278.setOnClickListener(null);
        view7f090278 = null;

        // The superclass undoes its own bindings last.
        super.unbind();
    }
}
