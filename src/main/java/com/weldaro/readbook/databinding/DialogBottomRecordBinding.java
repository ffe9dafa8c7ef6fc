/*
 * Binds the children of the dialog_bottom_record layout to typed final fields. Each inflate
 * overload inflates that layout and passes the root to bind, which resolves fifteen required
 * children by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Only a fully resolved set reaches the private constructor, which stores the references;
 * the root is reachable only through getRoot, with no public field of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.VoiceLineView;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.jalvalor.photoview.PhotoView;

public final class DialogBottomRecordBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout in the constructor call; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecordNo;

  @NonNull
  public final AppCompatImageView ivRecordYes;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final PhotoView pv;

  @NonNull
  public final AppCompatTextView tvCenter;

  @NonNull
  public final AppCompatTextView tvMinute;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View vRecord;

  @NonNull
  public final View vRecordNo;

  @NonNull
  public final View vRecordYes;

  @NonNull
  public final VoiceLineView voice;

  /**
   * Private, so bind is the only caller and every argument has already been checked non-null
   * there.
   */
  private DialogBottomRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivPreview, @NonNull AppCompatImageView ivRecord,
      @NonNull AppCompatImageView ivRecordNo, @NonNull AppCompatImageView ivRecordYes,
      @NonNull LinearLayout llTime, @NonNull PhotoView pv, @NonNull AppCompatTextView tvCenter,
      @NonNull AppCompatTextView tvMinute, @NonNull AppCompatTextView tvSecond,
      @NonNull View vBottom, @NonNull View vCenter, @NonNull View vRecord, @NonNull View vRecordNo,
      @NonNull View vRecordYes, @NonNull VoiceLineView voice) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivRecord = ivRecord;
    this.ivRecordNo = ivRecordNo;
    this.ivRecordYes = ivRecordYes;
    this.llTime = llTime;
    this.pv = pv;
    this.tvCenter = tvCenter;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.vBottom = vBottom;
    this.vCenter = vCenter;
    this.vRecord = vRecord;
    this.vRecordNo = vRecordNo;
    this.vRecordYes = vRecordYes;
    this.voice = voice;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root itself rather than parent, whether or
    // not parent is null.
    View root = inflater.inflate(R.layout.dialog_bottom_record, parent, false);
    // The manual addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id left at the
    // failed lookup.
    missingId: {
      id = R.id.iv_preview;
      // The found view is cast to ShapeImageView through the inferred type, so a view of another
      // class at this id raises ClassCastException rather than a null result.
      ShapeImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_no;
      AppCompatImageView ivRecordNo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordNo == null) {
        break missingId;
      }

      id = R.id.iv_record_yes;
      AppCompatImageView ivRecordYes = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordYes == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.pv;
      PhotoView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      id = R.id.tv_center;
      AppCompatTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      AppCompatTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_record;
      View vRecord = ViewBindings.findChildViewById(rootView, id);
      if (vRecord == null) {
        break missingId;
      }

      id = R.id.v_record_no;
      View vRecordNo = ViewBindings.findChildViewById(rootView, id);
      if (vRecordNo == null) {
        break missingId;
      }

      id = R.id.v_record_yes;
      View vRecordYes = ViewBindings.findChildViewById(rootView, id);
      if (vRecordYes == null) {
        break missingId;
      }

      // Example: with every child present except voice, fourteen lookups pass, id is R.id.voice,
      // and the thrown message ends in that entry's name.
      id = R.id.voice;
      VoiceLineView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // The root cast here is unchecked; a root of another class throws ClassCastException only
      // after all fifteen lookups succeed.
      return new DialogBottomRecordBinding((ConstraintLayout) rootView, ivPreview, ivRecord,
          ivRecordNo, ivRecordYes, llTime, pv, tvCenter, tvMinute, tvSecond, vBottom, vCenter,
          vRecord, vRecordNo, vRecordYes, voice);
    }
    // Converts the failing integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, and no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
