/*
 * Holds the views of the dialog_yes_or_no layout: text views with ids tv_title, tv_msg, tv_yes and
 * tv_no plus two plain views with ids v_line_1 and v_line_2. inflate loads the layout resource and
 * passes the root to bind; bind finds each child in declaration order, recording the id of the
 * first one absent, and otherwise builds an instance with all six children non-null. No public
 * field aliases the root; getRoot returns it.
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

public final class DialogYesOrNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private DialogYesOrNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvNo,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvYes, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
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
  public static DialogYesOrNoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout params are not built from a container, and the view
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYesOrNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_yes_or_no, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYesOrNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go msg, no, title, yes, then both lines; for example, with tv_no and v_line_2 both
      // absent the message names tv_no only.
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
      // Both lines are plain View, so any class is accepted as long as the id exists.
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
      // Only now is the root cast; if it is not a ConstraintLayout, ClassCastException follows
      // even though all children were found.
      return new DialogYesOrNoBinding((ConstraintLayout) rootView, tvMsg, tvNo, tvTitle, tvYes,
          vLine1, vLine2);
    }
    // Every break sets id before leaving the block, so the thrown NullPointerException carries the
    // full resource name of the one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
