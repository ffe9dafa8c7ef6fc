/*
 * Holds typed references to one image and two text views inside a ConstraintLayout root, so
 * callers can fill the row without their own lookups. Both inflate overloads build the tree from
 * teacher_look_student and delegate to bind. bind checks the three child ids in a fixed order and
 * throws, naming the first one missing, if any lookup comes back null.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class TeacherLookStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecommended;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private TeacherLookStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRecommended, @NonNull TextView tvContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivRecommended = ivRecommended;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherLookStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherLookStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. Attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.teacher_look_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherLookStudentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_recommended;
      // findChildViewById searches below the root. A view under this id that is not an
      // AppCompatImageView throws ClassCastException from the generic cast rather than yielding
      // null.
      AppCompatImageView ivRecommended = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommended == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tvContent and tvTime share a type, so swapping them here would compile yet bind each field
      // to the other's view. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new TeacherLookStudentBinding((ConstraintLayout) rootView, ivRecommended, tvContent,
          tvTime);
    }
    // Example: if only tv_time is absent, the first two checks pass and id holds R.id.tv_time at
    // the break, so the message names that entry. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
