/*
 * Gives typed access to the dialog_update layout: the root ConstraintLayout, four text views with
 * ids tv_msg, tv_no, tv_title and tv_yes, and two plain views with ids v_line_1 and v_line_2.
 * inflate turns the layout resource into views and calls bind, which walks the ids in a fixed
 * order and either returns a fully populated instance or throws naming the first missing id.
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

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYes;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvNo, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvYes, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvMsg = tvMsg;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each break below stores the absent id and jumps past the return to the shared throw.
    missingId: {
      // layout is the root itself, not a child lookup, so it can never be the reason for a
      // missing-id failure; a root of another type throws ClassCastException here before any
      // lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups go msg, no, title, yes, then the two lines; with tv_no and v_line_1 both absent,
      // for example, the exception names tv_no only.
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, R.id.tv_msg);
      if (tvMsg == null) {
        id = R.id.tv_msg;
        break missingId;
      }

      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, R.id.tv_no);
      if (tvNo == null) {
        id = R.id.tv_no;
        break missingId;
      }

      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, R.id.tv_yes);
      if (tvYes == null) {
        id = R.id.tv_yes;
        break missingId;
      }

      // The two lines are bound as plain View, so any view class with these ids is accepted.
      View vLine1 = ViewBindings.findChildViewById(rootView, R.id.v_line_1);
      if (vLine1 == null) {
        id = R.id.v_line_1;
        break missingId;
      }

      View vLine2 = ViewBindings.findChildViewById(rootView, R.id.v_line_2);
      if (vLine2 == null) {
        id = R.id.v_line_2;
        break missingId;
      }

      // Reached only when all six child lookups returned non-null, so every field of the new
      // holder is set.
      return new DialogUpdateBinding((ConstraintLayout) rootView, layout, tvMsg, tvNo, tvTitle,
          tvYes, vLine1, vLine2);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
