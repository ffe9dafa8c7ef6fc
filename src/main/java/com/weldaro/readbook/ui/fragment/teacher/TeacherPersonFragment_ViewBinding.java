/*
 * Binds the views of a TeacherPersonFragment layout onto its fields and routes clicks on four
 * views to its onclk method; unbind later reverses both steps. The constructor looks up each view
 * in source by id and fails if a view is missing or has the wrong type. It keeps the four
 * clickable views in fields so that unbind can detach their listeners. unbind may run only once
 * per binding.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.ScrollListView;

public class TeacherPersonFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. A null value afterwards marks the binding as cleared.
   */
  private TeacherPersonFragment target;

  /**
   * Kept so that unbind can detach this view's click listener. The other three view fields serve
   * the same purpose.
   */
  private View view7f09019b;

  private View view7f0903d3;

  private View view7f0903ef;

  private View view7f090413;

  public TeacherPersonFragment_ViewBinding(final TeacherPersonFragment target, View source) {
    this.target = target;

    View view;
    target.teacher_scroll = Utils.findRequiredViewAsType(source, R.id.teacher_scroll, "field 'teacher_scroll'", ScrollView.class);
    target.CalssList = Utils.findRequiredViewAsType(source, R.id.my_class_list, "field 'CalssList'", ScrollListView.class);
    // img_photo is both a field and a click target. It is looked up first as a plain View and then
    // cast, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onclk'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    view7f09019b = view;
    // All four listeners call the same onclk, so onclk must tell the views apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
    target.person_name = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'person_name'", TextView.class);
    target.school_name = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'school_name'", TextView.class);
    target.my_class_number = Utils.findRequiredViewAsType(source, R.id.my_class_number, "field 'my_class_number'", TextView.class);
    target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
    target.tv_book_number = Utils.findRequiredViewAsType(source, R.id.tv_book_number, "field 'tv_book_number'", TextView.class);
    // tv_message, tv_set_up and tv_class_report have no field on the target. They are held here
    // only so their click listeners can be bound and later cleared.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onclk'");
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_up, "method 'onclk'");
    view7f090413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_report, "method 'onclk'");
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherPersonFragment target = this.target;
    // A second unbind call throws here, before it can reach the view fields that were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacher_scroll = null;
    target.CalssList = null;
    target.img_photo = null;
    target.person_name = null;
    target.school_name = null;
    target.my_class_number = null;
    target.tv_activity = null;
    target.tv_task = null;
    target.tv_book_number = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the fragment reachable.
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f090413.setOnClickListener(null);
    view7f090413 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
  }
}
