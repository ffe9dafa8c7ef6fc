/*
 * Binds the item_teacher_my_class layout, whose root is a ShapeConstraintLayout holding an image
 * view, three text views and a plain view. inflate creates the tree and delegates to bind, which
 * looks up the five children in a fixed order, stops at the first missing one, and otherwise
 * passes all of them with the cast root to the private constructor.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class ItemTeacherMyClassBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvPin;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * Typed as plain View, so the lookup accepts any view type carrying the id v_user.
   */
  @NonNull
  public final View vUser;

  private ItemTeacherMyClassBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView ivUser, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tvPin, @NonNull AppCompatTextView tvUser, @NonNull View vUser) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.tv1 = tv1;
    this.tvPin = tvPin;
    this.tvUser = tvUser;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherMyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params when present; attaching is a separate step and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_teacher_my_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherMyClassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // tv_1 is checked only after iv_user was found, so a layout missing both reports iv_user.
      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      AppCompatTextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_user;
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout, so getRoot returns that type; a root of another
      // type throws ClassCastException here.
      return new ItemTeacherMyClassBinding((ShapeConstraintLayout) rootView, ivUser, tv1, tvPin,
          tvUser, vUser);
    }
    // The exception message carries the resource name of the id held at the break, such as one
    // ending in id/v_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
