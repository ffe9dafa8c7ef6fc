/*
 * Binds the personal-info screen's views onto fields of a PersonalInfo activity and sends taps on
 * the head-icon row and the phone row to its onViewClicked method. The two-argument constructor
 * looks up every view under a given root view. The one-argument form uses the activity window's
 * decor view as that root. unbind may run once after construction: it clears every bound field,
 * detaches both click listeners and then lets the base class release its own bindings.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class PersonalInfo_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PersonalInfo target;

  /**
   * Keeps the head-icon row so unbind can remove its click listener.
   */
  private View view7f0902f6;

  /**
   * Keeps the phone row for the same reason.
   */
  private View view7f090305;

  public PersonalInfo_ViewBinding(PersonalInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfo_ViewBinding(final PersonalInfo target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks that id or the
    // view has another type, so a layout change fails at bind time.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    // The row is fetched as a plain View first because the same reference is needed both for the
    // typed field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.rl_head_icon, "field 'mRlHeadIcon' and method 'onViewClicked'");
    target.mRlHeadIcon = Utils.castView(view, R.id.rl_head_icon, "field 'mRlHeadIcon'", RelativeLayout.class);
    view7f0902f6 = view;
    // The debouncing listener drops rapid repeat taps, so one tap reaches onViewClicked once; the
    // tapped view is passed on so the activity can tell this row from the phone row, which shares
    // the method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'mRlUsername'", RelativeLayout.class);
    target.mTvUserSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_school, "field 'mTvUserSchool'", TextView.class);
    target.mRlUserschool = Utils.findRequiredViewAsType(source, R.id.rl_userschool, "field 'mRlUserschool'", RelativeLayout.class);
    target.mTvUserClass = Utils.findRequiredViewAsType(source, R.id.tv_user_class, "field 'mTvUserClass'", TextView.class);
    target.mRlUserclass = Utils.findRequiredViewAsType(source, R.id.rl_userclass, "field 'mRlUserclass'", RelativeLayout.class);
    target.mTvUserClassnum = Utils.findRequiredViewAsType(source, R.id.tv_user_classnum, "field 'mTvUserClassnum'", TextView.class);
    target.mRlUserClassnum = Utils.findRequiredViewAsType(source, R.id.rl_user_classnum, "field 'mRlUserClassnum'", RelativeLayout.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_userphone, "field 'mRlUserphone' and method 'onViewClicked'");
    target.mRlUserphone = Utils.castView(view, R.id.rl_userphone, "field 'mRlUserphone'", RelativeLayout.class);
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_user_account = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tv_user_account'", TextView.class);
    target.rl_tea_account = Utils.findRequiredViewAsType(source, R.id.rl_tea_account, "field 'rl_tea_account'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInfo target = this.target;
    // A second unbind call throws here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mRlHeadIcon = null;
    target.mTvUserName = null;
    target.mRlUsername = null;
    target.mTvUserSchool = null;
    target.mRlUserschool = null;
    target.mTvUserClass = null;
    target.mRlUserclass = null;
    target.mTvUserClassnum = null;
    target.mRlUserClassnum = null;
    target.mTvUserPhone = null;
    target.mRlUserphone = null;
    target.tv_user_account = null;
    target.rl_tea_account = null;

    // Removing the listeners drops the anonymous listeners, which hold the captured target
    // activity.
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;

    // Base cleanup runs last, after this class has released its own fields.
    super.unbind();
  }
}
