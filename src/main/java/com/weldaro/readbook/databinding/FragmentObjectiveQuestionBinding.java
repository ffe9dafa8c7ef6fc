/*
 * Holds typed references to the views of the fragment_objective_question layout, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind looks up each required child by id and stops at the
 * first one it cannot find, throwing an exception that names it. Otherwise it builds one immutable
 * holder through the private constructor, and getRoot hands back the ScrollView root.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;

public final class FragmentObjectiveQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which returns the
   * concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and every view field below are final and set once in the constructor, so a binding
   * always refers to views from a single inflation.
   */
  @NonNull
  public final ShapeConstraintLayout clA;

  @NonNull
  public final ShapeConstraintLayout clB;

  @NonNull
  public final ShapeConstraintLayout clC;

  @NonNull
  public final ShapeConstraintLayout clD;

  @NonNull
  public final AppCompatImageView ivA;

  @NonNull
  public final AppCompatImageView ivB;

  @NonNull
  public final AppCompatImageView ivC;

  @NonNull
  public final AppCompatImageView ivD;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tvA;

  @NonNull
  public final AppCompatTextView tvB;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvC;

  @NonNull
  public final AppCompatTextView tvD;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null before calling it.
   */
  private FragmentObjectiveQuestionBinding(@NonNull ScrollView rootView,
      @NonNull ShapeConstraintLayout clA, @NonNull ShapeConstraintLayout clB,
      @NonNull ShapeConstraintLayout clC, @NonNull ShapeConstraintLayout clD,
      @NonNull AppCompatImageView ivA, @NonNull AppCompatImageView ivB,
      @NonNull AppCompatImageView ivC, @NonNull AppCompatImageView ivD,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tvA,
      @NonNull AppCompatTextView tvB, @NonNull AppCompatTextView tvBook,
      @NonNull AppCompatTextView tvC, @NonNull AppCompatTextView tvD,
      @NonNull AppCompatTextView tvQuestion, @NonNull View vLine) {
    this.rootView = rootView;
    this.clA = clA;
    this.clB = clB;
    this.clC = clC;
    this.clD = clD;
    this.ivA = ivA;
    this.ivB = ivB;
    this.ivC = ivC;
    this.ivD = ivD;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvBook = tvBook;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvQuestion = tvQuestion;
    this.vLine = vLine;
  }

  /**
   * Overrides the ViewBinding method with the narrower ScrollView return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent: it passes null and false, so the root is created without
   * parent layout params and left detached.
   */
  @NonNull
  public static FragmentObjectiveQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the root by hand.
   * This lets parent supply layout params while bind still receives the layout's own root rather
   * than the parent. When attachToParent is true, parent must be non-null, since addView is called
   * on it.
   */
  @NonNull
  public static FragmentObjectiveQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_objective_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of this layout, because the constructor call casts it and
   * any other view type fails there with a ClassCastException.
   */
  @NonNull
  public static FragmentObjectiveQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being searched, so a break leaves this block with id
    // naming exactly the view that was not found. Lookups run in the order written, so if several
    // views are absent, only the first checked is reported.
    missingId: {
      id = R.id.cl_a;
      // findChildViewById returns null rather than throwing when no view with this id is found
      // under rootView, which is what each null check relies on.
      ShapeConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
      if (clA == null) {
        break missingId;
      }

      id = R.id.cl_b;
      ShapeConstraintLayout clB = ViewBindings.findChildViewById(rootView, id);
      if (clB == null) {
        break missingId;
      }

      id = R.id.cl_c;
      ShapeConstraintLayout clC = ViewBindings.findChildViewById(rootView, id);
      if (clC == null) {
        break missingId;
      }

      id = R.id.cl_d;
      ShapeConstraintLayout clD = ViewBindings.findChildViewById(rootView, id);
      if (clD == null) {
        break missingId;
      }

      id = R.id.iv_a;
      AppCompatImageView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.iv_b;
      AppCompatImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.iv_c;
      AppCompatImageView ivC = ViewBindings.findChildViewById(rootView, id);
      if (ivC == null) {
        break missingId;
      }

      id = R.id.iv_d;
      AppCompatImageView ivD = ViewBindings.findChildViewById(rootView, id);
      if (ivD == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_a;
      AppCompatTextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_b;
      AppCompatTextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_c;
      AppCompatTextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_d;
      AppCompatTextView tvD = ViewBindings.findChildViewById(rootView, id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each constructor argument is non-null, as
      // its annotation requires.
      return new FragmentObjectiveQuestionBinding((ScrollView) rootView, clA, clB, clC, clD, ivA,
          ivB, ivC, ivD, tv1, tv2, tv3, tv4, tvA, tvB, tvBook, tvC, tvD, tvQuestion, vLine);
    }
    // Example: if cl_a is found but cl_b is not, id still equals R.id.cl_b here. getResourceName
    // then yields the full name ending in id/cl_b.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces a layout that lacks a required view at once, rather
    // than leaving a null in a non-null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
