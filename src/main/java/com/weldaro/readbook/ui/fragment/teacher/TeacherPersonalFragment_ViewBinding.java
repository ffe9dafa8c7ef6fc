/*
 * Binds TeacherPersonalFragment's annotated fields and click handlers to views found in source
 * through the Finder. The constructor looks up each required view and casts it into the matching
 * fragment field. For each clickable view, it keeps the view in a private field and attaches a
 * debouncing listener that forwards the click to the fragment. unbind reverses this: it nulls the
 * fragment's fields, then detaches and drops every stored listener. It clears target last, so a
 * second call throws.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.fallingview.FallingView;

public class TeacherPersonalFragment_ViewBinding<T extends TeacherPersonalFragment> implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the nine private View fields holds a view that received a click listener, so unbind
   * can detach it, including the three views that have no field on the fragment.
   */
  private View view2131755871;

  private View view2131755870;

  private View view2131755872;

  private View view2131755654;

  private View view2131755627;

  private View view2131755668;

  private View view2131755667;

  private View view2131755618;

  private View view2131755666;

  public TeacherPersonalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each lookup that also needs a listener; the description string names the field
    // and method, so a missing view fails with a readable message.
    View view;
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback' and method 'onViewClicked'");
    // castView checks the found view against the field's type before it is assigned.
    target.mLlFeedback = finder.castView(view, R.id.ll_feedback, "field 'mLlFeedback'", LinearLayout.class);
    view2131755871 = view;
    // The debouncing listener forwards the clicked view to onViewClicked, which switches on its
    // id; rapid repeat clicks across these listeners are suppressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_notices, "field 'mLlMyNotices' and method 'onViewClicked'");
    target.mLlMyNotices = finder.castView(view, R.id.ll_my_notices, "field 'mLlMyNotices'", LinearLayout.class);
    view2131755870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_settingview, "field 'll_settingview' and method 'onViewClicked'");
    target.ll_settingview = finder.castView(view, R.id.ll_settingview, "field 'll_settingview'", LinearLayout.class);
    view2131755872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept for unbind.
    target.mFallingView = finder.findRequiredViewAsType(source, R.id.falling_view, "field 'mFallingView'", FallingView.class);
    view = finder.findRequiredView(source, R.id.user_icon, "field 'user_icon' and method 'onViewClicked'");
    target.user_icon = finder.castView(view, R.id.user_icon, "field 'user_icon'", ImageView.class);
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_name = finder.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_school = finder.findRequiredViewAsType(source, R.id.user_school, "field 'user_school'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_bindaccount, "field 'll_bindaccount' and method 'onViewClicked'");
    target.ll_bindaccount = finder.castView(view, R.id.ll_bindaccount, "field 'll_bindaccount'", LinearLayout.class);
    view2131755627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.class_num = finder.findRequiredViewAsType(source, R.id.class_num, "field 'class_num'", TextView.class);
    target.stu_num = finder.findRequiredViewAsType(source, R.id.stu_num, "field 'stu_num'", TextView.class);
    target.task_num = finder.findRequiredViewAsType(source, R.id.task_num, "field 'task_num'", TextView.class);
    target.abl_bg = finder.findRequiredViewAsType(source, R.id.abl_bg, "field 'abl_bg'", AppBarLayout.class);
    view = finder.findRequiredView(source, R.id.tv_class_report, "field 'tv_class_report' and method 'onViewClicked'");
    target.tv_class_report = finder.castView(view, R.id.tv_class_report, "field 'tv_class_report'", TextView.class);
    view2131755668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views carry only a click method, so they get no fragment field, just a stored
    // view and a listener that calls their own handler.
    view = finder.findRequiredView(source, R.id.tv_my_classes, "method 'onMTvMyClassesClicked'");
    view2131755667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvMyClassesClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mycollection, "method 'onMTvMyCollectionClicked'");
    view2131755618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvMyCollectionClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_ideadata, "method 'onMTvGrowDataClicked'");
    view2131755666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvGrowDataClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here with a clear message instead of a NullPointerException on the
    // already-cleared stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment fields drops its references to the view tree being torn down.
    target.mLlFeedback = null;
    target.mLlMyNotices = null;
    target.ll_settingview = null;
    target.mFallingView = null;
    target.user_icon = null;
    target.user_name = null;
    target.user_school = null;
    target.ll_bindaccount = null;
    target.class_num = null;
    target.stu_num = null;
    target.task_num = null;
    target.abl_bg = null;
    target.tv_class_report = null;

    // Removing each listener breaks the reference from the view back to the fragment, which every
    // anonymous listener holds through target.
    view2131755871.setOnClickListener(null);
    view2131755871 = null;
    view2131755870.setOnClickListener(null);
    view2131755870 = null;
    view2131755872.setOnClickListener(null);
    view2131755872 = null;
    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131755627.setOnClickListener(null);
    view2131755627 = null;
    view2131755668.setOnClickListener(null);
    view2131755668 = null;
    view2131755667.setOnClickListener(null);
    view2131755667 = null;
    view2131755618.setOnClickListener(null);
    view2131755618 = null;
    view2131755666.setOnClickListener(null);
    view2131755666 = null;

    // Cleared only after every view is released, so the null check above guards any later call.
    this.target = null;
  }
}
