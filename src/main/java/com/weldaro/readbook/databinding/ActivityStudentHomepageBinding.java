/*
 * Binds the activity_student_homepage layout: a RecyclerView plus two included layouts, each
 * stored as its own binding rather than as a raw view. bind looks up the three ids in order, wraps
 * the included ones as it goes, and throws naming the first id it cannot find.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

@SuppressWarnings("all")
public final class ActivityStudentHomepageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included layout under R.id.layout_empty.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rv;

  /**
   * Binding for the included layout under R.id.top.
   */
  @NonNull
  public final LayoutTopBinding top;

  private ActivityStudentHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding layoutEmpty, @NonNull RecyclerView rv,
      @NonNull LayoutTopBinding top) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rv = rv;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater only uses parent for layout parameters; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_student_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with layout_empty and rv present but no top, id ends as R.id.top and the message
   * names top; the LayoutEmptyBinding built earlier is discarded.
   */
  @NonNull
  public static ActivityStudentHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The included view is wrapped right after its null check; the constructor receives the
      // wrapper, not the view.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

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
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      // The root cast here throws ClassCastException if the root is another layout type.
      return new ActivityStudentHomepageBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          rv, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
