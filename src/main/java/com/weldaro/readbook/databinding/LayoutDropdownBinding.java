/*
 * Binds the two DropdownColumnView children of layout_dropdown, which is always inflated straight
 * into a parent the caller supplies. inflate adds the layout to that parent and then binds the
 * parent itself, so getRoot returns the parent, not a view the layout created.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

import fj.dropdownmenu.lib.view.DropdownColumnView;

public final class LayoutDropdownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DropdownColumnView lvAnimal;

  @NonNull
  public final DropdownColumnView lvType;

  private LayoutDropdownBinding(@NonNull View rootView, @NonNull DropdownColumnView lvAnimal,
      @NonNull DropdownColumnView lvType) {
    this.rootView = rootView;
    this.lvAnimal = lvAnimal;
    this.lvType = lvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is unused; bind
    // searches from parent instead.
    inflater.inflate(R.layout.layout_dropdown, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDropdownBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // If lvAnimal or lvType is not found, id still names that view, and the code after the block
    // reports it.
    missingId: {
      id = R.id.lvAnimal;
      DropdownColumnView lvAnimal = ViewBindings.findChildViewById(rootView, id);
      if (lvAnimal == null) {
        break missingId;
      }

      id = R.id.lvType;
      DropdownColumnView lvType = ViewBindings.findChildViewById(rootView, id);
      if (lvType == null) {
        break missingId;
      }

      return new LayoutDropdownBinding(rootView, lvAnimal, lvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
