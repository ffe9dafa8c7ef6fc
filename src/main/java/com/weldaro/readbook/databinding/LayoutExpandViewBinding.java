/*
 * Binds the expand view layout, whose views are inflated straight into a supplied parent rather
 * than under a root of their own. inflate attaches the layout to the parent and then binds the
 * parent, so rootView is the caller's container and the four fields are found among its
 * descendants. bind checks clMore, ivMore, tvContent and tvMore in that order and throws on the
 * first one that is absent.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

/**
 * 用于关联layout_expand_view.xml
 */
public final class LayoutExpandViewBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a ConstraintLayout, because it is whatever container the
   * layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  private LayoutExpandViewBinding(@NonNull View rootView, @NonNull ConstraintLayout clMore,
      @NonNull ImageView ivMore, @NonNull TextView tvContent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivMore = ivMore;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views have nowhere else to go; passing null fails here with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent, so the views become children of parent at once; no
    // overload here leaves them detached.
    inflater.inflate(R.layout.layout_expand_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExpandViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new LayoutExpandViewBinding(rootView, clMore, ivMore, tvContent, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
