/*
 * Binds the activity_feedback_preview layout, which has two required parts: a top bar bound
 * through LayoutTopBinding and a CustomViewPager. inflate inflates the layout detached and then
 * calls bind. bind looks up top and then vp, and it fails with a NullPointerException naming
 * whichever is absent first.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public final class ActivityFeedbackPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final CustomViewPager vp;

  /**
   * Private; only bind calls it, after both views were found.
   */
  private ActivityFeedbackPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTopBinding top, @NonNull CustomViewPager vp) {
    this.rootView = rootView;
    this.top = top;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView call below does that, so attachToParent true needs
    // a real parent.
    View root = inflater.inflate(R.layout.activity_feedback_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so the labeled break leaves the failing id for the message
    // below.
    missingId: {
      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.vp;
      // If the view with this id is not a CustomViewPager, the generic result throws
      // ClassCastException here.
      CustomViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws if the layout root is some other view class.
      return new ActivityFeedbackPreviewBinding((ConstraintLayout) rootView, binding_top, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
