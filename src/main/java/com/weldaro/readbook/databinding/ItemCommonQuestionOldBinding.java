/*
 * Ties the item_common_question_old layout to code. Unlike most item bindings, its root is the
 * custom ShapeConstraintLayout. bind finds an id text view, a question text view and a line view,
 * casts the root to ShapeConstraintLayout, and returns them as final fields. Both inflate
 * overloads end in bind, so the checks and the root-type requirement apply however the view was
 * created.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;

/**
 * View binding for the {@code R.layout.item_common_question_old} layout.
 */
public final class ItemCommonQuestionOldBinding implements ViewBinding {
  /**
   * Stored as ShapeConstraintLayout, so getRoot returns that type directly and callers need no
   * cast to use its members.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvQuestion;

  /**
   * A plain View, so any widget with id v_line passes the lookup.
   */
  @NonNull
  public final View vLine;

  private ItemCommonQuestionOldBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvQuestion, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvQuestion = tvQuestion;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonQuestionOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonQuestionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Whether the root joins the parent is decided by
    // attachToParent on the next line.
    View root = inflater.inflate(R.layout.item_common_question_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonQuestionOldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tv_id, tv_question, v_line. The first absent one breaks out with id still set to
    // it, so the throw names that view and skips the rest.
    missingId: {
      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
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

      // The cast requires the layout's top element to be ShapeConstraintLayout. A plain
      // ConstraintLayout root would throw ClassCastException here even with all children present.
      return new ItemCommonQuestionOldBinding((ShapeConstraintLayout) rootView, tvId, tvQuestion,
          vLine);
    }
    // Turns the failing int id into its resource name, e.g. com.weldaro.readbook:id/v_line, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
