/*
 * Holds typed references to the views of the objective question layout: a pager plus the included
 * empty-state and top-bar layouts, each of which is wrapped in its own binding. bind resolves them
 * by id in order and throws naming the first that is missing.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

/**
 * A view binding for layout/activity_objective_question.xml
 */
public final class ActivityObjectiveQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutTopBinding top;

  /**
   * Found as a child of the root, unlike the login binding, whose pager is the root itself.
   */
  @NonNull
  public final CustomViewPager vp;

  private ActivityObjectiveQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding layoutEmpty, @NonNull LayoutTopBinding top,
      @NonNull CustomViewPager vp) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.top = top;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObjectiveQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds to parent when attachToParent is true, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static ActivityObjectiveQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_objective_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectiveQuestionBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Bound immediately, so an incomplete empty-state layout throws before top or vp are
      // checked.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.vp;
      CustomViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. Earlier failures skip it and reach the throw.
      return new ActivityObjectiveQuestionBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          binding_top, vp);
    }
    // For a missing vp the message holds the resource name ending in :id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
