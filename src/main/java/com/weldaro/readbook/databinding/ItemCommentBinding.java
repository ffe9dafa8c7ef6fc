/*
 * Ties the item_comment layout to code by finding sixteen child views under a ConstraintLayout
 * root and exposing them as public final fields. Both inflate overloads funnel into bind, the
 * single place where ids are resolved. bind checks the ids one by one, in field order, and builds
 * the holder only when every one is found. A row can therefore rely on every field being non-null.
 * Views such as the like and reply containers, the delete view and the other-comment block are
 * handed out as they are, and any wiring of listeners or visibility is left to the caller.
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
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

/**
 * View binding for the {@code R.layout.item_comment} layout.
 */
public final class ItemCommentBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot. It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the custom ShapeConstraintLayout, so the layout must use that class for
   * cl_other_comment. A view of a different class with this id fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final ShapeConstraintLayout clOtherComment;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ShapeImageView ivLike;

  @NonNull
  public final AppCompatImageView ivReply;

  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvNoOtherComment;

  @NonNull
  public final AppCompatTextView tvOtherComment;

  @NonNull
  public final AppCompatTextView tvReply;

  @NonNull
  public final AppCompatTextView tvSchoolGrade;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * Typed as a plain View, so any widget with id v_delete satisfies the lookup. Callers can use
   * only View methods on it without casting.
   */
  @NonNull
  public final View vDelete;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clOtherComment, @NonNull AppCompatImageView ivDelete,
      @NonNull ShapeImageView ivLike, @NonNull AppCompatImageView ivReply,
      @NonNull ShapeImageView ivUser, @NonNull LinearLayout llLike, @NonNull LinearLayout llReply,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvLike, @NonNull AppCompatTextView tvNoOtherComment,
      @NonNull AppCompatTextView tvOtherComment, @NonNull AppCompatTextView tvReply,
      @NonNull AppCompatTextView tvSchoolGrade, @NonNull AppCompatTextView tvUser,
      @NonNull View vDelete) {
    this.rootView = rootView;
    this.clOtherComment = clOtherComment;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivReply = ivReply;
    this.ivUser = ivUser;
    this.llLike = llLike;
    this.llReply = llReply;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvLike = tvLike;
    this.tvNoOtherComment = tvNoOtherComment;
    this.tvOtherComment = tvOtherComment;
    this.tvReply = tvReply;
    this.tvSchoolGrade = tvSchoolGrade;
    this.tvUser = tvUser;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach. The returned root carries no
    // parent-derived layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build the root's layout params from the XML
    // attributes. The attach flag here is always false, and the real attach happens below.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // Attaches only on request. A true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and read only after a break, which is what lets the throw
    // report the failing id. The order is fixed, e.g. a layout lacking both iv_like and tv_user
    // reports iv_like, because that lookup comes first and stops the rest.
    missingId: {
      id = R.id.cl_other_comment;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // wrong widget class under the right id throws ClassCastException here rather than returning
      // null.
      ShapeConstraintLayout clOtherComment = ViewBindings.findChildViewById(rootView, id);
      if (clOtherComment == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ShapeImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      AppCompatImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      // Same id name as in the other item layouts, but the lookup is confined to this rootView, so
      // it resolves only within this row.
      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_no_other_comment;
      AppCompatTextView tvNoOtherComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOtherComment == null) {
        break missingId;
      }

      id = R.id.tv_other_comment;
      AppCompatTextView tvOtherComment = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherComment == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      AppCompatTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_school_grade;
      AppCompatTextView tvSchoolGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolGrade == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_delete;
      View vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // Only reachable once all sixteen lookups have returned non-null views. The root cast throws
      // if the layout's top element is not a ConstraintLayout.
      return new ItemCommentBinding((ConstraintLayout) rootView, clOtherComment, ivDelete, ivLike,
          ivReply, ivUser, llLike, llReply, tvComment, tvDate, tvLike, tvNoOtherComment,
          tvOtherComment, tvReply, tvSchoolGrade, tvUser, vDelete);
    }
    // Converts the int id to a readable resource name for the error message, e.g.
    // com.weldaro.readbook:id/v_delete when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
