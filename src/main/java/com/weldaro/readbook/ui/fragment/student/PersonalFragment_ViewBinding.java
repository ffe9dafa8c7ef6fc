/*
 * Connects PersonalFragment to its layout. It stores five views in the fragment's fields and
 * attaches click listeners to six views, each forwarding to onclik. DebouncingOnClickListener
 * ignores repeat clicks that come in quick succession. The clickable views are also kept here so
 * unbind can detach their listeners and drop every reference.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Kept only so unbind can remove each listener. The views that exist just for clicks are never
   * stored on the fragment.
   */
  private View imgPhotoView;

  private View txtMyClassView;

  private View tvMessageView;

  private View linearWackView;

  private View tvSetUpView;

  private View txtMyWorksView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception thrown for a missing
    // view says which binding needs it.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'person_photo' and method 'onclik'");
    target.person_photo = Utils.castView(view, R.id.img_photo, "field 'person_photo'", ImageView.class);
    imgPhotoView = view;
    // The photo is both a bound field and a click target, so one lookup serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.stu_name = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'stu_name'", TextView.class);
    target.stu_school = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'stu_school'", TextView.class);
    target.productionAmt = Utils.findRequiredViewAsType(source, R.id.works_number, "field 'productionAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_my_class, "field 'myclass' and method 'onclik'");
    target.myclass = Utils.castView(view, R.id.txt_my_class, "field 'myclass'", RelativeLayout.class);
    txtMyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // tv_message and the views after it are bound for clicks only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onclik'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_wack, "method 'onclik'");
    linearWackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_up, "method 'onclik'");
    tvSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_my_works, "method 'onclik'");
    txtMyWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call to unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person_photo = null;
    target.stu_name = null;
    target.stu_school = null;
    target.productionAmt = null;
    target.myclass = null;

    // Removing the listeners stops the views, through the anonymous classes, from holding the
    // fragment after unbind.
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    txtMyClassView.setOnClickListener(null);
    txtMyClassView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    linearWackView.setOnClickListener(null);
    linearWackView = null;
    tvSetUpView.setOnClickListener(null);
    tvSetUpView = null;
    txtMyWorksView.setOnClickListener(null);
    txtMyWorksView = null;
  }
}
