/*
 * Fills the subjective-question row holder with its six views from a row view, and clears them on
 * unbind. The constructor looks up each view by id under source; unbind can run once and fails
 * after that.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class Ques_Sub_AnsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind, which is how a second unbind is caught.
   */
  private Ques_Sub_AnsAdapter.ViewHolder target;

  public Ques_Sub_AnsAdapter$ViewHolder_ViewBinding(Ques_Sub_AnsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mQuestionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'mQuestionNum'", TextView.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'mQuestionTv'", TextView.class);
    target.mBtnListLayout = Utils.findRequiredViewAsType(source, R.id.btnListLayout, "field 'mBtnListLayout'", LinearLayout.class);
    // Each lookup fails with the quoted field name if the id is missing under source or the view
    // has another class.
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.ll_ques_icon = Utils.findRequiredViewAsType(source, R.id.ll_ques_icon, "field 'll_ques_icon'", LinearLayout.class);
    target.iv_ques = Utils.findRequiredViewAsType(source, R.id.iv_ques, "field 'iv_ques'", ImageView.class);
  }

  @Override
  public void unbind() {
    Ques_Sub_AnsAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionNum = null;
    target.mQuestionTv = null;
    target.mBtnListLayout = null;
    target.tv_bookname = null;
    target.ll_ques_icon = null;
    target.iv_ques = null;
  }
}
