/*
 * Exposes the views of the activity_task_complete layout as final fields under a ConstraintLayout
 * root: a ShapeButton, an image, two LinearLayout groups, an included top bar, a divider view and
 * nine text views. The inflate methods produce the root and hand it to bind. bind finds all
 * fifteen required children in a fixed order, wraps the top view in its own binding and passes
 * everything to the private constructor. If any child is absent, no binding is created and an
 * exception names that child.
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
import com.weldaro.readbook.view.custom.ShapeButton;

public final class ActivityTaskCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnComplete;

  @NonNull
  public final AppCompatImageView ivCorrect;

  @NonNull
  public final LinearLayout llObjective;

  @NonNull
  public final LinearLayout llRead;

  /**
   * Holds a LayoutTopBinding that bind builds from the child with ID top, rather than a plain
   * view.
   */
  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tvCongratulation;

  @NonNull
  public final AppCompatTextView tvCorrectCount;

  @NonNull
  public final AppCompatTextView tvObjective;

  @NonNull
  public final AppCompatTextView tvObjectiveS;

  @NonNull
  public final AppCompatTextView tvRead;

  @NonNull
  public final AppCompatTextView tvReadS;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvScoreS;

  @NonNull
  public final AppCompatTextView tvSubjective;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this private constructor, so every instance has all fifteen fields set from
   * views that were found.
   */
  private ActivityTaskCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnComplete, @NonNull AppCompatImageView ivCorrect,
      @NonNull LinearLayout llObjective, @NonNull LinearLayout llRead, @NonNull LayoutTopBinding top,
      @NonNull AppCompatTextView tvCongratulation, @NonNull AppCompatTextView tvCorrectCount,
      @NonNull AppCompatTextView tvObjective, @NonNull AppCompatTextView tvObjectiveS,
      @NonNull AppCompatTextView tvRead, @NonNull AppCompatTextView tvReadS,
      @NonNull AppCompatTextView tvScore, @NonNull AppCompatTextView tvScoreS,
      @NonNull AppCompatTextView tvSubjective, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivCorrect = ivCorrect;
    this.llObjective = llObjective;
    this.llRead = llRead;
    this.top = top;
    this.tvCongratulation = tvCongratulation;
    this.tvCorrectCount = tvCorrectCount;
    this.tvObjective = tvObjective;
    this.tvObjectiveS = tvObjectiveS;
    this.tvRead = tvRead;
    this.tvReadS = tvReadS;
    this.tvScore = tvScore;
    this.tvScoreS = tvScoreS;
    this.tvSubjective = tvSubjective;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand when attachToParent is true; in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.activity_task_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the next ID into id before searching, in the same order as the fields are
    // declared, so a break exits with id naming the first missing child. For example, if tv_read
    // and v_line are both absent, tv_read is reported.
    missingId: {
      id = R.id.btn_complete;
      // The ShapeButton is found like any other view; the generic return type of findChildViewById
      // lets the assignment compile without a cast.
      ShapeButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_correct;
      AppCompatImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.ll_objective;
      LinearLayout llObjective = ViewBindings.findChildViewById(rootView, id);
      if (llObjective == null) {
        break missingId;
      }

      id = R.id.ll_read;
      LinearLayout llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Only the included top layout is wrapped in a nested binding; every other child is kept as
      // found.
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_congratulation;
      AppCompatTextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_correct_count;
      AppCompatTextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tv_objective;
      AppCompatTextView tvObjective = ViewBindings.findChildViewById(rootView, id);
      if (tvObjective == null) {
        break missingId;
      }

      id = R.id.tv_objective_s;
      AppCompatTextView tvObjectiveS = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectiveS == null) {
        break missingId;
      }

      id = R.id.tv_read;
      AppCompatTextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_read_s;
      AppCompatTextView tvReadS = ViewBindings.findChildViewById(rootView, id);
      if (tvReadS == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_s;
      AppCompatTextView tvScoreS = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreS == null) {
        break missingId;
      }

      id = R.id.tv_subjective;
      AppCompatTextView tvSubjective = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjective == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all fifteen lookups succeed, so a wrong root
      // type surfaces here as ClassCastException rather than as a missing-view error.
      return new ActivityTaskCompleteBinding((ConstraintLayout) rootView, btnComplete, ivCorrect,
          llObjective, llRead, binding_top, tvCongratulation, tvCorrectCount, tvObjective,
          tvObjectiveS, tvRead, tvReadS, tvScore, tvScoreS, tvSubjective, vLine);
    }
    // Reached only through a break; the resource name of the remembered ID becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
