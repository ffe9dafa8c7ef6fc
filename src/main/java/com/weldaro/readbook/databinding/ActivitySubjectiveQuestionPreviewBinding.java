/*
 * Binds the activity_subjective_question_preview layout, a ConstraintLayout root with one
 * PhotoView child. bind casts the root, looks up the PhotoView and builds the object; the inflate
 * methods inflate the layout and pass its root to bind.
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
import com.jalvalor.photoview.PhotoView;

public final class ActivitySubjectiveQuestionPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final PhotoView pv;

  private ActivitySubjectiveQuestionPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull PhotoView pv) {
    this.rootView = rootView;
    this.layout = layout;
    this.pv = pv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectiveQuestionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent needs to be non-null only when attachToParent is true, because the inflater is told not
   * to attach and addView is called separately.
   */
  @NonNull
  public static ActivitySubjectiveQuestionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subjective_question_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before the labeled block, so a root of the wrong type fails with
   * ClassCastException before the pv lookup. A missing pv instead ends in a NullPointerException
   * naming that ID.
   */
  @NonNull
  public static ActivitySubjectiveQuestionPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.pv;
      PhotoView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      return new ActivitySubjectiveQuestionPreviewBinding((ConstraintLayout) rootView, layout, pv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
