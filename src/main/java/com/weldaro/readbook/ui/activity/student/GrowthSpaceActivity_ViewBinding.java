/*
 * Binds GrowthSpaceActivity's six views: two dropdown buttons, two dropdown columns, the mask view
 * and the recycler list. The constructor finds each one by id inside the source view. Every lookup
 * except the mask also checks the view's type, and any id that is missing fails. unbind nulls each
 * of these fields and then the base bindings. A second unbind throws IllegalStateException.
 */
package com.weldaro.readbook.ui.activity.student;

import android.view.View;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class GrowthSpaceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GrowthSpaceActivity target;

    public GrowthSpaceActivity_ViewBinding(GrowthSpaceActivity target) {
        // Without a source view, the lookups search the activity's decor view, the root of its
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GrowthSpaceActivity_ViewBinding(GrowthSpaceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.btnRandomView = Utils.findRequiredViewAsType(source, R.id.btnRandomView, "field 'btnRandomView'", DropdownButton.class);
        target.btnAnimal = Utils.findRequiredViewAsType(source, R.id.btnAnimal, "field 'btnAnimal'", DropdownButton.class);
        target.lvType = Utils.findRequiredViewAsType(source, R.id.lvType, "field 'lvType'", DropdownColumnView.class);
        target.lvAnimal = Utils.findRequiredViewAsType(source, R.id.lvAnimal, "field 'lvAnimal'", DropdownColumnView.class);
        // The mask is kept as a plain View, so its lookup checks presence only, not type.
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        GrowthSpaceActivity target = this.target;
        // target is cleared on the first call, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRandomView = null;
        target.btnAnimal = null;
        target.lvType = null;
        target.lvAnimal = null;
        target.mask = null;
        target.mRv = null;

        super.unbind();
    }
}
