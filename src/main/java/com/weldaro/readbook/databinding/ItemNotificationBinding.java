/*
 * Binds the item_notification layout, a ConstraintLayout root with an image, two text views and a
 * background ShapeView, each exposed as a non-null field. inflate creates the tree and hands it to
 * bind, which resolves the four children in order and either returns a complete binding or throws
 * naming the first absent ID.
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
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView iv;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as ShapeView, so bind requires the v_bg widget to be that class or a subclass.
   */
  @NonNull
  public final ShapeView vBg;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView iv,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle,
      @NonNull ShapeView vBg) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's root; adding it afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its ID in id first, so leaving the block by break carries the missing
    // ID to the error path below.
    missingId: {
      id = R.id.iv;
      ShapeImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // All four children were found; the unchecked root cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemNotificationBinding((ConstraintLayout) rootView, iv, tvDate, tvTitle, vBg);
    }
    // With iv and v_bg both absent, only iv is named, because checking stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
