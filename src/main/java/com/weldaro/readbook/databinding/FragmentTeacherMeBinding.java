/*
 * Holds typed references to the views of the fragment_teacher_me layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by id and throws a NullPointerException naming the first id it cannot find. All fields are
 * final and set once in the private constructor, so bind is the only way to obtain an instance.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeRecyclerView;

/**
 * An instance exists only after all twenty child views were found, so none of the public view
 * fields can be null.
 */
public final class FragmentTeacherMeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type gives callers a NestedScrollView
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final CardView cvClassReport;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final LinearLayout llActivityCount;

  @NonNull
  public final LinearLayout llClassReadingCount;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llTaskCount;

  @NonNull
  public final ShapeRecyclerView rv;

  @NonNull
  public final AppCompatTextView tvActivityCount;

  @NonNull
  public final AppCompatTextView tvClassReadingCount;

  @NonNull
  public final AppCompatTextView tvClassReport;

  @NonNull
  public final AppCompatTextView tvSchool;

  @NonNull
  public final AppCompatTextView tvTaskCount;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * vBg1, vBg2, vNotification and vSettings are typed only as View, so callers get the base View
   * API unless they cast.
   */
  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vNotification;

  @NonNull
  public final View vSettings;

  /**
   * Private so that only bind can construct an instance, which is what guarantees the non-null
   * fields; the arguments follow the same order as the lookups in bind.
   */
  private FragmentTeacherMeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clMine, @NonNull CardView cvClassReport,
      @NonNull AppCompatImageView ivNotification, @NonNull AppCompatImageView ivSettings,
      @NonNull ShapeImageView ivUser, @NonNull LinearLayout llActivityCount,
      @NonNull LinearLayout llClassReadingCount, @NonNull LinearLayout llMine,
      @NonNull LinearLayout llTaskCount, @NonNull ShapeRecyclerView rv,
      @NonNull AppCompatTextView tvActivityCount, @NonNull AppCompatTextView tvClassReadingCount,
      @NonNull AppCompatTextView tvClassReport, @NonNull AppCompatTextView tvSchool,
      @NonNull AppCompatTextView tvTaskCount, @NonNull AppCompatTextView tvUser,
      @NonNull View vBg1, @NonNull View vBg2, @NonNull View vNotification,
      @NonNull View vSettings) {
    this.rootView = rootView;
    this.clMine = clMine;
    this.cvClassReport = cvClassReport;
    this.ivNotification = ivNotification;
    this.ivSettings = ivSettings;
    this.ivUser = ivUser;
    this.llActivityCount = llActivityCount;
    this.llClassReadingCount = llClassReadingCount;
    this.llMine = llMine;
    this.llTaskCount = llTaskCount;
    this.rv = rv;
    this.tvActivityCount = tvActivityCount;
    this.tvClassReadingCount = tvClassReadingCount;
    this.tvClassReport = tvClassReport;
    this.tvSchool = tvSchool;
    this.tvTaskCount = tvTaskCount;
    this.tvUser = tvUser;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vNotification = vNotification;
    this.vSettings = vSettings;
  }

  /**
   * Returns the exact view passed to bind, narrowed from the ViewBinding return type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached, so the root gets no parent-generated
   * layout params and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentTeacherMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so the inflater returns the layout root itself rather than the
   * parent; the parent is still passed so layout params are generated for it.
   */
  @NonNull
  public static FragmentTeacherMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teacher_me, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only that id is reported. For
    // example, if both iv_settings and rv were absent, the message names iv_settings, which is
    // checked fourth, while rv is checked tenth.
    missingId: {
      id = R.id.cl_mine;
      // findChildViewById searches the views below rootView, so each required id must belong to a
      // descendant, not to the root itself.
      ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.cv_class_report;
      CardView cvClassReport = ViewBindings.findChildViewById(rootView, id);
      if (cvClassReport == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_activity_count;
      LinearLayout llActivityCount = ViewBindings.findChildViewById(rootView, id);
      if (llActivityCount == null) {
        break missingId;
      }

      id = R.id.ll_class_reading_count;
      LinearLayout llClassReadingCount = ViewBindings.findChildViewById(rootView, id);
      if (llClassReadingCount == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_task_count;
      LinearLayout llTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (llTaskCount == null) {
        break missingId;
      }

      id = R.id.rv;
      ShapeRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_activity_count;
      AppCompatTextView tvActivityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCount == null) {
        break missingId;
      }

      id = R.id.tv_class_reading_count;
      AppCompatTextView tvClassReadingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassReadingCount == null) {
        break missingId;
      }

      id = R.id.tv_class_report;
      AppCompatTextView tvClassReport = ViewBindings.findChildViewById(rootView, id);
      if (tvClassReport == null) {
        break missingId;
      }

      id = R.id.tv_school;
      AppCompatTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_task_count;
      AppCompatTextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_bg_1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.v_bg_2;
      View vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
        break missingId;
      }

      id = R.id.v_notification;
      View vNotification = ViewBindings.findChildViewById(rootView, id);
      if (vNotification == null) {
        break missingId;
      }

      id = R.id.v_settings;
      View vSettings = ViewBindings.findChildViewById(rootView, id);
      if (vSettings == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root element is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new FragmentTeacherMeBinding((NestedScrollView) rootView, clMine, cvClassReport,
          ivNotification, ivSettings, ivUser, llActivityCount, llClassReadingCount, llMine,
          llTaskCount, rv, tvActivityCount, tvClassReadingCount, tvClassReport, tvSchool,
          tvTaskCount, tvUser, vBg1, vBg2, vNotification, vSettings);
    }
    // Turns the numeric id into its full resource name, e.g. "com.weldaro.readbook:id/rv", so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break, because every successful path returns from inside the labeled
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
