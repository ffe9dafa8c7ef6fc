/*
 * Exposes the four required children of the activity_student layout as typed fields: a
 * ShadowLayout, a ShapeButton, a FrameLayout and a TabLayout. inflate creates the tree and
 * delegates to bind, which looks up each child and fails on the first missing id, so any instance
 * that is built has all four set.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;
import com.lihang.ShadowLayout;

@SuppressWarnings("all")
public final class ActivityStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout bottom;

  @NonNull
  public final ShapeButton btnExit;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TabLayout tl;

  /**
   * Only bind reaches this, after all four lookups passed.
   */
  private ActivityStudentBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout bottom,
      @NonNull ShapeButton btnExit, @NonNull FrameLayout content, @NonNull TabLayout tl) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnExit = btnExit;
    this.content = content;
    this.tl = tl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches afterwards when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if bottom and btn_exit exist but content does not, the break leaves id as
   * R.id.content, tl is never looked up, and the exception names content.
   */
  @NonNull
  public static ActivityStudentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.bottom;
      ShadowLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ShapeButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      // Because the root is cast here, a root that is not a ConstraintLayout throws
      // ClassCastException only after all children were found.
      return new ActivityStudentBinding((ConstraintLayout) rootView, bottom, btnExit, content, tl);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
