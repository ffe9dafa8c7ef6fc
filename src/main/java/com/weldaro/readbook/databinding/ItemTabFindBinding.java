/*
 * Wraps the item_tab_find layout, whose root AppCompatTextView is also the one bound view. inflate
 * builds it, and bind stores that single view as both root and tvTab.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldaro.readbook.R;

public final class ItemTabFindBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTab;

  private ItemTabFindBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is added by addView below.
    View root = inflater.inflate(R.layout.item_tab_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabFindBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // No child lookup happens: the root is cast twice, so tvTab and getRoot() return the same
    // object. A root of another type throws ClassCastException.
    return new ItemTabFindBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
  }
}
