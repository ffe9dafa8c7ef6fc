/*
 * Gives typed fields for the views of the activity_student_old layout: an exit button, a content
 * frame, a tab bar and a divider. inflate builds the tree and passes it to bind. bind finds the
 * four children in order and returns a binding only when all are present. Otherwise it throws
 * naming the first absent view.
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

public final class ActivityStudentOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnExit;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final View vLine;

  private ActivityStudentOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnExit, @NonNull FrameLayout content, @NonNull TabLayout tl,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.content = content;
    this.tl = tl;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; the view joins parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_student_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentOldBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first missing view, so when several are absent
      // the error names only the earliest in this order.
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root's type is checked by this cast only after all four lookups pass, so a root that
      // is not a ConstraintLayout fails with ClassCastException here.
      return new ActivityStudentOldBinding((ConstraintLayout) rootView, btnExit, content, tl,
          vLine);
    }
    // The break leaves id set to the failed lookup's ID, which getResourceName turns into the name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
