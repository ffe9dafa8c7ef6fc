/*
 * Binds StudentLoginClassActivity's header, account input, error text, underline and next button.
 * Clicks from three views, the next button and both top-left views, go to the same onViewClicked,
 * which receives the clicked view. Each clicked view is kept in its own field so unbind can remove
 * all three listeners. unbind nulls the activity's fields first, then the listeners, and throws on
 * a second call.
 */
package com.weldaro.readbook.ui.activity.login;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class StudentLoginClassActivity_ViewBinding implements Unbinder {
  private StudentLoginClassActivity target;

  private View btnNext;

  private View vTopLeft;

  private View ivTopLeft;

  public StudentLoginClassActivity_ViewBinding(StudentLoginClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentLoginClassActivity_ViewBinding(final StudentLoginClassActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", AppCompatEditText.class);
    target.tvAccountError = Utils.findRequiredViewAsType(source, R.id.tv_account_error, "field 'tvAccountError'", AppCompatTextView.class);
    target.vAccountLine = Utils.findRequiredView(source, R.id.v_account_line, "field 'vAccountLine'");
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing id reports every binding it broke.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    // castView checks that this same view is an AppCompatButton; the listener below is set on the
    // uncast reference, which is the same object.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AppCompatButton.class);
    btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view is reused for each clickable lookup, so each result is saved to its own field before
    // being overwritten.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the top-left icon gets its own listener; in SelectGradeActivity the same id is bound
    // only as a field, with no click handler.
    view = Utils.findRequiredView(source, R.id.iv_top_left, "method 'onViewClicked'");
    ivTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentLoginClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.vLine = null;
    target.etAccount = null;
    target.tvAccountError = null;
    target.vAccountLine = null;
    // Of the three clickable views, only btnNext is an activity field; the other two exist only in
    // this binding.
    target.btnNext = null;

    btnNext.setOnClickListener(null);
    btnNext = null;
    vTopLeft.setOnClickListener(null);
    vTopLeft = null;
    ivTopLeft.setOnClickListener(null);
    ivTopLeft = null;
  }
}
