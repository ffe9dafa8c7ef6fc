/*
 * Binds the bottom picker popup layout, giving typed access to its PickerScrollView, its TextView
 * and its RelativeLayout root. inflate creates the view tree and bind resolves both child ids in
 * order, throwing with the first missing id's resource name.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.PickerScrollView;

public final class PopPickerSelectorBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PickerScrollView address;

  @NonNull
  public final TextView imgGuanbi;

  /**
   * Only bind calls this, after checking both children for null.
   */
  private PopPickerSelectorBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull PickerScrollView address, @NonNull TextView imgGuanbi) {
    this.rootView = rootView;
    this.address = address;
    this.imgGuanbi = imgGuanbi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPickerSelectorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have nothing to resolve against and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPickerSelectorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_picker_selector_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPickerSelectorBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address;
      // A view found under this id but not of type PickerScrollView throws ClassCastException from
      // the generic cast, rather than being returned as null.
      PickerScrollView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.img_guanbi;
      TextView imgGuanbi = ViewBindings.findChildViewById(rootView, id);
      if (imgGuanbi == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new PopPickerSelectorBottomBinding((RelativeLayout) rootView, address, imgGuanbi);
    }
    // getResourceName gives the id's package:type/entry form, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
