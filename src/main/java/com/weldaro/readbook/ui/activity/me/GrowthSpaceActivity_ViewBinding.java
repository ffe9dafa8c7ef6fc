/*
 * Binds the views of a GrowthSpaceActivity layout, including two dropdown buttons, their column
 * lists, a mask view, a list and an empty-state layout, to the activity's fields. The constructor
 * finds each required view by id under a source view and casts it to the field's type. Only the
 * top-left view gets a click listener, which forwards debounced clicks to onViewClicked. unbind
 * clears every bound field, removes that listener, and throws if it is called again.
 */
package com.weldaro.readbook.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class GrowthSpaceActivity_ViewBinding implements Unbinder {
  private GrowthSpaceActivity target;

  /**
   * The only view with a listener, kept so unbind can detach it.
   */
  private View viewTopLeft;

  @UiThread
  public GrowthSpaceActivity_ViewBinding(GrowthSpaceActivity target) {
    // The decor view is the search root, so the layout must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthSpaceActivity_ViewBinding(final GrowthSpaceActivity target, View source) {
    this.target = target;

    View view;
    // top has no click handler on this screen, so a single typed lookup is enough.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.btnRandomView = Utils.findRequiredViewAsType(source, R.id.btnRandomView, "field 'btnRandomView'", DropdownButton.class);
    target.btnAnimal = Utils.findRequiredViewAsType(source, R.id.btnAnimal, "field 'btnAnimal'", DropdownButton.class);
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lvType, "field 'lvType'", DropdownColumnView.class);
    target.lvAnimal = Utils.findRequiredViewAsType(source, R.id.lvAnimal, "field 'lvAnimal'", DropdownColumnView.class);
    // mask is bound as a plain View without a cast, so any view type with this id is accepted.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
    // The message names only the method, since this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    viewTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced, so rapid repeat taps on the top-left view reach the activity once.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthSpaceActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.btnRandomView = null;
    target.btnAnimal = null;
    target.lvType = null;
    target.lvAnimal = null;
    target.mask = null;
    target.rv = null;
    target.clEmpty = null;

    // The listener holds the activity through the captured target, so it is removed as well as the
    // field references.
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
  }
}
