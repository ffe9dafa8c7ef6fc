/*
 * Gives typed access to fifteen required child views of the item_bottom_objective layout and to
 * its ConstraintLayout root. Control runs from either inflate overload into bind, which resolves
 * every child in a fixed order and stops at the first one that is absent. Only bind calls the
 * private constructor, so a caller never receives a partly filled binding. The object holds only
 * references, and the views belong to whatever hierarchy the root is placed in.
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
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class ItemBottomObjectiveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this same instance on every call; it
   * is the view a caller adds to a list or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every public field below are final and filled only by bind, so each keeps the view
   * found at bind time for the binding's lifetime.
   */
  @NonNull
  public final LinearLayout llA;

  @NonNull
  public final LinearLayout llB;

  @NonNull
  public final LinearLayout llC;

  @NonNull
  public final LinearLayout llD;

  @NonNull
  public final AppCompatTextView tvA;

  @NonNull
  public final ShapeTextView tvAS;

  @NonNull
  public final AppCompatTextView tvB;

  @NonNull
  public final ShapeTextView tvBS;

  @NonNull
  public final AppCompatTextView tvC;

  @NonNull
  public final ShapeTextView tvCS;

  @NonNull
  public final AppCompatTextView tvD;

  @NonNull
  public final ShapeTextView tvDS;

  @NonNull
  public final ShapeTextView tvNum;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final View vLine;

  /**
   * The parameter order must match the argument order in bind exactly. Many neighbouring
   * parameters share a type, such as the four LinearLayouts or the alternating text view classes,
   * so two swapped arguments would still compile and wire the wrong view to a field.
   */
  private ItemBottomObjectiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llA, @NonNull LinearLayout llB, @NonNull LinearLayout llC,
      @NonNull LinearLayout llD, @NonNull AppCompatTextView tvA, @NonNull ShapeTextView tvAS,
      @NonNull AppCompatTextView tvB, @NonNull ShapeTextView tvBS, @NonNull AppCompatTextView tvC,
      @NonNull ShapeTextView tvCS, @NonNull AppCompatTextView tvD, @NonNull ShapeTextView tvDS,
      @NonNull ShapeTextView tvNum, @NonNull AppCompatTextView tvQuestion, @NonNull View vLine) {
    this.rootView = rootView;
    this.llA = llA;
    this.llB = llB;
    this.llC = llC;
    this.llD = llD;
    this.tvA = tvA;
    this.tvAS = tvAS;
    this.tvB = tvB;
    this.tvBS = tvBS;
    this.tvC = tvC;
    this.tvCS = tvCS;
    this.tvD = tvD;
    this.tvDS = tvDS;
    this.tvNum = tvNum;
    this.tvQuestion = tvQuestion;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomObjectiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container until it is added; suited
    // to callers that attach it themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomObjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call because inflating with attach set
    // returns the parent rather than the layout's root; handling the attach by hand keeps bind
    // working on the item's own root.
    View root = inflater.inflate(R.layout.item_bottom_objective, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomObjectiveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, so a layout missing several views reports only the
      // earliest of them in this sequence.
      id = R.id.ll_a;
      LinearLayout llA = ViewBindings.findChildViewById(rootView, id);
      if (llA == null) {
        break missingId;
      }

      id = R.id.ll_b;
      LinearLayout llB = ViewBindings.findChildViewById(rootView, id);
      if (llB == null) {
        break missingId;
      }

      id = R.id.ll_c;
      LinearLayout llC = ViewBindings.findChildViewById(rootView, id);
      if (llC == null) {
        break missingId;
      }

      id = R.id.ll_d;
      LinearLayout llD = ViewBindings.findChildViewById(rootView, id);
      if (llD == null) {
        break missingId;
      }

      id = R.id.tv_a;
      AppCompatTextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_a_s;
      ShapeTextView tvAS = ViewBindings.findChildViewById(rootView, id);
      if (tvAS == null) {
        break missingId;
      }

      id = R.id.tv_b;
      AppCompatTextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_b_s;
      ShapeTextView tvBS = ViewBindings.findChildViewById(rootView, id);
      if (tvBS == null) {
        break missingId;
      }

      id = R.id.tv_c;
      AppCompatTextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_c_s;
      ShapeTextView tvCS = ViewBindings.findChildViewById(rootView, id);
      if (tvCS == null) {
        break missingId;
      }

      id = R.id.tv_d;
      AppCompatTextView tvD = ViewBindings.findChildViewById(rootView, id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tv_d_s;
      ShapeTextView tvDS = ViewBindings.findChildViewById(rootView, id);
      if (tvDS == null) {
        break missingId;
      }

      id = R.id.tv_num;
      ShapeTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class carrying this ID satisfies the lookup.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new ItemBottomObjectiveBinding((ConstraintLayout) rootView, llA, llB, llC, llD, tvA,
          tvAS, tvB, tvBS, tvC, tvCS, tvD, tvDS, tvNum, tvQuestion, vLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; for example, if ll_a
    // through tv_c are found but tv_c_s is not, the message ends with id/tv_c_s.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
