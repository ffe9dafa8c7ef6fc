/*
 * Gives typed access to fifteen required child views of the item_class_task layout and to its
 * ConstraintLayout root. Both inflate overloads load the layout and pass the root to bind. bind
 * resolves the children one by one in a fixed order and calls the private constructor only if all
 * were found; otherwise it throws naming the first absent ID. The binding keeps references only
 * and adds no state of its own.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class ItemClassTaskBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view a caller places into a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final LinearLayout llObjective;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final LinearLayout llSubjective;

  @NonNull
  public final LinearLayout llSum;

  @NonNull
  public final AppCompatTextView tvFinish;

  @NonNull
  public final AppCompatTextView tvObjectiveCount;

  @NonNull
  public final AppCompatTextView tvReadCount;

  @NonNull
  public final AppCompatTextView tvSubjectCount;

  @NonNull
  public final AppCompatTextView tvSumCount;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final View vBg;

  /**
   * vLine1, vLine2 and vLine3 are bound from v_line_1, v_line_2 and v_line_3, so each field's
   * digit matches its ID suffix.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  /**
   * Parameter order must mirror the arguments in bind. Six AppCompatTextView parameters run in a
   * row and four View parameters close the list, so a swap among them would compile and bind, for
   * example, a count field to the wrong text view.
   */
  private ItemClassTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView ivUser,
      @NonNull LinearLayout llObjective, @NonNull LinearLayout llRead,
      @NonNull LinearLayout llSubjective, @NonNull LinearLayout llSum,
      @NonNull AppCompatTextView tvFinish, @NonNull AppCompatTextView tvObjectiveCount,
      @NonNull AppCompatTextView tvReadCount, @NonNull AppCompatTextView tvSubjectCount,
      @NonNull AppCompatTextView tvSumCount, @NonNull AppCompatTextView tvUser,
      @NonNull View vBg, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.llObjective = llObjective;
    this.llRead = llRead;
    this.llSubjective = llSubjective;
    this.llSum = llSum;
    this.tvFinish = tvFinish;
    this.tvObjectiveCount = tvObjectiveCount;
    this.tvReadCount = tvReadCount;
    this.tvSubjectCount = tvSubjectCount;
    this.tvSumCount = tvSumCount;
    this.tvUser = tvUser;
    this.vBg = vBg;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left false so that bind receives the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.item_class_task, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookup order sets which ID is reported: a layout lacking both ll_sum and v_bg fails on
      // ll_sum, since it is checked earlier.
      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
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

      id = R.id.ll_subjective;
      LinearLayout llSubjective = ViewBindings.findChildViewById(rootView, id);
      if (llSubjective == null) {
        break missingId;
      }

      id = R.id.ll_sum;
      LinearLayout llSum = ViewBindings.findChildViewById(rootView, id);
      if (llSum == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      AppCompatTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_objective_count;
      AppCompatTextView tvObjectiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectiveCount == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      AppCompatTextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_subject_count;
      AppCompatTextView tvSubjectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectCount == null) {
        break missingId;
      }

      id = R.id.tv_sum_count;
      AppCompatTextView tvSumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSumCount == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this ID passes the check; the three line
      // views below are typed the same way.
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root class throws
      // ClassCastException rather than the missing-view error.
      return new ItemClassTaskBinding((ConstraintLayout) rootView, ivUser, llObjective, llRead,
          llSubjective, llSum, tvFinish, tvObjectiveCount, tvReadCount, tvSubjectCount, tvSumCount,
          tvUser, vBg, vLine1, vLine2, vLine3);
    }
    // For example, if every lookup up to tv_user succeeds but v_bg is absent, id holds R.id.v_bg,
    // the three line IDs are never searched, and the message ends with id/v_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
