/*
 * Holds typed references to the required views of the activity_feedback layout: two edit texts,
 * two linear layouts, a RecyclerView, a top-bar include wrapped in LayoutTopBinding, five text
 * views and a plain View. The inflate overloads inflate the layout without attaching it and then
 * delegate to bind. bind checks the twelve ids in field order. It creates the instance only if all
 * of them resolve; otherwise it reports the first absent id in a NullPointerException. Every field
 * is final and public, so callers read the views directly after binding.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it must be a ConstraintLayout because bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etContact;

  @NonNull
  public final AppCompatEditText etQuestion;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvThree;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Private so instances come only from bind, which has already verified that every argument was
   * found.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etContact, @NonNull AppCompatEditText etQuestion,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop, @NonNull RecyclerView rv,
      @NonNull LayoutTopBinding top, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvThree,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etQuestion = etQuestion;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.rv = rv;
    this.top = top;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvSubmit = tvSubmit;
    this.tvThree = tvThree;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done by addView below, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so on a break id identifies exactly the lookup that
    // failed and later views are not searched.
    missingId: {
      id = R.id.et_contact;
      // The local's declared type fixes the generic result of findChildViewById, so a view with
      // this id but a different class raises ClassCastException instead of yielding null.
      AppCompatEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_question;
      AppCompatEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top;
      // top is an include, so it is fetched as a View and wrapped by LayoutTopBinding.bind on the
      // next line.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_three;
      AppCompatTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded, so no constructor argument is null here.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, etContact, etQuestion,
          llBottom, llTop, rv, binding_top, tv1, tv2, tv3, tvSubmit, tvThree, vLine);
    }
    // The numeric id is converted to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
