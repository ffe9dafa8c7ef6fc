/*
 * Binds the activity_growth_space layout, which holds two DropdownButton widgets from the
 * fj.dropdownmenu library, dropdown, empty-state and top-bar includes, each wrapped in its own
 * binding, a mask View and a RecyclerView. inflate inflates the layout detached, optionally
 * attaches it, and passes the root to bind. bind searches the seven ids in a fixed order and
 * builds the binding only if all of them are present. The first id that is missing is reported by
 * name in a NullPointerException.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

import fj.dropdownmenu.lib.view.DropdownButton;

public final class ActivityGrowthSpaceBinding implements ViewBinding {
  /**
   * Root of the layout, exposed by getRoot; it has to be a ConstraintLayout because bind casts to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropdownButton btnAnimal;

  @NonNull
  public final DropdownButton btnRandomView;

  @NonNull
  public final LayoutDropdownBinding layoutDropdown;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutTopBinding top;

  /**
   * Private so every instance comes from bind with all views already resolved.
   */
  private ActivityGrowthSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropdownButton btnAnimal, @NonNull DropdownButton btnRandomView,
      @NonNull LayoutDropdownBinding layoutDropdown, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull View mask, @NonNull RecyclerView rv, @NonNull LayoutTopBinding top) {
    this.rootView = rootView;
    this.btnAnimal = btnAnimal;
    this.btnRandomView = btnRandomView;
    this.layoutDropdown = layoutDropdown;
    this.layoutEmpty = layoutEmpty;
    this.mask = mask;
    this.rv = rv;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrowthSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrowthSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the addView below, so parent only supplies layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_growth_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrowthSpaceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the first view that was
    // absent; e.g. with mask missing, both buttons and both includes were bound but the error
    // names mask.
    missingId: {
      id = R.id.btnAnimal;
      // The DropdownButton type of the local fixes the generic lookup result, so a different class
      // under this id raises ClassCastException.
      DropdownButton btnAnimal = ViewBindings.findChildViewById(rootView, id);
      if (btnAnimal == null) {
        break missingId;
      }

      id = R.id.btnRandomView;
      DropdownButton btnRandomView = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomView == null) {
        break missingId;
      }

      id = R.id.layout_dropdown;
      // An include, so it is found as a plain View and handed to LayoutDropdownBinding.bind for
      // its own children.
      View layoutDropdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropdown == null) {
        break missingId;
      }
      LayoutDropdownBinding binding_layoutDropdown = LayoutDropdownBinding.bind(layoutDropdown);

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      // Reached only when all seven lookups succeeded.
      return new ActivityGrowthSpaceBinding((ConstraintLayout) rootView, btnAnimal, btnRandomView,
          binding_layoutDropdown, binding_layoutEmpty, mask, rv, binding_top);
    }
    // The numeric id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
