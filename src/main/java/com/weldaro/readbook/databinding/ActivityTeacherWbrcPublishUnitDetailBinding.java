/*
 * Gives typed access to a screen rooted at a SwipeRefreshLayout holding a RecyclerView, a
 * ShadowLayout, two AppCompatTextView fields, a ShapeView and three included sub-layouts wrapped
 * in their own bindings. The inflate overloads produce the root view and hand it to bind, the only
 * caller of the private constructor. bind searches for the children in a fixed order, casts the
 * root for srl partway through, and throws on the first child it cannot find, naming it by
 * resource. The final fields keep the view references found when bind ran.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeView;
import com.lihang.ShadowLayout;

public final class ActivityTeacherWbrcPublishUnitDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutTopNewBinding layoutTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShadowLayout slCourse;

  /**
   * The root itself under its SwipeRefreshLayout type, identical to what getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  /**
   * Shares a type with tvCourseInfo, so bind tells the two apart only by their resource ids.
   */
  @NonNull
  public final AppCompatTextView tvCourse;

  @NonNull
  public final AppCompatTextView tvCourseInfo;

  @NonNull
  public final ShapeView vBg;

  /**
   * tvCourse and tvCourseInfo sit in adjacent positions with the same type, so swapping them at
   * the call site would still compile. bind passes them in field order.
   */
  private ActivityTeacherWbrcPublishUnitDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutEmptyNewBinding layoutEmptyNew, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutTopNewBinding layoutTop, @NonNull RecyclerView rv,
      @NonNull ShadowLayout slCourse, @NonNull SwipeRefreshLayout srl,
      @NonNull AppCompatTextView tvCourse, @NonNull AppCompatTextView tvCourseInfo,
      @NonNull ShapeView vBg) {
    this.rootView = rootView;
    this.layoutEmptyNew = layoutEmptyNew;
    this.layoutLoading = layoutLoading;
    this.layoutTop = layoutTop;
    this.rv = rv;
    this.slCourse = slCourse;
    this.srl = srl;
    this.tvCourse = tvCourse;
    this.tvCourseInfo = tvCourseInfo;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherWbrcPublishUnitDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherWbrcPublishUnitDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation, but attachment is left to the flag. With
    // attach true and a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_teacher_wbrc_publish_unit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherWbrcPublishUnitDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id holds the last id tried, so a break reports the first gap in the order. If tv_course_info
    // and v_bg are both absent, the message names tv_course_info.
    missingId: {
      id = R.id.layout_empty_new;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutTopNewBinding binding_layoutTop = LayoutTopNewBinding.bind(layoutTop);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sl_course;
      // The lookup result is assigned directly to ShadowLayout, so a view with this id of another
      // type fails with ClassCastException rather than reaching the null check.
      ShadowLayout slCourse = ViewBindings.findChildViewById(rootView, id);
      if (slCourse == null) {
        break missingId;
      }

      // Cast rather than looked up, since the child search does not match the root. A root of
      // another type throws ClassCastException here, after rv and sl_course were found but before
      // the text views are searched.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.tv_course;
      AppCompatTextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_course_info;
      AppCompatTextView tvCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseInfo == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ShapeView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ActivityTeacherWbrcPublishUnitDetailBinding((SwipeRefreshLayout) rootView,
          binding_layoutEmptyNew, binding_layoutLoading, binding_layoutTop, rv, slCourse, srl,
          tvCourse, tvCourseInfo, vBg);
    }
    // Only a break reaches this point; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
