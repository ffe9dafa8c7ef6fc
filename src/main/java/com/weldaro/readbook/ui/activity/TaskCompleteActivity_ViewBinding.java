/*
 * Connects TaskCompleteActivity's annotated view fields to views found under a source view, and
 * routes btn_complete clicks to onViewClicked. The one-argument constructor uses the window's
 * decor view as the source, and the parent binding handles the base activity's fields first.
 * unbind clears every field and the click listener, and it can run only once, because the cleared
 * target makes a second call throw IllegalStateException.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class TaskCompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskCompleteActivity target;

  private View btnCompleteView;

  public TaskCompleteActivity_ViewBinding(TaskCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCompleteActivity_ViewBinding(final TaskCompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws an exception that
    // names the field.
    target.mCurrentScore = Utils.findRequiredViewAsType(source, R.id.current_score, "field 'mCurrentScore'", TextView.class);
    target.mQuesRead = Utils.findRequiredViewAsType(source, R.id.ques_read, "field 'mQuesRead'", TextView.class);
    target.mQuestionObj = Utils.findRequiredViewAsType(source, R.id.question_obj, "field 'mQuestionObj'", TextView.class);
    target.mQuestionSub = Utils.findRequiredViewAsType(source, R.id.question_sub, "field 'mQuestionSub'", TextView.class);
    target.complete_task_kind = Utils.findRequiredViewAsType(source, R.id.complete_task_kind, "field 'complete_task_kind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    // The button view is kept so unbind can detach its listener after the target's fields are
    // cleared.
    btnCompleteView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap does not
    // start two next-step screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgcorrect = Utils.findRequiredViewAsType(source, R.id.img_correct, "field 'imgcorrect'", ImageView.class);
    target.text_heap = Utils.findRequiredViewAsType(source, R.id.text_heap2, "field 'text_heap'", TextView.class);
    target.linea_correct = Utils.findRequiredViewAsType(source, R.id.linea_correct, "field 'linea_correct'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskCompleteActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentScore = null;
    target.mQuesRead = null;
    target.mQuestionObj = null;
    target.mQuestionSub = null;
    target.complete_task_kind = null;
    target.btn_complete = null;
    target.imgcorrect = null;
    target.text_heap = null;
    target.linea_correct = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
