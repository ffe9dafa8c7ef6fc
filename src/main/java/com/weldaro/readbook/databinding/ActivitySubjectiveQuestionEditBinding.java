/*
 * Holds typed references to the views of the activity_subjective_question_edit layout: an edit
 * field, two text views, a background view and an included top bar inside a ConstraintLayout root.
 * bind finds each required child under a given root, wraps the included top view in its own
 * binding and builds the object. The inflate methods inflate the layout and then defer to bind. A
 * missing child ends in an exception carrying its resource name.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ActivitySubjectiveQuestionEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText et;

  /**
   * Same object as rootView; it comes from casting the root, not from a child lookup, so it cannot
   * be missing.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final View vBg;

  private ActivitySubjectiveQuestionEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText et, @NonNull ConstraintLayout layout, @NonNull LayoutTopBinding top,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tvCount, @NonNull View vBg) {
    this.rootView = rootView;
    this.et = et;
    this.layout = layout;
    this.top = top;
    this.tv = tv;
    this.tvCount = tvCount;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectiveQuestionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectiveQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subjective_question_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectiveQuestionEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order et, top, tv, tv_count, v_bg decides which ID is reported when several views are
    // absent, since id is overwritten before each lookup.
    missingId: {
      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // before top is looked up, even if later children are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ActivitySubjectiveQuestionEditBinding((ConstraintLayout) rootView, et, layout,
          binding_top, tv, tvCount, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
