/*
 * Binds the vp pager of a BookGuideDialog from its inflated layout and clears it again on unbind,
 * which may be called only once.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public class BookGuideDialog_ViewBinding implements Unbinder {
    private BookGuideDialog target;

    public BookGuideDialog_ViewBinding(BookGuideDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException if R.id.vp is missing or is not a CustomViewPager.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        BookGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
    }
}
