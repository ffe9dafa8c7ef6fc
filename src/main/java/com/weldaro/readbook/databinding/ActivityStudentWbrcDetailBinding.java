/*
 * Binds the views of the activity_student_wbrc_detail layout to typed final fields, so callers can
 * reach them without doing their own id lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each required id under that root in a fixed order, wraps
 * the three included layouts in their own binding objects, and only then calls the private
 * constructor. The root must be a SwipeRefreshLayout, and it is exposed both through getRoot and
 * through srl. If any id is not found, bind throws a NullPointerException naming the first missing
 * one instead of returning a partial binding.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.lihang.ShadowLayout;

/**
 * Holds the view references for one inflated layout. Every field is set once in the private
 * constructor, so the only way to get an instance is through bind or inflate.
 */
public final class ActivityStudentWbrcDetailBinding implements ViewBinding {
  /**
   * This is the same object as srl, since bind casts the root once for each.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clTeacherComment;

  @NonNull
  public final ShapeImageView ivBook;

  @NonNull
  public final ImageView ivFrameAnim;

  /**
   * Although its name starts with iv, this field is a ConstraintLayout, so callers must treat it
   * as a view group and not as an image.
   */
  @NonNull
  public final ConstraintLayout ivRankingMedal;

  @NonNull
  public final AppCompatImageView ivStuMedal123;

  /**
   * This field is a ShapeTextView, so it takes text and not an image source.
   */
  @NonNull
  public final ShapeTextView ivStuMedalValue;

  @NonNull
  public final ShapeImageView ivTeacher;

  /**
   * Nested binding for the view with id layout_empty_new; the views of that included layout are
   * reached through this object, not through fields here.
   */
  @NonNull
  public final LayoutEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutTopNewBinding layoutTop;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RecyclerView rvUnit;

  @NonNull
  public final ShadowLayout slBook;

  @NonNull
  public final ShadowLayout slBookinfo;

  @NonNull
  public final ShadowLayout slUnit;

  /**
   * Same instance as rootView and getRoot, so refresh listeners and the root refer to one view.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final NestedScrollView svUnit;

  @NonNull
  public final AppCompatTextView tvActivity;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvCompletionRate;

  @NonNull
  public final AppCompatTextView tvCompletionRateNum;

  @NonNull
  public final AppCompatTextView tvIsbn;

  @NonNull
  public final AppCompatTextView tvNotOnTheList;

  @NonNull
  public final AppCompatTextView tvPress;

  @NonNull
  public final AppCompatTextView tvReadingState;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvScoreDetail;

  @NonNull
  public final AppCompatTextView tvScoreNum;

  @NonNull
  public final AppCompatTextView tvTeacher;

  @NonNull
  public final AppCompatTextView tvTeacherComment;

  @NonNull
  public final AppCompatTextView tvTeacherCommentDate;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTranslator;

  @NonNull
  public final AppCompatTextView tvXiaohong;

  @NonNull
  public final AppCompatTextView tvXiaohongRecom;

  @NonNull
  public final View vBgHourglass;

  @NonNull
  public final LinearLayout vBgTzgk;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * arguments reaching it is null.
   */
  private ActivityStudentWbrcDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clTeacherComment, @NonNull ShapeImageView ivBook,
      @NonNull ImageView ivFrameAnim, @NonNull ConstraintLayout ivRankingMedal,
      @NonNull AppCompatImageView ivStuMedal123, @NonNull ShapeTextView ivStuMedalValue,
      @NonNull ShapeImageView ivTeacher, @NonNull LayoutEmptyNewBinding layoutEmptyNew,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutTopNewBinding layoutTop,
      @NonNull LinearLayout llActivity, @NonNull LinearLayout llTips,
      @NonNull RecyclerView rvUnit, @NonNull ShadowLayout slBook, @NonNull ShadowLayout slBookinfo,
      @NonNull ShadowLayout slUnit, @NonNull SwipeRefreshLayout srl,
      @NonNull NestedScrollView svUnit, @NonNull AppCompatTextView tvActivity,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvCompletionRate,
      @NonNull AppCompatTextView tvCompletionRateNum, @NonNull AppCompatTextView tvIsbn,
      @NonNull AppCompatTextView tvNotOnTheList, @NonNull AppCompatTextView tvPress,
      @NonNull AppCompatTextView tvReadingState, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvScoreDetail, @NonNull AppCompatTextView tvScoreNum,
      @NonNull AppCompatTextView tvTeacher, @NonNull AppCompatTextView tvTeacherComment,
      @NonNull AppCompatTextView tvTeacherCommentDate, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTranslator,
      @NonNull AppCompatTextView tvXiaohong, @NonNull AppCompatTextView tvXiaohongRecom,
      @NonNull View vBgHourglass, @NonNull LinearLayout vBgTzgk) {
    this.rootView = rootView;
    this.clTeacherComment = clTeacherComment;
    this.ivBook = ivBook;
    this.ivFrameAnim = ivFrameAnim;
    this.ivRankingMedal = ivRankingMedal;
    this.ivStuMedal123 = ivStuMedal123;
    this.ivStuMedalValue = ivStuMedalValue;
    this.ivTeacher = ivTeacher;
    this.layoutEmptyNew = layoutEmptyNew;
    this.layoutLoading = layoutLoading;
    this.layoutTop = layoutTop;
    this.llActivity = llActivity;
    this.llTips = llTips;
    this.rvUnit = rvUnit;
    this.slBook = slBook;
    this.slBookinfo = slBookinfo;
    this.slUnit = slUnit;
    this.srl = srl;
    this.svUnit = svUnit;
    this.tvActivity = tvActivity;
    this.tvAuthor = tvAuthor;
    this.tvCompletionRate = tvCompletionRate;
    this.tvCompletionRateNum = tvCompletionRateNum;
    this.tvIsbn = tvIsbn;
    this.tvNotOnTheList = tvNotOnTheList;
    this.tvPress = tvPress;
    this.tvReadingState = tvReadingState;
    this.tvScore = tvScore;
    this.tvScoreDetail = tvScoreDetail;
    this.tvScoreNum = tvScoreNum;
    this.tvTeacher = tvTeacher;
    this.tvTeacherComment = tvTeacherComment;
    this.tvTeacherCommentDate = tvTeacherCommentDate;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTranslator = tvTranslator;
    this.tvXiaohong = tvXiaohong;
    this.tvXiaohongRecom = tvXiaohongRecom;
    this.vBgHourglass = vBgHourglass;
    this.vBgTzgk = vBgTzgk;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentWbrcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the caller has to
    // attach the root, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentWbrcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attachToRoot is false.
    // The explicit addView below is the only place the root is attached, so it is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_student_wbrc_detail, parent, false);
    // attachToParent true requires a non-null parent, because a null parent would throw at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, and it reads only the root's own subtree, so attaching first
    // does not change what it finds.
    return bind(root);
  }

  /**
   * Walks 38 ids in declaration order and builds the binding only if all are found. The srl field
   * needs no lookup because it is the root itself.
   */
  @NonNull
  public static ActivityStudentWbrcDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the failing id. For
      // example, if only iv_book is absent, cl_teacher_comment passes, id becomes R.id.iv_book,
      // the lookup returns null, and the report names iv_book.
      id = R.id.cl_teacher_comment;
      // The generic return value is cast to the local variable's type on assignment, so a view of
      // another class under this id fails here with ClassCastException instead of a
      // NullPointerException.
      ConstraintLayout clTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (clTeacherComment == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_frame_anim;
      ImageView ivFrameAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameAnim == null) {
        break missingId;
      }

      id = R.id.iv_ranking_medal;
      ConstraintLayout ivRankingMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingMedal == null) {
        break missingId;
      }

      id = R.id.iv_stu_medal_123;
      AppCompatImageView ivStuMedal123 = ViewBindings.findChildViewById(rootView, id);
      if (ivStuMedal123 == null) {
        break missingId;
      }

      id = R.id.iv_stu_medal_value;
      ShapeTextView ivStuMedalValue = ViewBindings.findChildViewById(rootView, id);
      if (ivStuMedalValue == null) {
        break missingId;
      }

      id = R.id.iv_teacher;
      ShapeImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.layout_empty_new;
      // Included layouts are first found as plain Views, because only their root id matters here.
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never handed a missing view.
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

      id = R.id.ll_activity;
      LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rv_unit;
      RecyclerView rvUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvUnit == null) {
        break missingId;
      }

      id = R.id.sl_book;
      ShadowLayout slBook = ViewBindings.findChildViewById(rootView, id);
      if (slBook == null) {
        break missingId;
      }

      id = R.id.sl_bookinfo;
      ShadowLayout slBookinfo = ViewBindings.findChildViewById(rootView, id);
      if (slBookinfo == null) {
        break missingId;
      }

      id = R.id.sl_unit;
      ShadowLayout slUnit = ViewBindings.findChildViewById(rootView, id);
      if (slUnit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is checked for srl. A root of another
      // type throws ClassCastException here, and only after the sixteen lookups above have all
      // succeeded.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.sv_unit;
      NestedScrollView svUnit = ViewBindings.findChildViewById(rootView, id);
      if (svUnit == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_completion_rate;
      AppCompatTextView tvCompletionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionRate == null) {
        break missingId;
      }

      id = R.id.tv_completion_rate_num;
      AppCompatTextView tvCompletionRateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionRateNum == null) {
        break missingId;
      }

      id = R.id.tv_isbn;
      AppCompatTextView tvIsbn = ViewBindings.findChildViewById(rootView, id);
      if (tvIsbn == null) {
        break missingId;
      }

      id = R.id.tv_not_on_the_list;
      AppCompatTextView tvNotOnTheList = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOnTheList == null) {
        break missingId;
      }

      id = R.id.tv_press;
      AppCompatTextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      id = R.id.tv_reading_state;
      AppCompatTextView tvReadingState = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingState == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_detail;
      AppCompatTextView tvScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDetail == null) {
        break missingId;
      }

      id = R.id.tv_score_num;
      AppCompatTextView tvScoreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreNum == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      AppCompatTextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comment;
      AppCompatTextView tvTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherComment == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comment_date;
      AppCompatTextView tvTeacherCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translator;
      AppCompatTextView tvTranslator = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslator == null) {
        break missingId;
      }

      id = R.id.tv_xiaohong;
      AppCompatTextView tvXiaohong = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaohong == null) {
        break missingId;
      }

      // The id keeps its capital letter, tv_xiaohong_Recom, while the field drops the underscore.
      // Renaming the id means updating both this line and the field.
      id = R.id.tv_xiaohong_Recom;
      AppCompatTextView tvXiaohongRecom = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaohongRecom == null) {
        break missingId;
      }

      id = R.id.v_bg_hourglass;
      View vBgHourglass = ViewBindings.findChildViewById(rootView, id);
      if (vBgHourglass == null) {
        break missingId;
      }

      id = R.id.v_bg_tzgk;
      LinearLayout vBgTzgk = ViewBindings.findChildViewById(rootView, id);
      if (vBgTzgk == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so their order must match the
      // constructor's parameter list exactly; swapping two text views would compile but bind the
      // wrong views.
      return new ActivityStudentWbrcDetailBinding((SwipeRefreshLayout) rootView, clTeacherComment,
          ivBook, ivFrameAnim, ivRankingMedal, ivStuMedal123, ivStuMedalValue, ivTeacher,
          binding_layoutEmptyNew, binding_layoutLoading, binding_layoutTop, llActivity, llTips,
          rvUnit, slBook, slBookinfo, slUnit, srl, svUnit, tvActivity, tvAuthor, tvCompletionRate,
          tvCompletionRateNum, tvIsbn, tvNotOnTheList, tvPress, tvReadingState, tvScore,
          tvScoreDetail, tvScoreNum, tvTeacher, tvTeacherComment, tvTeacherCommentDate, tvTips,
          tvTitle, tvTranslator, tvXiaohong, tvXiaohongRecom, vBgHourglass, vBgTzgk);
    }
    // Reached only through a break. getResourceName turns the int id into a full name such as one
    // ending in id/iv_book, which makes the message readable. It throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, so callers can rely on every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
