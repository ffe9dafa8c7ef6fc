/*
 * Wraps the item_student_my_class layout, whose root is a ShapeConstraintLayout, binding an image
 * view, five text views and a plain View. inflate produces the tree and passes its root to bind,
 * which looks up the seven children in a fixed order. The binding is built only when none is
 * missing; otherwise bind throws naming the first missing ID.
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

public final class ItemStudentMyClassBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvReadCount;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final AppCompatTextView tvWorkCount;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vUser;

  private ItemStudentMyClassBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView ivUser, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tvReadCount,
      @NonNull AppCompatTextView tvUser, @NonNull AppCompatTextView tvWorkCount,
      @NonNull View vUser) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvReadCount = tvReadCount;
    this.tvUser = tvUser;
    this.tvWorkCount = tvWorkCount;
    this.vUser = vUser;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentMyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that bind receives the layout's own root; the inflater
    // would return the parent if it attached.
    View root = inflater.inflate(R.layout.item_student_my_class, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentMyClassBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each step overwrites id before searching, so after a break id is the ID of the view that was
    // not found. For example, if tv_2 is absent, iv_user and tv_1 were found, the block stops
    // there, and tv_read_count onward are never searched.
    missingId: {
      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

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

      id = R.id.tv_read_count;
      AppCompatTextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_work_count;
      AppCompatTextView tvWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCount == null) {
        break missingId;
      }

      id = R.id.v_user;
      // findChildViewById searches the root's descendants, so an ID carried only by the root
      // itself is not matched.
      View vUser = ViewBindings.findChildViewById(rootView, id);
      if (vUser == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only after
      // every child is found.
      return new ItemStudentMyClassBinding((ShapeConstraintLayout) rootView, ivUser, tv1, tv2,
          tvReadCount, tvUser, tvWorkCount, vUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
