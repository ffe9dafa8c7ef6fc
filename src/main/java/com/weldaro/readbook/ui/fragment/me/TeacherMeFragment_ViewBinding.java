/*
 * Binds the teacher profile layout into TeacherMeFragment. The constructor resolves required views
 * by id into the fragment's fields, including a RecyclerView, and routes clicks on four views to
 * target.onViewClicked(View). The binder holds those four clickable views in its own fields so
 * that unbind() can remove their listeners after clearing the fragment's fields, and unbind() may
 * run only once.
 */
package com.weldaro.readbook.ui.fragment.me;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class TeacherMeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); because of this, a second unbind() throws IllegalStateException.
   */
  private TeacherMeFragment target;

  private View ivUserView;

  private View vSettingsView;

  private View vNotificationView;

  private View cvClassReportView;

  public TeacherMeFragment_ViewBinding(final TeacherMeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type, so the layout must contain every id listed here.
    target.clMine = Utils.findRequiredViewAsType(source, R.id.cl_mine, "field 'clMine'", ConstraintLayout.class);
    target.vBg1 = Utils.findRequiredView(source, R.id.v_bg_1, "field 'vBg1'");
    target.vBg2 = Utils.findRequiredView(source, R.id.v_bg_2, "field 'vBg2'");
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", AppCompatImageView.class);
    ivUserView = view;
    // Every listener forwards to the same onViewClicked, so that method has to tell the user icon,
    // settings, notification and class report views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", AppCompatTextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", AppCompatTextView.class);
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", AppCompatTextView.class);
    target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_count, "field 'tvActivityCount'", AppCompatTextView.class);
    target.tvClassReadingCount = Utils.findRequiredViewAsType(source, R.id.tv_class_reading_count, "field 'tvClassReadingCount'", AppCompatTextView.class);
    // The RecyclerView is only found and typed here; nothing in this binder sets an adapter or
    // layout manager on it.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_settings, "method 'onViewClicked'");
    vSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_notification, "method 'onViewClicked'");
    vNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The class report view has no fragment field; cvClassReportView is its only reference, and
    // unbind() uses it to clear the listener.
    view = Utils.findRequiredView(source, R.id.cv_class_report, "method 'onViewClicked'");
    cvClassReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The stored click views are assigned in the constructor, so unbind() depends on construction
    // having completed before it runs.
    target.clMine = null;
    target.vBg1 = null;
    target.vBg2 = null;
    target.ivNotification = null;
    target.ivUser = null;
    target.tvUser = null;
    target.tvSchool = null;
    target.tvTaskCount = null;
    target.tvActivityCount = null;
    target.tvClassReadingCount = null;
    target.rv = null;

    ivUserView.setOnClickListener(null);
    ivUserView = null;
    vSettingsView.setOnClickListener(null);
    vSettingsView = null;
    vNotificationView.setOnClickListener(null);
    vNotificationView = null;
    cvClassReportView.setOnClickListener(null);
    cvClassReportView = null;
  }
}
