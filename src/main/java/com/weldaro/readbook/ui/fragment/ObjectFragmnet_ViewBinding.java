/*
 * Binds the question screen's views into an ObjectFragmnet and later releases them. The
 * constructor looks up each view by id in the given root and stores it in the matching field of
 * the target. A missing id or a wrong view type makes the Utils lookup throw, so the layout must
 * contain all of them. The four answer rows also get click listeners that all lead to
 * target.onViewClicked. unbind reverses this exactly once: it clears the fields and the listeners,
 * and a second call throws.
 */
package com.weldaro.readbook.ui.fragment;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.IconFontTextview;

import me.grantland.widget.AutofitTextView;

public class ObjectFragmnet_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private ObjectFragmnet target;

  /**
   * Kept apart from the target's fields so unbind can still reach these four rows to remove their
   * listeners after it has cleared the fields.
   */
  private View answerALinView;
  private View answerBLinView;
  private View answerCLinView;
  private View answerDLinView;

  public ObjectFragmnet_ViewBinding(final ObjectFragmnet target, View source) {
    this.target = target;

    View view;
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", AutofitTextView.class);
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", IconFontTextview.class);
    target.mDoLeft = Utils.findRequiredViewAsType(source, R.id.do_left, "field 'mDoLeft'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mDoRight = Utils.findRequiredViewAsType(source, R.id.do_right, "field 'mDoRight'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    // The untyped lookup comes first so one reference can be cast into the field, remembered for
    // unbind and given a listener. The description string is what appears in the error if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.answerA_lin, "field 'answerALin' and method 'onViewClicked'");
    target.answerALin = Utils.castView(view, R.id.answerA_lin, "field 'answerALin'", LinearLayout.class);
    answerALinView = view;
    // All four rows call the same target.onViewClicked, which must tell them apart from the view
    // it receives. ButterKnife's debouncing listener ignores a click that arrives before the
    // previous click's re-enable has run on the main thread, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerB_lin, "field 'answerBLin' and method 'onViewClicked'");
    target.answerBLin = Utils.castView(view, R.id.answerB_lin, "field 'answerBLin'", LinearLayout.class);
    answerBLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerC_lin, "field 'answerCLin' and method 'onViewClicked'");
    target.answerCLin = Utils.castView(view, R.id.answerC_lin, "field 'answerCLin'", LinearLayout.class);
    answerCLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerD_lin, "field 'answerDLin' and method 'onViewClicked'");
    target.answerDLin = Utils.castView(view, R.id.answerD_lin, "field 'answerDLin'", LinearLayout.class);
    answerDLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four are assigned straight from the untyped lookup, so they are held as plain View
    // with no cast or type check.
    target.answerAVi = Utils.findRequiredView(source, R.id.answerA_vi, "field 'answerAVi'");
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answerA, "field 'answerA'", TextView.class);
    target.answerBVi = Utils.findRequiredView(source, R.id.answerB_vi, "field 'answerBVi'");
    target.answerB = Utils.findRequiredViewAsType(source, R.id.answerB, "field 'answerB'", TextView.class);
    target.answerCVi = Utils.findRequiredView(source, R.id.answerC_vi, "field 'answerCVi'");
    target.answerC = Utils.findRequiredViewAsType(source, R.id.answerC, "field 'answerC'", TextView.class);
    target.answerDVi = Utils.findRequiredView(source, R.id.answerD_vi, "field 'answerDVi'");
    target.answerD = Utils.findRequiredViewAsType(source, R.id.answerD, "field 'answerD'", TextView.class);
    target.tv_A = Utils.findRequiredViewAsType(source, R.id.tv_A, "field 'tv_A'", TextView.class);
    target.tv_B = Utils.findRequiredViewAsType(source, R.id.tv_B, "field 'tv_B'", TextView.class);
    target.tv_C = Utils.findRequiredViewAsType(source, R.id.tv_C, "field 'tv_C'", TextView.class);
    target.tv_D = Utils.findRequiredViewAsType(source, R.id.tv_D, "field 'tv_D'", TextView.class);
    target.ques_type_obj = Utils.findRequiredViewAsType(source, R.id.ques_type_obj, "field 'ques_type_obj'", TextView.class);
  }

  @Override
  public void unbind() {
    ObjectFragmnet target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referring to the fragment; the rest of the method works
    // on the local copy.
    this.target = null;

    target.tv_question = null;
    target.tv_bookname = null;
    target.mIvLeft = null;
    target.mDoLeft = null;
    target.mTitleTv = null;
    target.mIvRight = null;
    target.mDoRight = null;
    target.mToolbar = null;
    target.submit_btn = null;
    target.answerALin = null;
    target.answerBLin = null;
    target.answerCLin = null;
    target.answerDLin = null;
    target.answerAVi = null;
    target.answerA = null;
    target.answerBVi = null;
    target.answerB = null;
    target.answerCVi = null;
    target.answerC = null;
    target.answerDVi = null;
    target.answerD = null;
    target.tv_A = null;
    target.tv_B = null;
    target.tv_C = null;
    target.tv_D = null;
    target.ques_type_obj = null;

    // The listeners are anonymous classes that capture target, so removing them drops the views'
    // hold on the fragment. Nulling the fields above releases the views from the fragment's side.
    answerALinView.setOnClickListener(null);
    answerALinView = null;
    answerBLinView.setOnClickListener(null);
    answerBLinView = null;
    answerCLinView.setOnClickListener(null);
    answerCLinView = null;
    answerDLinView.setOnClickListener(null);
    answerDLinView = null;
  }
}
