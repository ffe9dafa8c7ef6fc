/*
 * Holds typed references to every id'd view of the dialog_student_wbrc_detail layout: two
 * AppCompatImageView fields, a ShapeImageView, the view with id sl, six text views and the plain
 * view with id v_close. inflate builds the tree from the layout resource and defers to bind; bind
 * resolves each child one by one and throws as soon as one is absent, so a built object carries
 * all thirteen fields non-null. The fields are final and set once in the private constructor, so
 * instances come only from inflate or bind.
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

public final class DialogStudentWbrcDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind takes it straight from the root cast; it gives public
   * field access to the root that getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final ShapeImageView ivBook;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvIsbn;

  @NonNull
  public final AppCompatTextView tvPublishingDate;

  @NonNull
  public final AppCompatTextView tvPublishingHouse;

  @NonNull
  public final AppCompatTextView tvTranslator;

  @NonNull
  public final View vClose;

  private DialogStudentWbrcDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull AppCompatImageView iv,
      @NonNull ShapeImageView ivBook, @NonNull AppCompatImageView ivClose,
      @NonNull ShadowLayout sl, @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvBook,
      @NonNull AppCompatTextView tvIsbn, @NonNull AppCompatTextView tvPublishingDate,
      @NonNull AppCompatTextView tvPublishingHouse, @NonNull AppCompatTextView tvTranslator,
      @NonNull View vClose) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.iv = iv;
    this.ivBook = ivBook;
    this.ivClose = ivClose;
    this.sl = sl;
    this.tvAuthor = tvAuthor;
    this.tvBook = tvBook;
    this.tvIsbn = tvIsbn;
    this.tvPublishingDate = tvPublishingDate;
    this.tvPublishingHouse = tvPublishingHouse;
    this.tvTranslator = tvTranslator;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentWbrcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentWbrcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only shapes the root's layout params during inflation; the root is added
    // to it afterwards, and only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_student_wbrc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentWbrcDetailBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type fails with ClassCastException before any child
    // lookup runs.
    ConstraintLayout dialog = (ConstraintLayout) rootView;

    // Each lookup searches the root's descendants by id and the result is assigned to the declared
    // type, so a view with the right id but an unrelated class fails here with ClassCastException
    // rather than returning null.
    AppCompatImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
    // Checks run in field order, so when several ids are missing only the first, here iv, is
    // named; getResourceName yields a name of the form package:id/iv for the message.
    if (iv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.iv)));
    }

    // ivBook uses the app's ShapeImageView class, so the layout must declare that class for id
    // iv_book or the typed assignment fails.
    ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, R.id.iv_book);
    if (ivBook == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.iv_book)));
    }

    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.iv_close)));
    }

    ShadowLayout sl = ViewBindings.findChildViewById(rootView, R.id.sl);
    if (sl == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.sl)));
    }

    AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, R.id.tv_author);
    if (tvAuthor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_author)));
    }

    AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, R.id.tv_book);
    if (tvBook == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_book)));
    }

    AppCompatTextView tvIsbn = ViewBindings.findChildViewById(rootView, R.id.tv_isbn);
    if (tvIsbn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_isbn)));
    }

    AppCompatTextView tvPublishingDate = ViewBindings.findChildViewById(rootView, R.id.tv_publishing_date);
    if (tvPublishingDate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_publishing_date)));
    }

    AppCompatTextView tvPublishingHouse = ViewBindings.findChildViewById(rootView, R.id.tv_publishing_house);
    if (tvPublishingHouse == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_publishing_house)));
    }

    AppCompatTextView tvTranslator = ViewBindings.findChildViewById(rootView, R.id.tv_translator);
    if (tvTranslator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_translator)));
    }

    // vClose is typed as plain View, so only the presence of v_close is checked, not its class.
    View vClose = ViewBindings.findChildViewById(rootView, R.id.v_close);
    if (vClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.v_close)));
    }

    // The root is cast again for the rootView field; all eleven lookups have passed by this point,
    // so the constructor never receives null.
    return new DialogStudentWbrcDetailBinding((ConstraintLayout) rootView, dialog, iv, ivBook,
        ivClose, sl, tvAuthor, tvBook, tvIsbn, tvPublishingDate, tvPublishingHouse, tvTranslator,
        vClose);
  }
}
