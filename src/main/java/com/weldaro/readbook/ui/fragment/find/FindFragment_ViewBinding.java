/*
 * Looks up four required views in the fragment's inflated layout and stores them in the fragment's
 * fields. It also sends clicks on one more view to the fragment's onViewClicked. unbind later
 * nulls those fields and removes the listener, and it may run only once.
 */
package com.weldaro.readbook.ui.fragment.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;
    /**
     * This view has no field on the fragment, so this private reference is the only way for unbind
     * to reach it and detach its listener.
     */
    private android.view.View vSearch;

    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;

        View view;
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", android.support.constraint.ConstraintLayout.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", android.support.design.widget.TabLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", android.support.v7.widget.AppCompatImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
        // A plain lookup is enough here because only setOnClickListener is called on this view, so
        // no cast is needed.
        view = Utils.findRequiredView(source, R.id.v_search, "method 'onViewClicked'");
        vSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // If unbind is called a second time, this check throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clTop = null;
        target.tl = null;
        target.ivSearch = null;
        target.vp = null;

        vSearch.setOnClickListener(null);
        vSearch = null;
    }
}
