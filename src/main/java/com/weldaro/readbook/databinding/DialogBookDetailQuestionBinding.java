/*
 * Wraps the dialog_book_detail_question layout: the root ConstraintLayout, also exposed as dialog,
 * plus four required children found by id. Both inflate overloads funnel into bind. bind throws
 * naming the first missing id in the order tv_obj, tv_sub, tv_title, v_bg. Otherwise it builds the
 * binding in one constructor call.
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
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;

public final class DialogBookDetailQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind fills it by casting rootView, not by searching for it.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final ShapeTextView tvObj;

  @NonNull
  public final ShapeTextView tvSub;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ShapeView vBg;

  private DialogBookDetailQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull ShapeTextView tvObj, @NonNull ShapeTextView tvSub,
      @NonNull AppCompatTextView tvTitle, @NonNull ShapeView vBg) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.tvObj = tvObj;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookDetailQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookDetailQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The manual addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_book_detail_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookDetailQuestionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of the wrong class fails with
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout dialog = (ConstraintLayout) rootView;

      id = R.id.tv_obj;
      // A tv_obj view of a class that is not ShapeTextView fails with ClassCastException at this
      // assignment rather than breaking out.
      ShapeTextView tvObj = ViewBindings.findChildViewById(rootView, id);
      if (tvObj == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      ShapeTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ShapeView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // rootView and dialog are passed as two arguments but refer to the same view.
      return new DialogBookDetailQuestionBinding((ConstraintLayout) rootView, dialog, tvObj, tvSub,
          tvTitle, vBg);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
