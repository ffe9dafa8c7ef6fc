/*
 * Wraps the item_student_ebook layout. inflate builds the view tree, optionally adds it to a
 * parent, then passes the root to bind, which finds five child views by ID and stores them with
 * the root in final fields. A binding exists only if every lookup succeeds, so callers can use
 * each field without null checks.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class ItemStudentEbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clStuBook;

  @NonNull
  public final ShapeImageView ivBook;

  @NonNull
  public final AppCompatImageView ivLevelImg;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvLevelNum;

  private ItemStudentEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clStuBook, @NonNull ShapeImageView ivBook,
      @NonNull AppCompatImageView ivLevelImg, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvLevelNum) {
    this.rootView = rootView;
    this.clStuBook = clStuBook;
    this.ivBook = ivBook;
    this.ivLevelImg = ivLevelImg;
    this.tvBookName = tvBookName;
    this.tvLevelNum = tvLevelNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through because the root is added by hand below. With false, a
    // non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_student_ebook, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentEbookBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view, so
    // later views are not checked. When all five are found, the return inside the block is taken.
    missingId: {
      id = R.id.cl_stu_book;
      ShapeConstraintLayout clStuBook = ViewBindings.findChildViewById(rootView, id);
      if (clStuBook == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_level_img;
      AppCompatImageView ivLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelImg == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_level_num;
      AppCompatTextView tvLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNum == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ItemStudentEbookBinding((ConstraintLayout) rootView, clStuBook, ivBook, ivLevelImg,
          tvBookName, tvLevelNum);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
