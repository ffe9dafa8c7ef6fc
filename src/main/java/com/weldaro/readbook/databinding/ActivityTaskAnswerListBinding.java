/*
 * Wraps the activity_task_answer_list layout in an object with typed fields for its empty-state
 * and top sub-layouts and its CustomViewPager. Either inflate method builds the view tree and
 * calls bind; bind alone serves an already inflated root. Every field is required, so a layout
 * lacking any of the three IDs makes bind throw instead of returning a partly filled binding.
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

public final class ActivityTaskAnswerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final CustomViewPager vp;

  private ActivityTaskAnswerListBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityTaskAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root with no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below cannot succeed, so
    // callers pass a parent whenever they ask for attachment.
    View root = inflater.inflate(R.layout.activity_task_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskAnswerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so when layout_empty, top or vp is missing, the break
    // leaves that ID for the message below; the first one missing wins.
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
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

      return new ActivityTaskAnswerListBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          binding_top, vp);
    }
    // Turns the numeric ID left in id into its resource name, so the thrown message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
