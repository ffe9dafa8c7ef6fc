/*
 * Wraps the item_student_wbrc layout. inflate creates the view tree and passes the
 * ConstraintLayout root to bind, which finds four child views in order and returns a binding
 * holding them with the root. A missing child stops the search and throws NullPointerException
 * naming that child's resource, so a returned binding has every field set.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class ItemStudentWbrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clStuBook;

  @NonNull
  public final ShapeImageView ivBook;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvCourseState3;

  private ItemStudentWbrcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clStuBook, @NonNull ShapeImageView ivBook,
      @NonNull AppCompatTextView tvBook, @NonNull AppCompatTextView tvCourseState3) {
    this.rootView = rootView;
    this.clStuBook = clStuBook;
    this.ivBook = ivBook;
    this.tvBook = tvBook;
    this.tvCourseState3 = tvCourseState3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentWbrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentWbrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Adding to it happens below when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_student_wbrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentWbrcBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The order is cl_stu_book, iv_book, tv_book, tv_course_state_3, so if both iv_book and
    // tv_book are absent the message names iv_book.
    missingId: {
      id = R.id.cl_stu_book;
      ShapeConstraintLayout clStuBook = ViewBindings.findChildViewById(rootView, id);
      if (clStuBook == null) {
        break missingId;
      }

      id = R.id.iv_book;
      // A view found under this ID but of another class fails the implicit cast with
      // ClassCastException.
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_course_state_3;
      AppCompatTextView tvCourseState3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseState3 == null) {
        break missingId;
      }

      return new ItemStudentWbrcBinding((ConstraintLayout) rootView, clStuBook, ivBook, tvBook,
          tvCourseState3);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
