/*
 * Ties the item_class_task_header layout to code: inflate builds the view tree and hands its root
 * to bind, which finds six text views and one background view by id. bind packs them, with the
 * ConstraintLayout root, into an immutable holder. Callers read the public final fields to fill in
 * text and use getRoot to place the row. If any of the seven ids is missing, bind throws rather
 * than returning a partly filled holder.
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

/**
 * View binding for the {@code R.layout.item_class_task_header} layout.
 */
public final class ItemClassTaskHeaderBinding implements ViewBinding {
  /**
   * Holds the root given to bind. It is private and reached only through getRoot, whose
   * ConstraintLayout return type is narrower than the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvAnswerCount;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final View vBg;

  private ItemClassTaskHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAnswer, @NonNull AppCompatTextView tvAnswerCount,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvLike, @NonNull AppCompatTextView tvLikeCount,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
    this.tvAnswerCount = tvAnswerCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must attach
    // it and supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassTaskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets LayoutInflater build the root's layout params from
    // the parent's type and the XML attributes. Adding the root is left to the next step, so bind
    // works on the same root either way.
    View root = inflater.inflate(R.layout.item_class_task_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassTaskHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labelled block, skipping the return and reaching the
    // throw. Because id always holds the last id tried, the throw can name the exact view that was
    // missing. Lookups run in a fixed order and stop at the first gap: if tv_comment is absent,
    // tv_comment_count and later ids are never checked.
    missingId: {
      id = R.id.tv_answer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      AppCompatTextView tvAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemClassTaskHeaderBinding((ConstraintLayout) rootView, tvAnswer, tvAnswerCount,
          tvComment, tvCommentCount, tvLike, tvLikeCount, vBg);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads like
    // "Missing required view with ID: com.weldaro.readbook:id/tv_like" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
