/*
 * Holds direct references to every view in the item_wbrc layout, so callers reach them without
 * repeated id lookups. Instances come only from bind, which inflate calls after inflating the
 * layout. bind looks up each required id beneath the given root, wraps the three included
 * sub-layouts in their own binding objects, and passes everything to the private constructor. If
 * an id is absent, bind stops at that id and throws a NullPointerException naming it, so a binding
 * that is returned never holds a null view. The root must be a LinearLayoutCompat, and getRoot
 * returns it.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;
import com.lihang.ShadowLayout;

/**
 * Implements ViewBinding so that code working with any binding can get the layout's top view
 * through getRoot.
 */
public final class ItemWbrcBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view bind was given, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Many views come in pairs whose names end in L and S, such as clBookL and clBookS. Both members
   * of each pair are required, and bind finds each one by its own id.
   */
  @NonNull
  public final ShapeConstraintLayout clBookL;

  @NonNull
  public final ShapeConstraintLayout clBookS;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clUnitLine;

  @NonNull
  public final ShapeConstraintLayout clUnits;

  @NonNull
  public final ShapeImageView ivBookL;

  @NonNull
  public final ShapeImageView ivBookS;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivExpandCollapseL;

  @NonNull
  public final AppCompatImageView ivExpandCollapseS;

  @NonNull
  public final AppCompatImageView ivFinishL;

  @NonNull
  public final AppCompatImageView ivFrontL;

  @NonNull
  public final AppCompatImageView ivFrontS;

  @NonNull
  public final AppCompatImageView ivIntensiveReadingL;

  @NonNull
  public final AppCompatImageView ivIntensiveReadingS;

  @NonNull
  public final AppCompatImageView ivRecommendedL;

  @NonNull
  public final AppCompatImageView ivRecommendedS;

  @NonNull
  public final AppCompatImageView ivTeaRecommendedL;

  @NonNull
  public final AppCompatImageView ivTeaRecommendedS;

  /**
   * Holds a binding for an included layout rather than a view. bind finds the include's root by
   * layout_unit_bottom and hands it to LayoutWbrcUnitBinding.bind, so its children are reached
   * through this object's fields.
   */
  @NonNull
  public final LayoutWbrcUnitBinding layoutUnitBottom;

  /**
   * Same binding type as layoutUnitBottom, but built over the different root view found at
   * layout_unit_top.
   */
  @NonNull
  public final LayoutWbrcUnitBinding layoutUnitTop;

  /**
   * Holds a binding for the include found at layout_wbr_title, built by
   * LayoutWbrcTitleBinding.bind.
   */
  @NonNull
  public final LayoutWbrcTitleBinding layoutWbrTitle;

  @NonNull
  public final LinearLayoutCompat llSubTitle;

  /**
   * ShadowLayout comes from the com.lihang library; slContent and the two unit shadow layouts are
   * the only fields of that type.
   */
  @NonNull
  public final ShadowLayout slContent;

  @NonNull
  public final ShadowLayout slUnitShadowBottom;

  @NonNull
  public final ShadowLayout slUnitShadowTop;

  @NonNull
  public final ShapeTextView tvActivity;

  @NonNull
  public final AppCompatTextView tvBookL;

  @NonNull
  public final AppCompatTextView tvBookS;

  @NonNull
  public final AppCompatTextView tvCourseLevelL;

  @NonNull
  public final AppCompatTextView tvCourseStateL;

  @NonNull
  public final AppCompatTextView tvCourseStateS;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvExpandCollapseL;

  @NonNull
  public final AppCompatTextView tvExpandCollapseS;

  @NonNull
  public final AppCompatTextView tvFrontL;

  @NonNull
  public final ShapeTextView tvModifyL;

  @NonNull
  public final ShapeTextView tvPublishL;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTaskEndTime;

  /**
   * Typed as plain View, so bind accepts a view of any class at this id. The same holds for
   * vExpandCollapseS, vLineS and vModifyL.
   */
  @NonNull
  public final View vExpandCollapseL;

  @NonNull
  public final View vExpandCollapseS;

  @NonNull
  public final View vLineS;

  @NonNull
  public final ShapeView vMaskL;

  @NonNull
  public final View vModifyL;

  @NonNull
  public final ShapeView vUnitShadowBottom;

  @NonNull
  public final ShapeView vUnitShadowTop;

  /**
   * Private, so bind is the only way to create an instance. It only stores each argument in the
   * field of the same name and does no checking, because bind has already rejected missing views.
   */
  private ItemWbrcBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeConstraintLayout clBookL, @NonNull ShapeConstraintLayout clBookS,
      @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clUnitLine,
      @NonNull ShapeConstraintLayout clUnits, @NonNull ShapeImageView ivBookL,
      @NonNull ShapeImageView ivBookS, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatImageView ivExpandCollapseL, @NonNull AppCompatImageView ivExpandCollapseS,
      @NonNull AppCompatImageView ivFinishL, @NonNull AppCompatImageView ivFrontL,
      @NonNull AppCompatImageView ivFrontS, @NonNull AppCompatImageView ivIntensiveReadingL,
      @NonNull AppCompatImageView ivIntensiveReadingS, @NonNull AppCompatImageView ivRecommendedL,
      @NonNull AppCompatImageView ivRecommendedS, @NonNull AppCompatImageView ivTeaRecommendedL,
      @NonNull AppCompatImageView ivTeaRecommendedS, @NonNull LayoutWbrcUnitBinding layoutUnitBottom,
      @NonNull LayoutWbrcUnitBinding layoutUnitTop, @NonNull LayoutWbrcTitleBinding layoutWbrTitle,
      @NonNull LinearLayoutCompat llSubTitle, @NonNull ShadowLayout slContent,
      @NonNull ShadowLayout slUnitShadowBottom, @NonNull ShadowLayout slUnitShadowTop,
      @NonNull ShapeTextView tvActivity, @NonNull AppCompatTextView tvBookL,
      @NonNull AppCompatTextView tvBookS, @NonNull AppCompatTextView tvCourseLevelL,
      @NonNull AppCompatTextView tvCourseStateL, @NonNull AppCompatTextView tvCourseStateS,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvExpandCollapseL,
      @NonNull AppCompatTextView tvExpandCollapseS, @NonNull AppCompatTextView tvFrontL,
      @NonNull ShapeTextView tvModifyL, @NonNull ShapeTextView tvPublishL,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTaskEndTime,
      @NonNull View vExpandCollapseL, @NonNull View vExpandCollapseS, @NonNull View vLineS,
      @NonNull ShapeView vMaskL, @NonNull View vModifyL, @NonNull ShapeView vUnitShadowBottom,
      @NonNull ShapeView vUnitShadowTop) {
    this.rootView = rootView;
    this.clBookL = clBookL;
    this.clBookS = clBookS;
    this.clEmpty = clEmpty;
    this.clUnitLine = clUnitLine;
    this.clUnits = clUnits;
    this.ivBookL = ivBookL;
    this.ivBookS = ivBookS;
    this.ivEmpty = ivEmpty;
    this.ivExpandCollapseL = ivExpandCollapseL;
    this.ivExpandCollapseS = ivExpandCollapseS;
    this.ivFinishL = ivFinishL;
    this.ivFrontL = ivFrontL;
    this.ivFrontS = ivFrontS;
    this.ivIntensiveReadingL = ivIntensiveReadingL;
    this.ivIntensiveReadingS = ivIntensiveReadingS;
    this.ivRecommendedL = ivRecommendedL;
    this.ivRecommendedS = ivRecommendedS;
    this.ivTeaRecommendedL = ivTeaRecommendedL;
    this.ivTeaRecommendedS = ivTeaRecommendedS;
    this.layoutUnitBottom = layoutUnitBottom;
    this.layoutUnitTop = layoutUnitTop;
    this.layoutWbrTitle = layoutWbrTitle;
    this.llSubTitle = llSubTitle;
    this.slContent = slContent;
    this.slUnitShadowBottom = slUnitShadowBottom;
    this.slUnitShadowTop = slUnitShadowTop;
    this.tvActivity = tvActivity;
    this.tvBookL = tvBookL;
    this.tvBookS = tvBookS;
    this.tvCourseLevelL = tvCourseLevelL;
    this.tvCourseStateL = tvCourseStateL;
    this.tvCourseStateS = tvCourseStateS;
    this.tvEmpty = tvEmpty;
    this.tvExpandCollapseL = tvExpandCollapseL;
    this.tvExpandCollapseS = tvExpandCollapseS;
    this.tvFrontL = tvFrontL;
    this.tvModifyL = tvModifyL;
    this.tvPublishL = tvPublishL;
    this.tvSubTitle = tvSubTitle;
    this.tvTaskEndTime = tvTaskEndTime;
    this.vExpandCollapseL = vExpandCollapseL;
    this.vExpandCollapseS = vExpandCollapseS;
    this.vLineS = vLineS;
    this.vMaskL = vMaskL;
    this.vModifyL = vModifyL;
    this.vUnitShadowBottom = vUnitShadowBottom;
    this.vUnitShadowTop = vUnitShadowTop;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers need no cast to use the
   * root's own methods.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the view is left unattached. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ItemWbrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_wbrc against parent, so the root's layout parameters are created for that parent
   * type, then binds the result.
   */
  @NonNull
  public static ItemWbrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate with attach set to true would return parent instead of the inflated
    // view. Passing false and attaching separately keeps root pointing at the layout's own top
    // view, which bind casts to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.item_wbrc, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a view already inflated from item_wbrc, for example one being reused,
   * without inflating again. Ids are checked one at a time in a fixed order, and the method stops
   * at the first absent one. When several are missing, only the earliest is reported: with both
   * iv_empty and tv_empty absent, the message names iv_empty, because it is checked first.
   */
  @NonNull
  public static ItemWbrcBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // A labeled block lets each break skip past the return and land on the error code. id still
    // holds the id that failed, because it is assigned before every lookup.
    missingId: {
      // Writing id before each lookup is what lets the code after the block report exactly which
      // view was absent.
      id = R.id.cl_book_l;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // match. Its generic result is cast to the declared type, so a view of another class at this
      // id fails with ClassCastException here rather than reaching the null check.
      ShapeConstraintLayout clBookL = ViewBindings.findChildViewById(rootView, id);
      if (clBookL == null) {
        break missingId;
      }

      id = R.id.cl_book_s;
      ShapeConstraintLayout clBookS = ViewBindings.findChildViewById(rootView, id);
      if (clBookS == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_unit_line;
      ConstraintLayout clUnitLine = ViewBindings.findChildViewById(rootView, id);
      if (clUnitLine == null) {
        break missingId;
      }

      id = R.id.cl_units;
      ShapeConstraintLayout clUnits = ViewBindings.findChildViewById(rootView, id);
      if (clUnits == null) {
        break missingId;
      }

      id = R.id.iv_book_l;
      ShapeImageView ivBookL = ViewBindings.findChildViewById(rootView, id);
      if (ivBookL == null) {
        break missingId;
      }

      id = R.id.iv_book_s;
      ShapeImageView ivBookS = ViewBindings.findChildViewById(rootView, id);
      if (ivBookS == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_expand_collapse_l;
      AppCompatImageView ivExpandCollapseL = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapseL == null) {
        break missingId;
      }

      id = R.id.iv_expand_collapse_s;
      AppCompatImageView ivExpandCollapseS = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapseS == null) {
        break missingId;
      }

      id = R.id.iv_finish_l;
      AppCompatImageView ivFinishL = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishL == null) {
        break missingId;
      }

      id = R.id.iv_front_l;
      AppCompatImageView ivFrontL = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontL == null) {
        break missingId;
      }

      id = R.id.iv_front_s;
      AppCompatImageView ivFrontS = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontS == null) {
        break missingId;
      }

      id = R.id.iv_intensive_reading_l;
      AppCompatImageView ivIntensiveReadingL = ViewBindings.findChildViewById(rootView, id);
      if (ivIntensiveReadingL == null) {
        break missingId;
      }

      id = R.id.iv_intensive_reading_s;
      AppCompatImageView ivIntensiveReadingS = ViewBindings.findChildViewById(rootView, id);
      if (ivIntensiveReadingS == null) {
        break missingId;
      }

      id = R.id.iv_Recommended_l;
      AppCompatImageView ivRecommendedL = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedL == null) {
        break missingId;
      }

      id = R.id.iv_Recommended_s;
      AppCompatImageView ivRecommendedS = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedS == null) {
        break missingId;
      }

      id = R.id.iv_tea_recommended_l;
      AppCompatImageView ivTeaRecommendedL = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaRecommendedL == null) {
        break missingId;
      }

      id = R.id.iv_tea_recommended_s;
      AppCompatImageView ivTeaRecommendedS = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaRecommendedS == null) {
        break missingId;
      }

      // The include is found as a plain View, because only its root's id is known at this level.
      // That root is then handed to the nested binding.
      id = R.id.layout_unit_bottom;
      View layoutUnitBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnitBottom == null) {
        break missingId;
      }
      // Bound at once, before the later ids are checked, so this nested bind runs even if a lookup
      // further down then fails.
      LayoutWbrcUnitBinding binding_layoutUnitBottom = LayoutWbrcUnitBinding.bind(layoutUnitBottom);

      id = R.id.layout_unit_top;
      View layoutUnitTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnitTop == null) {
        break missingId;
      }
      // Same unit binding type as the bottom one, applied to the root of the top include.
      LayoutWbrcUnitBinding binding_layoutUnitTop = LayoutWbrcUnitBinding.bind(layoutUnitTop);

      id = R.id.layout_wbr_title;
      View layoutWbrTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutWbrTitle == null) {
        break missingId;
      }
      // The title include is wrapped with its own binding type, LayoutWbrcTitleBinding.
      LayoutWbrcTitleBinding binding_layoutWbrTitle = LayoutWbrcTitleBinding.bind(layoutWbrTitle);

      id = R.id.ll_sub_title;
      LinearLayoutCompat llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ShadowLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.sl_unit_shadow_bottom;
      ShadowLayout slUnitShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (slUnitShadowBottom == null) {
        break missingId;
      }

      id = R.id.sl_unit_shadow_top;
      ShadowLayout slUnitShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (slUnitShadowTop == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      ShapeTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_book_l;
      AppCompatTextView tvBookL = ViewBindings.findChildViewById(rootView, id);
      if (tvBookL == null) {
        break missingId;
      }

      id = R.id.tv_book_s;
      AppCompatTextView tvBookS = ViewBindings.findChildViewById(rootView, id);
      if (tvBookS == null) {
        break missingId;
      }

      id = R.id.tv_course_level_l;
      AppCompatTextView tvCourseLevelL = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLevelL == null) {
        break missingId;
      }

      id = R.id.tv_course_state_l;
      AppCompatTextView tvCourseStateL = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStateL == null) {
        break missingId;
      }

      id = R.id.tv_course_state_s;
      AppCompatTextView tvCourseStateS = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStateS == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_expand_collapse_l;
      AppCompatTextView tvExpandCollapseL = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCollapseL == null) {
        break missingId;
      }

      id = R.id.tv_expand_collapse_s;
      AppCompatTextView tvExpandCollapseS = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCollapseS == null) {
        break missingId;
      }

      id = R.id.tv_front_l;
      AppCompatTextView tvFrontL = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontL == null) {
        break missingId;
      }

      id = R.id.tv_modify_l;
      ShapeTextView tvModifyL = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyL == null) {
        break missingId;
      }

      id = R.id.tv_publish_l;
      ShapeTextView tvPublishL = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishL == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_end_time;
      AppCompatTextView tvTaskEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskEndTime == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse_l;
      View vExpandCollapseL = ViewBindings.findChildViewById(rootView, id);
      if (vExpandCollapseL == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse_s;
      View vExpandCollapseS = ViewBindings.findChildViewById(rootView, id);
      if (vExpandCollapseS == null) {
        break missingId;
      }

      id = R.id.v_line_s;
      View vLineS = ViewBindings.findChildViewById(rootView, id);
      if (vLineS == null) {
        break missingId;
      }

      id = R.id.v_mask_l;
      ShapeView vMaskL = ViewBindings.findChildViewById(rootView, id);
      if (vMaskL == null) {
        break missingId;
      }

      id = R.id.v_modify_l;
      View vModifyL = ViewBindings.findChildViewById(rootView, id);
      if (vModifyL == null) {
        break missingId;
      }

      id = R.id.v_unit_shadow_bottom;
      ShapeView vUnitShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (vUnitShadowBottom == null) {
        break missingId;
      }

      id = R.id.v_unit_shadow_top;
      ShapeView vUnitShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (vUnitShadowTop == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast requires the view given to bind to
      // be a LinearLayoutCompat; any other root throws ClassCastException here, after all its
      // children were found.
      return new ItemWbrcBinding((LinearLayoutCompat) rootView, clBookL, clBookS, clEmpty,
          clUnitLine, clUnits, ivBookL, ivBookS, ivEmpty, ivExpandCollapseL, ivExpandCollapseS,
          ivFinishL, ivFrontL, ivFrontS, ivIntensiveReadingL, ivIntensiveReadingS, ivRecommendedL,
          ivRecommendedS, ivTeaRecommendedL, ivTeaRecommendedS, binding_layoutUnitBottom,
          binding_layoutUnitTop, binding_layoutWbrTitle, llSubTitle, slContent, slUnitShadowBottom,
          slUnitShadowTop, tvActivity, tvBookL, tvBookS, tvCourseLevelL, tvCourseStateL,
          tvCourseStateS, tvEmpty, tvExpandCollapseL, tvExpandCollapseS, tvFrontL, tvModifyL,
          tvPublishL, tvSubTitle, tvTaskEndTime, vExpandCollapseL, vExpandCollapseS, vLineS, vMaskL,
          vModifyL, vUnitShadowBottom, vUnitShadowTop);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message shows the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
