/*
 * Binds the item_teacher_key_students layout: an image view, a shape container, a name text view
 * and a state ShapeTextView under a ConstraintLayout root. inflate creates the tree and delegates
 * to bind, and bind checks every required id before constructing the binding, so a returned
 * binding never has a null field.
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
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class ItemTeacherKeyStudentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeImageView, not a plain image view; the lookup requires that type for this id.
   */
  @NonNull
  public final ShapeImageView ivKeyStudentPic;

  @NonNull
  public final ShapeConstraintLayout sclKeyStudent;

  @NonNull
  public final AppCompatTextView tvStudentName;

  @NonNull
  public final ShapeTextView tvStudentState;

  private ItemTeacherKeyStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivKeyStudentPic, @NonNull ShapeConstraintLayout sclKeyStudent,
      @NonNull AppCompatTextView tvStudentName, @NonNull ShapeTextView tvStudentState) {
    this.rootView = rootView;
    this.ivKeyStudentPic = ivKeyStudentPic;
    this.sclKeyStudent = sclKeyStudent;
    this.tvStudentName = tvStudentName;
    this.tvStudentState = tvStudentState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherKeyStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherKeyStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attachToRoot stays false so the
    // returned root is the item itself.
    View root = inflater.inflate(R.layout.item_teacher_key_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherKeyStudentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The four ids are checked in sequence; the first that cannot be found ends the block, and
      // later ids are not looked up at all.
      id = R.id.iv_key_student_pic;
      ShapeImageView ivKeyStudentPic = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyStudentPic == null) {
        break missingId;
      }

      id = R.id.scl_key_student;
      ShapeConstraintLayout sclKeyStudent = ViewBindings.findChildViewById(rootView, id);
      if (sclKeyStudent == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      AppCompatTextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_student_state;
      ShapeTextView tvStudentState = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentState == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException even when all four children were found.
      return new ItemTeacherKeyStudentsBinding((ConstraintLayout) rootView, ivKeyStudentPic,
          sclKeyStudent, tvStudentName, tvStudentState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
