/*
 * View binding for the text-selection bar. Both inflate overloads build the layout and pass its
 * root to bind, which looks up the highlight and write-note text views by id and keeps them with
 * the root as public fields. If either view is absent, bind throws with that id's resource name.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

/**
 * Holds the views of R.layout.layout_bottom_edit, the bar shown while text is selected on a page:
 * highlight it, or highlight it and write a note.
 */
public final class LayoutBottomEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHighlight;

  @NonNull
  public final AppCompatTextView tvWriteNote;

  private LayoutBottomEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvHighlight,
      @NonNull AppCompatTextView tvWriteNote) {
    this.rootView = rootView;
    this.tvHighlight = tvHighlight;
    this.tvWriteNote = tvWriteNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and added below only on request. This way bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_bottom_edit, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.tv_highlight;
      AppCompatTextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tv_write_note;
      AppCompatTextView tvWriteNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteNote == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBottomEditBinding((ConstraintLayout) rootView,
          tvHighlight, tvWriteNote);
    }
    // For example, a layout without tv_write_note reaches this line with that id and fails with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
