/*
 * Binds a four-option question layout into ObjectiveQuestionFragment. It binds the question and
 * book text views, then for each option A to D a ConstraintLayout container plus its text and
 * image views. Only the four containers receive clicks, and all of them forward to
 * target.onViewClicked(View), which must work out the chosen option from the clicked view.
 * unbind() clears all fourteen fragment fields, then detaches the four listeners, and may be
 * called only once.
 */
package com.weldaro.readbook.ui.fragment.question;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class ObjectiveQuestionFragment_ViewBinding implements Unbinder {
  private ObjectiveQuestionFragment target;

  /**
   * Each of the four option containers is stored here so that unbind() can remove its listener.
   */
  private View clAView;

  private View clBView;

  private View clCView;

  private View clDView;

  public ObjectiveQuestionFragment_ViewBinding(final ObjectiveQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", AppCompatTextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", AppCompatTextView.class);
    // The container is found as a plain View first, then castView checks that it is a
    // ConstraintLayout; a wrong type throws IllegalStateException naming clA.
    view = Utils.findRequiredView(source, R.id.cl_a, "field 'clA' and method 'onViewClicked'");
    target.clA = Utils.castView(view, R.id.cl_a, "field 'clA'", ConstraintLayout.class);
    clAView = view;
    // Debounced: a second click arriving before the first one has been released is dropped, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text and image of option A are bound without listeners; only the container clA above
    // handles clicks.
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", AppCompatTextView.class);
    target.ivA = Utils.findRequiredViewAsType(source, R.id.iv_a, "field 'ivA'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_b, "field 'clB' and method 'onViewClicked'");
    target.clB = Utils.castView(view, R.id.cl_b, "field 'clB'", ConstraintLayout.class);
    clBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", AppCompatTextView.class);
    target.ivB = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'ivB'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_c, "field 'clC' and method 'onViewClicked'");
    target.clC = Utils.castView(view, R.id.cl_c, "field 'clC'", ConstraintLayout.class);
    clCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", AppCompatTextView.class);
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_d, "field 'clD' and method 'onViewClicked'");
    target.clD = Utils.castView(view, R.id.cl_d, "field 'clD'", ConstraintLayout.class);
    clDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", AppCompatTextView.class);
    target.ivD = Utils.findRequiredViewAsType(source, R.id.iv_d, "field 'ivD'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ObjectiveQuestionFragment target = this.target;
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvBook = null;
    target.clA = null;
    target.tvA = null;
    target.ivA = null;
    target.clB = null;
    target.tvB = null;
    target.ivB = null;
    target.clC = null;
    target.tvC = null;
    target.ivC = null;
    target.clD = null;
    target.tvD = null;
    target.ivD = null;

    // Detaching the listeners removes the anonymous classes' reference to the fragment from the
    // option views.
    clAView.setOnClickListener(null);
    clAView = null;
    clBView.setOnClickListener(null);
    clBView = null;
    clCView.setOnClickListener(null);
    clCView = null;
    clDView.setOnClickListener(null);
    clDView = null;
  }
}
