/*
 * Wraps the item_tab_privacy_policy layout, whose AppCompatTextView root is the only bound view.
 * inflate builds it, and bind stores that one view as both root and tvTab.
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

public final class ItemTabPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTab;

  private ItemTabPrivacyPolicyBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added below, so a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_tab_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The argument is checked before the cast, so a null rootView fails with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // Both arguments are the same view, so tvTab and getRoot() return one object. A root of any
    // other class throws ClassCastException.
    return new ItemTabPrivacyPolicyBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
