/*
 * Looks up the views SearchActivity uses from a root view, stores them in the activity's fields,
 * and sends taps on the clear area and the close control to the activity's onViewClicked. The
 * constructor does every lookup and listener setup in one pass, so the layout must already be
 * inflated. unbind reverses that work and may run only once: it nulls the activity's fields and
 * detaches both listeners.
 */
package com.weldaro.readbook.ui.activity.search;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class SearchActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private SearchActivity target;

    private View vClearViewRef;

    private View tvCloseViewRef;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches from the window's decor view, so this form only works after the activity has
        // set its content view; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AppCompatEditText.class);

        // vClear is a plain View field, so no cast is needed; the description string goes into the
        // exception message if the id is missing from the layout.
        View viewScope0 = Utils.findRequiredView(source, R.id.v_clear, "field 'vClear' and method 'onViewClicked'");
        target.vClear = viewScope0;
        vClearViewRef = viewScope0;
        // Debounced: once a tap is delivered, further taps on any debounced view are dropped until
        // the main thread runs the re-enable step posted by that tap.
        viewScope0.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
        target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);

        // No activity field receives the close control, so tvCloseViewRef is the only holder
        // unbind can use to remove its listener.
        View viewScope1 = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        tvCloseViewRef = viewScope1;
        viewScope1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Fails fast on a repeated call instead of dereferencing ViewRef fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.vTop = null;
        target.et = null;
        target.vClear = null;
        target.ivClear = null;
        target.rvSuggest = null;
        target.rvSearch = null;
        target.clEmpty = null;

        vClearViewRef.setOnClickListener(null);
        vClearViewRef = null;
        tvCloseViewRef.setOnClickListener(null);
        tvCloseViewRef = null;
    }
}
