/*
 * Binds the item_teacher_report_ranking layout, whose ShadowLayout root holds a medal container,
 * two image views, a ShapeTextView, a ShapeConstraintLayout and three text views. inflate creates
 * the tree and passes it to bind, which resolves eight child ids one after another and throws on
 * the first that is absent. The private constructor stores the cast root and the eight views in
 * final fields, so a binding exists only when every view was found. Field types follow the
 * lookups, not the field names.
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

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ItemTeacherReportRankingBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Typed ConstraintLayout despite its name, so callers get a container here, not an image view.
   */
  @NonNull
  public final ConstraintLayout ivRankingMedal;

  @NonNull
  public final AppCompatImageView ivRankingMedal123;

  /**
   * A ShapeTextView, even though its name matches the image views beside it.
   */
  @NonNull
  public final ShapeTextView ivRankingMedalValue;

  @NonNull
  public final AppCompatImageView ivRankingVote;

  @NonNull
  public final ShapeConstraintLayout sclStuRanking;

  @NonNull
  public final AppCompatTextView tvRankingCompletionRate;

  @NonNull
  public final AppCompatTextView tvRankingCumulativeScore;

  @NonNull
  public final AppCompatTextView tvRankingStudentName;

  private ItemTeacherReportRankingBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout ivRankingMedal, @NonNull AppCompatImageView ivRankingMedal123,
      @NonNull ShapeTextView ivRankingMedalValue, @NonNull AppCompatImageView ivRankingVote,
      @NonNull ShapeConstraintLayout sclStuRanking,
      @NonNull AppCompatTextView tvRankingCompletionRate,
      @NonNull AppCompatTextView tvRankingCumulativeScore,
      @NonNull AppCompatTextView tvRankingStudentName) {
    this.rootView = rootView;
    this.ivRankingMedal = ivRankingMedal;
    this.ivRankingMedal123 = ivRankingMedal123;
    this.ivRankingMedalValue = ivRankingMedalValue;
    this.ivRankingVote = ivRankingVote;
    this.sclStuRanking = sclStuRanking;
    this.tvRankingCompletionRate = tvRankingCompletionRate;
    this.tvRankingCumulativeScore = tvRankingCumulativeScore;
    this.tvRankingStudentName = tvRankingStudentName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherReportRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherReportRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the root is added to parent afterwards,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_teacher_report_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherReportRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Eight lookups run in this order; if both iv_ranking_vote and tv_ranking_student_name were
      // missing, the exception would name iv_ranking_vote, the fourth checked, and the later ids
      // would never be looked up.
      id = R.id.iv_ranking_medal;
      ConstraintLayout ivRankingMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingMedal == null) {
        break missingId;
      }

      id = R.id.iv_ranking_medal_123;
      AppCompatImageView ivRankingMedal123 = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingMedal123 == null) {
        break missingId;
      }

      id = R.id.iv_ranking_medal_value;
      // The value view is requested as ShapeTextView, matching the field's type rather than its
      // name.
      ShapeTextView ivRankingMedalValue = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingMedalValue == null) {
        break missingId;
      }

      id = R.id.iv_ranking_vote;
      AppCompatImageView ivRankingVote = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingVote == null) {
        break missingId;
      }

      id = R.id.scl_stu_ranking;
      ShapeConstraintLayout sclStuRanking = ViewBindings.findChildViewById(rootView, id);
      if (sclStuRanking == null) {
        break missingId;
      }

      id = R.id.tv_ranking_completion_rate;
      AppCompatTextView tvRankingCompletionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCompletionRate == null) {
        break missingId;
      }

      id = R.id.tv_ranking_cumulative_score;
      AppCompatTextView tvRankingCumulativeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCumulativeScore == null) {
        break missingId;
      }

      id = R.id.tv_ranking_student_name;
      AppCompatTextView tvRankingStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingStudentName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root must be a ShadowLayout or this
      // cast throws ClassCastException.
      return new ItemTeacherReportRankingBinding((ShadowLayout) rootView, ivRankingMedal,
          ivRankingMedal123, ivRankingMedalValue, ivRankingVote, sclStuRanking,
          tvRankingCompletionRate, tvRankingCumulativeScore, tvRankingStudentName);
    }
    // id still holds the last id assigned, which is the one whose lookup failed, so the message
    // names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
