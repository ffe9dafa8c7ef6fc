/*
 * Binds the views of the dialog_bottom_publish_task layout to typed final fields, so callers reach
 * each child without their own lookups. Both inflate overloads inflate that layout and hand the
 * root to bind, which resolves the twenty required children by id in a fixed order and throws as
 * soon as one is absent. Only when every lookup succeeds does bind call the private constructor,
 * which stores the references and nothing else. The root is held twice, as rootView and as layout,
 * because bind passes the same cast root for both.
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
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;

public final class DialogBottomPublishTaskBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a descendant distinct from the root, unlike layout.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final ShapeImageView ivBook;

  /**
   * Not looked up by id: bind assigns the cast root here, so layout is always the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShadowLayout slBook;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tvBookAuthor;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvBookPlaceHolder;

  @NonNull
  public final AppCompatTextView tvClass;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvYes;

  @NonNull
  public final View vClass;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument;
   * the constructor itself checks nothing.
   */
  private DialogBottomPublishTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView iv2, @NonNull ShapeImageView ivBook,
      @NonNull ConstraintLayout layout, @NonNull ShadowLayout slBook, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tvBookAuthor, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvBookPlaceHolder, @NonNull AppCompatTextView tvClass,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvNo,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvYes, @NonNull View vClass,
      @NonNull View vEnd, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBook = ivBook;
    this.layout = layout;
    this.slBook = slBook;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvBookPlaceHolder = tvBookPlaceHolder;
    this.tvClass = tvClass;
    this.tvEnd = tvEnd;
    this.tvNo = tvNo;
    this.tvStart = tvStart;
    this.tvYes = tvYes;
    this.vClass = vClass;
    this.vEnd = vEnd;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPublishTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPublishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so inflate returns the layout's own root rather than parent; a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_bottom_publish_task, parent, false);
    // Attaching is done by hand instead, which means a true flag requires a non-null parent or
    // addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPublishTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break leaves this block and jumps to the throw below, with id still holding the id that
    // failed to resolve.
    missingId: {
      id = R.id.cl_dialog;
      // findChildViewById searches only below rootView, and the result is cast to the local's
      // declared type, so a view of another class at this id throws ClassCastException instead of
      // giving null.
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      // Cast without a type check; a root that is not a ConstraintLayout throws ClassCastException
      // here, after the four lookups above have passed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.sl_book;
      ShadowLayout slBook = ViewBindings.findChildViewById(rootView, id);
      if (slBook == null) {
        break missingId;
      }

      // Example: if only tv_1 is absent, cl_dialog through sl_book resolve, id becomes R.id.tv_1,
      // the check fails and the exception names tv_1.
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

      id = R.id.tv_book_author;
      AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_place_holder;
      AppCompatTextView tvBookPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_class;
      AppCompatTextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_no;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.v_class;
      View vClass = ViewBindings.findChildViewById(rootView, id);
      if (vClass == null) {
        break missingId;
      }

      id = R.id.v_end;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root goes in twice, once as
      // rootView and once as layout.
      return new DialogBottomPublishTaskBinding((ConstraintLayout) rootView, clDialog, iv1, iv2,
          ivBook, layout, slBook, tv1, tv2, tv3, tvBookAuthor, tvBookName, tvBookPlaceHolder,
          tvClass, tvEnd, tvNo, tvStart, tvYes, vClass, vEnd, vLine1, vLine2);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // is readable; when several children are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
