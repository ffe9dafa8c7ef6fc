/*
 * Looks up the five views of a MyScoresHolder by id in the source view and assigns them to its
 * fields. unbind clears the stored target and nulls all five fields, and it throws if run a second
 * time.
 */
package com.weldaro.readbook.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class MyScoresHolder_ViewBinding implements Unbinder {
  private MyScoresHolder target;

  public MyScoresHolder_ViewBinding(MyScoresHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or of a different
    // class, so the item layout must define all five ids.
    target.mQuesType = Utils.findRequiredViewAsType(source, R.id.ques_type, "field 'mQuesType'", TextView.class);
    target.mAddScores = Utils.findRequiredViewAsType(source, R.id.add_scores, "field 'mAddScores'", TextView.class);
    target.mRvItemDg = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItemDg'", RelativeLayout.class);
    target.score_time = Utils.findRequiredViewAsType(source, R.id.score_time, "field 'score_time'", TextView.class);
    target.item_total_score = Utils.findRequiredViewAsType(source, R.id.item_total_score, "field 'item_total_score'", TextView.class);
  }

  @Override
  public void unbind() {
    MyScoresHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuesType = null;
    target.mAddScores = null;
    target.mRvItemDg = null;
    target.score_time = null;
    target.item_total_score = null;
  }
}
