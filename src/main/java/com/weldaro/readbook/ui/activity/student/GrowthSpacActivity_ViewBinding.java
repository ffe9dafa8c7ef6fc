/*
 * Binds GrowthSpacActivity's tab strip. The constructor looks up growth_tab inside the source view
 * and stores it in the activity's mTabLayout, and the lookup fails if the view is absent or has
 * another type. unbind clears that field and then the base bindings, and a second unbind throws
 * IllegalStateException.
 */
package com.weldaro.readbook.ui.activity.student;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class GrowthSpacActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GrowthSpacActivity target;

    public GrowthSpacActivity_ViewBinding(GrowthSpacActivity target) {
        // With no view given, lookups run against the activity window's decor view, which holds
        // the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public GrowthSpacActivity_ViewBinding(GrowthSpacActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.growth_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        GrowthSpacActivity target = this.target;
        // target is nulled on the first unbind, so this guard stops a second one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;

        super.unbind();
    }
}
