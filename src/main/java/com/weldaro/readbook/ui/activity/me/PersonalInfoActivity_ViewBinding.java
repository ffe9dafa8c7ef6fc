/*
 * Binds the views of a PersonalInfoActivity profile layout to the activity's fields and routes
 * clicks to it. The constructor looks up each required view by id under a source view and casts it
 * to its field type. The avatar image and the top-left view get debounced click listeners that
 * both call onViewClicked with the clicked view. unbind nulls every bound field and detaches both
 * listeners. A second call throws, because the target is cleared first.
 */
package com.weldaro.readbook.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for this view.
   */
  private View viewTopLeft;

  /**
   * Same view as target.ivAvatar, kept separately so the listener can still be removed after the
   * field is nulled.
   */
  private View viewAvatar;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The decor view covers the whole window, so views anywhere in the set content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    // The avatar is both a field and a click target, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView fails if the view is not an AppCompatImageView, which keeps a layout change from
    // slipping through as a wrong type.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    viewAvatar = view;
    // Debouncing stops a fast double tap on the avatar from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each S-suffixed text view is bound through a typed lookup that fails at bind time if its id
    // is missing or has another type.
    target.tvNameS = Utils.findRequiredViewAsType(source, R.id.tv_name_s, "field 'tvNameS'", AppCompatTextView.class);
    target.tvSchoolS = Utils.findRequiredViewAsType(source, R.id.tv_school_s, "field 'tvSchoolS'", AppCompatTextView.class);
    // The v-prefixed views are bound as plain Views, so their declared type in the layout is not
    // checked.
    target.vClass = Utils.findRequiredView(source, R.id.v_class, "field 'vClass'");
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", AppCompatTextView.class);
    target.tvClassS = Utils.findRequiredViewAsType(source, R.id.tv_class_s, "field 'tvClassS'", AppCompatTextView.class);
    target.vAccount = Utils.findRequiredView(source, R.id.v_account, "field 'vAccount'");
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", AppCompatTextView.class);
    target.tvAccountS = Utils.findRequiredViewAsType(source, R.id.tv_account_s, "field 'tvAccountS'", AppCompatTextView.class);
    target.vClassNumber = Utils.findRequiredView(source, R.id.v_class_number, "field 'vClassNumber'");
    target.tvClassNumber = Utils.findRequiredViewAsType(source, R.id.tv_class_number, "field 'tvClassNumber'", AppCompatTextView.class);
    target.tvClassNumberS = Utils.findRequiredViewAsType(source, R.id.tv_class_number_s, "field 'tvClassNumberS'", AppCompatTextView.class);
    target.vBindPhone = Utils.findRequiredView(source, R.id.v_bind_phone, "field 'vBindPhone'");
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", AppCompatTextView.class);
    target.tvBindPhoneS = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_s, "field 'tvBindPhoneS'", AppCompatTextView.class);
    // Bound last; the order of lookups does not matter, because each one searches the same source
    // independently.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    viewTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shares onViewClicked with the avatar, so the activity receives the view and can branch
        // on its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Guards against double unbinding; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity stop holding its view hierarchy once unbinding is
    // done.
    target.top = null;
    target.tvCenter = null;
    target.ivAvatar = null;
    target.tvNameS = null;
    target.tvSchoolS = null;
    target.vClass = null;
    target.tvClass = null;
    target.tvClassS = null;
    target.vAccount = null;
    target.tvAccount = null;
    target.tvAccountS = null;
    target.vClassNumber = null;
    target.tvClassNumber = null;
    target.tvClassNumberS = null;
    target.vBindPhone = null;
    target.tvBindPhone = null;
    target.tvBindPhoneS = null;

    // The listeners capture target, so they are removed too; otherwise the views would still reach
    // the activity.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
  }
}
