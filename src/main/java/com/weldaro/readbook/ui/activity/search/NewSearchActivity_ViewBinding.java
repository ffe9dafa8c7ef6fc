/*
 * Binds the search screen's views into fields of NewSearchActivity and routes taps on the clear
 * and close views to its onViewClicked. Everything is wired in the constructor. unbind undoes it:
 * it nulls the fields, detaches both listeners and hands off to the base binding. A second unbind
 * call throws.
 */
package com.weldaro.readbook.ui.activity.search;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

@SuppressWarnings("ALL")
public class NewSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind. Setting it to null is what marks this binding as cleared.
     */
    private NewSearchActivity target;

    /**
     * Raw view references kept here so unbind can detach the click listeners after the activity's
     * fields have been nulled.
     */
    private View vClearView;
    /**
     * The close view is bound only for clicks and has no field in the activity, so this is its
     * only reference.
     */
    private View tvCloseView;


    public NewSearchActivity_ViewBinding(NewSearchActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }


    public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
        // The base binding wires its own views before this class binds the search-specific ones.
        super(target, source);

        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AppCompatEditText.class);
        // Throws if the id is missing from the layout. The quoted text only names the field and
        // method in that error message.
        View view = Utils.findRequiredView(source, R.id.v_clear, "field 'vClear' and method 'onViewClicked'");
        target.vClear = view;
        vClearView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
        target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewSearchActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled views
        // below.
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

        // Clearing the listeners drops the anonymous classes that still reference the activity.
        vClearView.setOnClickListener(null);
        vClearView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;

        // The base bindings are released last, after this class's own views.
        super.unbind();
    }
}
