/*
 * Gives typed access to eight required child views of the item_bottom_subjective layout. Either
 * inflate overload loads the layout and passes the root to bind. bind resolves each child in a
 * fixed order and either builds the binding through the private constructor or throws naming the
 * first absent ID, so every public field of a returned binding is non-null.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class ItemBottomSubjectiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance is returned on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * iv and ivQuestion are resolved from separate IDs, as are tv and tvQuestion, so each field
   * refers to its own view.
   */
  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final LinearLayout llQuestionImage;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final ShapeTextView tvNum;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final View vLine;

  /**
   * Arguments arrive in the order bind passes them. The two AppCompatImageViews and the three
   * AppCompatTextViews share types, so reordering here without changing bind would still compile
   * but swap the views.
   */
  private ItemBottomSubjectiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView ivQuestion,
      @NonNull LinearLayout llQuestionImage, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tvBook, @NonNull ShapeTextView tvNum,
      @NonNull AppCompatTextView tvQuestion, @NonNull View vLine) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivQuestion = ivQuestion;
    this.llQuestionImage = llQuestionImage;
    this.tv = tv;
    this.tvBook = tvBook;
    this.tvNum = tvNum;
    this.tvQuestion = tvQuestion;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSubjectiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSubjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand so that bind receives the
    // item root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_subjective, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSubjectiveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Order of lookups decides which ID is reported when more than one is absent.
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ll_question_image;
      LinearLayout llQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionImage == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_num;
      ShapeTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root class throws ClassCastException here.
      return new ItemBottomSubjectiveBinding((ConstraintLayout) rootView, iv, ivQuestion,
          llQuestionImage, tv, tvBook, tvNum, tvQuestion, vLine);
    }
    // For example, if iv, ivQuestion and llQuestionImage are found but tv is not, id holds R.id.tv
    // and the message carries its full resource name; tv_book and later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
