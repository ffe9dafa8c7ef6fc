/*
 * Connects FeedListActivity's list and buttons to its fields by id. Clicks on feedback_btn and
 * txt_change both go to onclik with the clicked view, so its switch on the view id can tell them
 * apart. unbind detaches the listeners and clears the fields.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class FeedListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedListActivity target;

  private View feedbackBtnView;

  private View txtChangeView;

  /**
   * Looks up every id inside the window's decor view.
   */
  public FeedListActivity_ViewBinding(FeedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedListActivity_ViewBinding(final FeedListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.feed_list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'feed_list'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'feedback_btn' and method 'onclik'");
    target.feedback_btn = Utils.castView(view, R.id.feedback_btn, "field 'feedback_btn'", Button.class);
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // txt_change is only wired to the click handler and is not stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.txt_change, "method 'onclik'");
    txtChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedListActivity target = this.target;
    // Throws if unbind runs twice, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_list = null;
    target.feedback_btn = null;

    // Both listeners are removed so the views no longer hold the activity through their click
    // handlers.
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    txtChangeView.setOnClickListener(null);
    txtChangeView = null;

    super.unbind();
  }
}
