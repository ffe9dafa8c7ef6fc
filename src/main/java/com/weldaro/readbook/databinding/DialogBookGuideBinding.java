/*
 * Wraps the dialog_book_guide layout, whose root is a CustomViewPager. There are no children to
 * look up, and vp is the root itself.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public final class DialogBookGuideBinding implements ViewBinding {
  @NonNull
  private final CustomViewPager rootView;

  /**
   * Same object as rootView, so vp and getRoot() return one pager.
   */
  @NonNull
  public final CustomViewPager vp;

  private DialogBookGuideBinding(@NonNull CustomViewPager rootView, @NonNull CustomViewPager vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public CustomViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the pager itself. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_book_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookGuideBinding bind(@NonNull View rootView) {
    // Needed because a null cast would otherwise pass silently and store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    CustomViewPager vp = (CustomViewPager) rootView;

    return new DialogBookGuideBinding((CustomViewPager) rootView, vp);
  }
}
