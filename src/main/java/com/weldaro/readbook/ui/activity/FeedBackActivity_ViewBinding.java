/*
 * Connects FeedBackActivity's layout to its fields by looking up each required view by id. A click
 * on btnMuilt is routed to onViewClicked, and unbind reverses all of this.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.weldaro.readbook.widget.ScrollEditText;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  private View btnMuiltView;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type.
    target.mEditFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_feed_back, "field 'mEditFeedBack'", ScrollEditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mSubmitFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.submit_feedback_btn, "field 'mSubmitFeedbackBtn'", Button.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnMuilt, "field 'mBtnMuilt' and method 'onViewClicked'");
    target.mBtnMuilt = Utils.castView(view, R.id.btnMuilt, "field 'mBtnMuilt'", TextView.class);
    btnMuiltView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.feed_id = Utils.findRequiredViewAsType(source, R.id.feed_id, "field 'feed_id'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditFeedBack = null;
    target.mEditPhone = null;
    target.mSubmitFeedbackBtn = null;
    target.mGridView = null;
    target.mBtnMuilt = null;
    target.feed_id = null;

    // Removing the listener stops the view from keeping the activity reachable through the click
    // handler.
    btnMuiltView.setOnClickListener(null);
    btnMuiltView = null;

    super.unbind();
  }
}
