/*
 * Binds the activity_teacher_my_class layout to final typed fields: a ConstraintLayout root
 * containing a RecyclerView, an included top bar and two text views. The inflate methods create
 * the tree and call bind. bind looks up rv, top, tv_1 and tv_2 in that order and fails with a
 * named exception on the first one missing.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ActivityTeacherMyClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * tv1 and tv2 come from the IDs tv_1 and tv_2; the field names drop the underscores.
   */
  @NonNull
  public final AppCompatTextView tv2;

  private ActivityTeacherMyClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull LayoutTopBinding top, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2) {
    this.rootView = rootView;
    this.rv = rv;
    this.top = top;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherMyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so when attachToParent is true this code adds the root to parent
    // itself, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_teacher_my_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherMyClassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The top child is wrapped in a LayoutTopBinding, which is what the top field holds.
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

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

      return new ActivityTeacherMyClassBinding((ConstraintLayout) rootView, rv, binding_top, tv1,
          tv2);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
