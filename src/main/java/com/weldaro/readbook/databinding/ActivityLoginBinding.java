/*
 * Binds the login layout, whose root view is itself the pager. No child lookup is needed, and the
 * root is exposed both through getRoot and as vp.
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

/**
 * A view binding for layout/activity_login.xml
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CustomViewPager rootView;

  /**
   * Same object as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final CustomViewPager vp;

  private ActivityLoginBinding(@NonNull CustomViewPager rootView, @NonNull CustomViewPager vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public CustomViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // There is no child lookup here that would otherwise fail on a null root, so a null root is
    // rejected explicitly before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a CustomViewPager.
    CustomViewPager vp = (CustomViewPager) rootView;

    return new ActivityLoginBinding((CustomViewPager) rootView, vp);
  }
}
