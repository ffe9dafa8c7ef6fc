/*
 * Wraps the item_feedback_preview layout, whose root is itself a PhotoView, as a ViewBinding. Both
 * inflate overloads end in bind, which is also the entry point for a view inflated elsewhere, and
 * bind sets rootView and pv to the same PhotoView object.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaro.readbook.R;
import com.jalvalor.photoview.PhotoView;

public final class ItemFeedbackPreviewBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView pv;

  private ItemFeedbackPreviewBinding(@NonNull PhotoView rootView, @NonNull PhotoView pv) {
    this.rootView = rootView;
    this.pv = pv;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent's type, while attaching
    // is done by hand below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_feedback_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root itself is cast, so a root of any other class throws
    // ClassCastException.
    PhotoView pv = (PhotoView) rootView;

    return new ItemFeedbackPreviewBinding((PhotoView) rootView, pv);
  }
}
