/*
 * Binds the item_teacher_me layout, three AppCompatTextViews tv_class, tv_size and tv_size_s under
 * a ConstraintLayout root. inflate creates the view tree and calls bind, which resolves each id
 * below the root and throws if any is absent.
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

public final class ItemTeacherMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvClass;

  /**
   * tvSize and tvSizeS are separate views with separate ids; each must exist on its own for bind
   * to succeed.
   */
  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvSizeS;

  private ItemTeacherMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvClass, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvSizeS) {
    this.rootView = rootView;
    this.tvClass = tvClass;
    this.tvSize = tvSize;
    this.tvSizeS = tvSizeS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so inflation yields the layout
    // root, which is then added to parent.
    View root = inflater.inflate(R.layout.item_teacher_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherMeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_class;
      AppCompatTextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_s;
      AppCompatTextView tvSizeS = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeS == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the casted root and the three views become
      // the final fields.
      return new ItemTeacherMeBinding((ConstraintLayout) rootView, tvClass, tvSize, tvSizeS);
    }
    // Example: if tv_size is missing, id still holds R.id.tv_size from the assignment before its
    // failed lookup, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
