/*
 * Gives typed access to the title image, the title text and the more-link text of the ebook title
 * layout. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by ID and throws if one is absent, and callers that already hold an inflated view
 * call bind directly. layoutTitle and the root are the same object.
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

/**
 * 用于关联layout_ebook_title.xml
 */
public final class LayoutEbookTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final AppCompatTextView tvEbookMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutEbookTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTitle, @NonNull ConstraintLayout layoutTitle,
      @NonNull AppCompatTextView tvEbookMore, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.layoutTitle = layoutTitle;
    this.tvEbookMore = tvEbookMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEbookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEbookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ebook_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEbookTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so after a break it names the missing view; when several
      // are missing, the earliest in this order is reported.
      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The root doubles as layoutTitle without a lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout layoutTitle = (ConstraintLayout) rootView;

      id = R.id.tv_ebook_more;
      AppCompatTextView tvEbookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutEbookTitleBinding((ConstraintLayout) rootView, ivTitle, layoutTitle,
          tvEbookMore, tvTitle);
    }
    // Turns the ID into its resource name for the message, for example a name ending in
    // id/tv_title if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
