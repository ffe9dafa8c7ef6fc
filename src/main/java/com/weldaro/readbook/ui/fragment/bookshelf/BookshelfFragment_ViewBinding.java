/*
 * Binds a BookshelfFragment to a given root view. It fills vTop, tvGrade, the TabLayout and the
 * ViewPager, and routes debounced taps on tvGrade and the search view to onViewClicked. Unlike the
 * activity bindings, it has only the constructor that takes an explicit root view. unbind, allowed
 * once, nulls the four fields and clears both listeners.
 */
package com.weldaro.readbook.ui.fragment.bookshelf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class BookshelfFragment_ViewBinding implements Unbinder {
    private BookshelfFragment target;
    private View view7f090290;
    private View view7f0902d3;

    public BookshelfFragment_ViewBinding(final BookshelfFragment target, View source) {
        this.target = target;

        View view;
        // vTop is held as a plain View, so only its presence is checked, not its type.
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
        target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", AppCompatTextView.class);
        view7f090290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // The search view is only a click target; view7f0902d3 holds it just so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view7f0902d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookshelfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTop = null;
        target.tvGrade = null;
        target.tl = null;
        target.vp = null;

        // Both listeners capture the fragment, so they are removed before the private references
        // are dropped.
        view7f090290.setOnClickListener(null);
        view7f090290 = null;
        view7f0902d3.setOnClickListener(null);
        view7f0902d3 = null;
    }
}
