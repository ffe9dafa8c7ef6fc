/*
 * Holds typed references to the twelve views of a unit card whose root is a ShadowLayout, so
 * callers can set text, images and state without finding views themselves. inflate builds the tree
 * from layout_wbrc_unit2 and hands it to bind. bind resolves eleven child ids in a fixed order,
 * stops at the first one that is absent, and throws with that id's resource name. slUnit is the
 * root itself rather than a looked-up child, so it and getRoot return the same object.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;
import com.lihang.ShadowLayout;

public final class LayoutWbrcUnit2Binding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clUnit;

  @NonNull
  public final AppCompatImageView ivUnitFront;

  @NonNull
  public final AppCompatImageView ivUnitState;

  /**
   * Refers to the same object as rootView, the layout's root; it is not a separate child.
   */
  @NonNull
  public final ShadowLayout slUnit;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final ShapeTextView tvUnitBtn;

  @NonNull
  public final AppCompatTextView tvUnitFront;

  @NonNull
  public final ShapeTextView tvUnitPosition;

  @NonNull
  public final AppCompatTextView tvUnitState;

  @NonNull
  public final AppCompatTextView tvUnitSub;

  /**
   * It is declared as plain View, so callers must cast before using any subclass method.
   */
  @NonNull
  public final View vUnitFront;

  @NonNull
  public final ShapeView vUnitMask;

  private LayoutWbrcUnit2Binding(@NonNull ShadowLayout rootView,
      @NonNull ShapeConstraintLayout clUnit, @NonNull AppCompatImageView ivUnitFront,
      @NonNull AppCompatImageView ivUnitState, @NonNull ShadowLayout slUnit,
      @NonNull AppCompatTextView tvUnit, @NonNull ShapeTextView tvUnitBtn,
      @NonNull AppCompatTextView tvUnitFront, @NonNull ShapeTextView tvUnitPosition,
      @NonNull AppCompatTextView tvUnitState, @NonNull AppCompatTextView tvUnitSub,
      @NonNull View vUnitFront, @NonNull ShapeView vUnitMask) {
    this.rootView = rootView;
    this.clUnit = clUnit;
    this.ivUnitFront = ivUnitFront;
    this.ivUnitState = ivUnitState;
    this.slUnit = slUnit;
    this.tvUnit = tvUnit;
    this.tvUnitBtn = tvUnitBtn;
    this.tvUnitFront = tvUnitFront;
    this.tvUnitPosition = tvUnitPosition;
    this.tvUnitState = tvUnitState;
    this.tvUnitSub = tvUnitSub;
    this.vUnitFront = vUnitFront;
    this.vUnitMask = vUnitMask;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWbrcUnit2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and the root stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWbrcUnit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens below via addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wbrc_unit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWbrcUnit2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_unit;
      // findChildViewById searches below rootView. Its generic result is cast to the local's type,
      // so a view of another class under this id throws ClassCastException instead of returning
      // null.
      ShapeConstraintLayout clUnit = ViewBindings.findChildViewById(rootView, id);
      if (clUnit == null) {
        break missingId;
      }

      id = R.id.iv_unit_front;
      AppCompatImageView ivUnitFront = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitFront == null) {
        break missingId;
      }

      id = R.id.iv_unit_state;
      AppCompatImageView ivUnitState = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitState == null) {
        break missingId;
      }

      // No lookup: the root is reused, and the cast throws ClassCastException if the layout's root
      // is not a ShadowLayout.
      ShadowLayout slUnit = (ShadowLayout) rootView;

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_btn;
      ShapeTextView tvUnitBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitBtn == null) {
        break missingId;
      }

      id = R.id.tv_unit_front;
      AppCompatTextView tvUnitFront = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitFront == null) {
        break missingId;
      }

      id = R.id.tv_unit_position;
      ShapeTextView tvUnitPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPosition == null) {
        break missingId;
      }

      id = R.id.tv_unit_state;
      AppCompatTextView tvUnitState = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitState == null) {
        break missingId;
      }

      id = R.id.tv_unit_sub;
      AppCompatTextView tvUnitSub = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSub == null) {
        break missingId;
      }

      id = R.id.v_unit_front;
      // Any view class under v_unit_front passes, because the local is typed only as View.
      View vUnitFront = ViewBindings.findChildViewById(rootView, id);
      if (vUnitFront == null) {
        break missingId;
      }

      id = R.id.v_unit_mask;
      ShapeView vUnitMask = ViewBindings.findChildViewById(rootView, id);
      if (vUnitMask == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two of the same
      // type, such as tvUnitState and tvUnitSub, would still compile but would bind each field to
      // the other's view.
      return new LayoutWbrcUnit2Binding((ShadowLayout) rootView, clUnit, ivUnitFront, ivUnitState,
          slUnit, tvUnit, tvUnitBtn, tvUnitFront, tvUnitPosition, tvUnitState, tvUnitSub,
          vUnitFront, vUnitMask);
    }
    // For example, if tv_unit_btn is absent, id still holds R.id.tv_unit_btn when the break fires.
    // The message names that entry, and the later ids are never checked. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
