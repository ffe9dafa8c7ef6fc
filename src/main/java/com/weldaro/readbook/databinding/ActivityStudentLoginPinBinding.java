/*
 * Gives typed fields for the views of the activity_student_login_pin layout, so callers need no
 * lookups of their own. inflate builds the view tree and passes it to bind. bind checks each
 * required child by ID and wraps the top section in a LayoutTopBinding. It builds an instance only
 * when every view was found, and otherwise throws naming the first missing one. All fields are
 * final and set once by the private constructor, so an instance keeps the views of the one tree it
 * was bound from.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ActivityStudentLoginPinBinding implements ViewBinding {
  /**
   * This holds the same object as layout, since bind passes the root cast to ConstraintLayout for
   * both; it is private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tvGradeClass;

  @NonNull
  public final AppCompatTextView tvSchool;

  @NonNull
  public final View vLine;

  private ActivityStudentLoginPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView rv, @NonNull LayoutTopBinding top,
      @NonNull AppCompatTextView tvGradeClass, @NonNull AppCompatTextView tvSchool,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.layout = layout;
    this.rv = rv;
    this.top = top;
    this.tvGradeClass = tvGradeClass;
    this.tvSchool = tvSchool;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentLoginPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentLoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the parent resolve layout parameters
    // without adding the view; it is added only on request, so passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_student_login_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentLoginPinBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as layout, with no lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The included section gets its own binding built from the found view, so its children are
      // reached through the top field rather than from this class.
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_grade_class;
      AppCompatTextView tvGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeClass == null) {
        break missingId;
      }

      id = R.id.tv_school;
      AppCompatTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ActivityStudentLoginPinBinding((ConstraintLayout) rootView, layout, rv,
          binding_top, tvGradeClass, tvSchool, vLine);
    }
    // Only a break reaches this point, and id still holds the ID that lookup failed on, so
    // getResourceName turns that number into the resource name shown in the message; for example,
    // a missing tv_school yields its name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
