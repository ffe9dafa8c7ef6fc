/*
 * Connects the activity_teacher_wbrc_detail layout to typed Java fields, with one public final
 * field for each view id the class requires. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * finds every view under the root and only then calls the private constructor. Three of the fields
 * are nested bindings for included layouts, each built by passing the found child view to that
 * binding's own bind. If any required view is absent, bind throws instead of returning a partly
 * filled object, so a returned instance has every field set.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeView;
import com.lihang.ShadowLayout;

/**
 * Holds only final references fixed at construction, so an instance stays tied to the one view
 * tree it was bound to; binding a new tree means calling bind or inflate again.
 */
public final class ActivityTeacherWbrcDetailBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the layout. bind gets it by casting the view it is given, not by an
   * id lookup, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFinished;

  @NonNull
  public final ConstraintLayout clLearning;

  @NonNull
  public final ConstraintLayout clLine1;

  @NonNull
  public final ConstraintLayout clLine2;

  @NonNull
  public final ConstraintLayout clUnStarted;

  @NonNull
  public final AppCompatImageView ivCourseFront;

  /**
   * This field and ivRankingVoteTitle are ConstraintLayouts despite the iv prefix. bind looks both
   * ids up with that type, so code using them must treat them as layout containers, not image
   * views.
   */
  @NonNull
  public final ConstraintLayout ivRankingMedalTitle;

  @NonNull
  public final ConstraintLayout ivRankingVoteTitle;

  /**
   * Binding for an included layout, not a view. bind finds the include's root by id and wraps it
   * with LayoutEmptyNewBinding.bind, and its inner views are reached through this object;
   * layoutLoading and layoutTop below follow the same pattern.
   */
  @NonNull
  public final LayoutEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutTopNewBinding layoutTop;

  @NonNull
  public final ShapeConstraintLayout sclStuRankingTitle;

  @NonNull
  public final ShadowLayout slBottom;

  @NonNull
  public final ShadowLayout slCourse;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final AppCompatTextView tvCourse;

  @NonNull
  public final AppCompatTextView tvCourseFront;

  @NonNull
  public final AppCompatTextView tvCourseInfo;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvFinishedNum;

  @NonNull
  public final AppCompatTextView tvFinishedTitle;

  @NonNull
  public final AppCompatTextView tvLearningNum;

  @NonNull
  public final AppCompatTextView tvLearningTitle;

  @NonNull
  public final AppCompatTextView tvRankingCompletionRateTitle;

  @NonNull
  public final AppCompatTextView tvRankingCumulativeScoreTitle;

  @NonNull
  public final AppCompatTextView tvRankingStudentNameTitle;

  @NonNull
  public final AppCompatTextView tvUnStartedNum;

  @NonNull
  public final AppCompatTextView tvUnStartedTitle;

  @NonNull
  public final ShapeView vBg;

  @NonNull
  public final View vCourseFront;

  @NonNull
  public final View vDotLine;

  @NonNull
  public final ViewPager vp;

  private ActivityTeacherWbrcDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFinished, @NonNull ConstraintLayout clLearning,
      @NonNull ConstraintLayout clLine1, @NonNull ConstraintLayout clLine2,
      @NonNull ConstraintLayout clUnStarted, @NonNull AppCompatImageView ivCourseFront,
      @NonNull ConstraintLayout ivRankingMedalTitle,
      @NonNull ConstraintLayout ivRankingVoteTitle, @NonNull LayoutEmptyNewBinding layoutEmptyNew,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutTopNewBinding layoutTop,
      @NonNull ShapeConstraintLayout sclStuRankingTitle, @NonNull ShadowLayout slBottom,
      @NonNull ShadowLayout slCourse, @NonNull TabLayout tl, @NonNull AppCompatTextView tvCourse,
      @NonNull AppCompatTextView tvCourseFront, @NonNull AppCompatTextView tvCourseInfo,
      @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvFinishedNum,
      @NonNull AppCompatTextView tvFinishedTitle, @NonNull AppCompatTextView tvLearningNum,
      @NonNull AppCompatTextView tvLearningTitle,
      @NonNull AppCompatTextView tvRankingCompletionRateTitle,
      @NonNull AppCompatTextView tvRankingCumulativeScoreTitle,
      @NonNull AppCompatTextView tvRankingStudentNameTitle,
      @NonNull AppCompatTextView tvUnStartedNum, @NonNull AppCompatTextView tvUnStartedTitle,
      @NonNull ShapeView vBg, @NonNull View vCourseFront, @NonNull View vDotLine,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.clFinished = clFinished;
    this.clLearning = clLearning;
    this.clLine1 = clLine1;
    this.clLine2 = clLine2;
    this.clUnStarted = clUnStarted;
    this.ivCourseFront = ivCourseFront;
    this.ivRankingMedalTitle = ivRankingMedalTitle;
    this.ivRankingVoteTitle = ivRankingVoteTitle;
    this.layoutEmptyNew = layoutEmptyNew;
    this.layoutLoading = layoutLoading;
    this.layoutTop = layoutTop;
    this.sclStuRankingTitle = sclStuRankingTitle;
    this.slBottom = slBottom;
    this.slCourse = slCourse;
    this.tl = tl;
    this.tvCourse = tvCourse;
    this.tvCourseFront = tvCourseFront;
    this.tvCourseInfo = tvCourseInfo;
    this.tvEndTime = tvEndTime;
    this.tvFinishedNum = tvFinishedNum;
    this.tvFinishedTitle = tvFinishedTitle;
    this.tvLearningNum = tvLearningNum;
    this.tvLearningTitle = tvLearningTitle;
    this.tvRankingCompletionRateTitle = tvRankingCompletionRateTitle;
    this.tvRankingCumulativeScoreTitle = tvRankingCumulativeScoreTitle;
    this.tvRankingStudentNameTitle = tvRankingStudentNameTitle;
    this.tvUnStartedNum = tvUnStartedNum;
    this.tvUnStartedTitle = tvUnStartedTitle;
    this.vBg = vBg;
    this.vCourseFront = vCourseFront;
    this.vDotLine = vDotLine;
    this.vp = vp;
  }

  /**
   * Returns the view bind received, cast to ConstraintLayout; the ViewBinding interface requires
   * this method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container, so its layout_* attributes from the XML are not applied.
   */
  @NonNull
  public static ActivityTeacherWbrcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTeacherWbrcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's own root,
    // which bind needs. A non-null parent still supplies layout params for that root, and
    // attaching, when asked, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_teacher_wbrc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A required view missing from the inflated tree makes bind throw here, and by then the view
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required id among the descendants of rootView in a fixed order and stops at the
   * first one not found. For example, if cl_finished and cl_learning are found but cl_line1 is
   * not, id still holds R.id.cl_line1 when control leaves the block, and that id is named in the
   * exception.
   */
  @NonNull
  public static ActivityTeacherWbrcDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported after the block.
    int id;
    // Labeled block: break missingId jumps past the return to the throw below. Reaching the code
    // after the block therefore always means a lookup failed.
    missingId: {
      id = R.id.cl_finished;
      ConstraintLayout clFinished = ViewBindings.findChildViewById(rootView, id);
      if (clFinished == null) {
        break missingId;
      }

      id = R.id.cl_learning;
      ConstraintLayout clLearning = ViewBindings.findChildViewById(rootView, id);
      if (clLearning == null) {
        break missingId;
      }

      id = R.id.cl_line1;
      ConstraintLayout clLine1 = ViewBindings.findChildViewById(rootView, id);
      if (clLine1 == null) {
        break missingId;
      }

      id = R.id.cl_line2;
      ConstraintLayout clLine2 = ViewBindings.findChildViewById(rootView, id);
      if (clLine2 == null) {
        break missingId;
      }

      id = R.id.cl_unStarted;
      ConstraintLayout clUnStarted = ViewBindings.findChildViewById(rootView, id);
      if (clUnStarted == null) {
        break missingId;
      }

      id = R.id.iv_course_front;
      AppCompatImageView ivCourseFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseFront == null) {
        break missingId;
      }

      id = R.id.iv_ranking_medal_title;
      ConstraintLayout ivRankingMedalTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingMedalTitle == null) {
        break missingId;
      }

      id = R.id.iv_ranking_vote_title;
      ConstraintLayout ivRankingVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingVoteTitle == null) {
        break missingId;
      }

      id = R.id.layout_empty_new;
      // The included layout is fetched as a plain View, because only its binding class, built
      // next, gives typed access to its children.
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

      id = R.id.scl_stu_ranking_title;
      ShapeConstraintLayout sclStuRankingTitle = ViewBindings.findChildViewById(rootView, id);
      if (sclStuRankingTitle == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.sl_course;
      ShadowLayout slCourse = ViewBindings.findChildViewById(rootView, id);
      if (slCourse == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv_course;
      AppCompatTextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_course_front;
      AppCompatTextView tvCourseFront = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseFront == null) {
        break missingId;
      }

      id = R.id.tv_course_info;
      AppCompatTextView tvCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseInfo == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_finished_num;
      AppCompatTextView tvFinishedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedNum == null) {
        break missingId;
      }

      id = R.id.tv_finished_title;
      AppCompatTextView tvFinishedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTitle == null) {
        break missingId;
      }

      id = R.id.tv_learning_num;
      AppCompatTextView tvLearningNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningNum == null) {
        break missingId;
      }

      id = R.id.tv_learning_title;
      AppCompatTextView tvLearningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningTitle == null) {
        break missingId;
      }

      id = R.id.tv_ranking_completion_rate_title;
      AppCompatTextView tvRankingCompletionRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCompletionRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_ranking_cumulative_score_title;
      AppCompatTextView tvRankingCumulativeScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCumulativeScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_ranking_student_name_title;
      AppCompatTextView tvRankingStudentNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingStudentNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_unStarted_num;
      AppCompatTextView tvUnStartedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnStartedNum == null) {
        break missingId;
      }

      id = R.id.tv_unStarted_title;
      AppCompatTextView tvUnStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnStartedTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ShapeView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_course_front;
      View vCourseFront = ViewBindings.findChildViewById(rootView, id);
      if (vCourseFront == null) {
        break missingId;
      }

      id = R.id.v_dot_line;
      View vDotLine = ViewBindings.findChildViewById(rootView, id);
      if (vDotLine == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView is cast without a check here. A view that is not a ConstraintLayout makes this a
      // ClassCastException rather than the missing-view error below.
      return new ActivityTeacherWbrcDetailBinding((ConstraintLayout) rootView, clFinished,
          clLearning, clLine1, clLine2, clUnStarted, ivCourseFront, ivRankingMedalTitle,
          ivRankingVoteTitle, binding_layoutEmptyNew, binding_layoutLoading, binding_layoutTop,
          sclStuRankingTitle, slBottom, slCourse, tl, tvCourse, tvCourseFront, tvCourseInfo,
          tvEndTime, tvFinishedNum, tvFinishedTitle, tvLearningNum, tvLearningTitle,
          tvRankingCompletionRateTitle, tvRankingCumulativeScoreTitle, tvRankingStudentNameTitle,
          tvUnStartedNum, tvUnStartedTitle, vBg, vCourseFront, vDotLine, vp);
    }
    // getResourceName turns the stored numeric id into its full resource name, so the message
    // names the missing view in readable form instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare nothing. A caller that needs to
    // recover must catch NullPointerException itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
