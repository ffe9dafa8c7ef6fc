/*
 * Fills the view fields of the objective-question row holder from a row view, and clears them
 * again on request. The constructor looks up each of the nineteen views by resource id under the
 * given source view and stores it on the holder. unbind drops those references and can run only
 * once.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class Ques_Obj_AnsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private Ques_Obj_AnsAdapter.ViewHolder target;

  public Ques_Obj_AnsAdapter$ViewHolder_ViewBinding(Ques_Obj_AnsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // text names the field in the error raised when the view is missing or has another class.
    target.mQuestionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'mQuestionNum'", TextView.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'mQuestionTv'", TextView.class);
    target.mBtnListLayout = Utils.findRequiredViewAsType(source, R.id.btnListLayout, "field 'mBtnListLayout'", LinearLayout.class);
    target.answerALin = Utils.findRequiredViewAsType(source, R.id.answerA_lin, "field 'answerALin'", LinearLayout.class);
    target.answerBLin = Utils.findRequiredViewAsType(source, R.id.answerB_lin, "field 'answerBLin'", LinearLayout.class);
    target.answerCLin = Utils.findRequiredViewAsType(source, R.id.answerC_lin, "field 'answerCLin'", LinearLayout.class);
    target.answerDLin = Utils.findRequiredViewAsType(source, R.id.answerD_lin, "field 'answerDLin'", LinearLayout.class);
    // The circle views behind each option are kept as plain View, since the adapter only changes
    // their background.
    target.answerAVi = Utils.findRequiredView(source, R.id.answerA_vi, "field 'answerAVi'");
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answerA, "field 'answerA'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_A, "field 'tvA'", TextView.class);
    target.answerBVi = Utils.findRequiredView(source, R.id.answerB_vi, "field 'answerBVi'");
    target.answerB = Utils.findRequiredViewAsType(source, R.id.answerB, "field 'answerB'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_B, "field 'tvB'", TextView.class);
    target.answerCVi = Utils.findRequiredView(source, R.id.answerC_vi, "field 'answerCVi'");
    target.answerC = Utils.findRequiredViewAsType(source, R.id.answerC, "field 'answerC'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_C, "field 'tvC'", TextView.class);
    target.answerDVi = Utils.findRequiredView(source, R.id.answerD_vi, "field 'answerDVi'");
    target.answerD = Utils.findRequiredViewAsType(source, R.id.answerD, "field 'answerD'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_D, "field 'tvD'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the field be cleared before the holder's fields are nulled
    // through the local.
    Ques_Obj_AnsAdapter.ViewHolder target = this.target;
    // A second unbind finds the field null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mQuestionNum = null;
    target.mQuestionTv = null;
    target.mBtnListLayout = null;
    target.answerALin = null;
    target.answerBLin = null;
    target.answerCLin = null;
    target.answerDLin = null;
    target.answerAVi = null;
    target.answerA = null;
    target.tvA = null;
    target.answerBVi = null;
    target.answerB = null;
    target.tvB = null;
    target.answerCVi = null;
    target.answerC = null;
    target.tvC = null;
    target.answerDVi = null;
    target.answerD = null;
    target.tvD = null;
  }
}
