/*
 * Binds the share activity's layout. Ten views fill activity fields, and five views (a close icon
 * plus the wx and wx-moment pairs) send debounced clicks to onViewClicked. Each wx target is bound
 * twice, as a background view and as an icon, so a tap on either reaches the same handler with a
 * different View argument. unbind nulls the fields, then detaches the five listeners, and it
 * throws if it was already called.
 */
package com.weldaro.readbook.ui.activity.share;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class WxShareActivity_ViewBinding implements Unbinder {
  private WxShareActivity target;

  private View ivClose;

  private View vWx;

  private View ivWx;

  private View vWxMoment;

  private View ivWxMoment;

  public WxShareActivity_ViewBinding(WxShareActivity target) {
    // Uses the window's decor view as the search root, which works only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WxShareActivity_ViewBinding(final WxShareActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // The found view is cast to AppCompatImageView for the activity field, while the uncast
    // reference is kept for unbinding; a different widget class makes the cast throw.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", AppCompatImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", AppCompatImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", AppCompatTextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", AppCompatTextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.clWx = Utils.findRequiredViewAsType(source, R.id.cl_wx, "field 'clWx'", ConstraintLayout.class);
    // v_wx and iv_wx each get their own listener, and the debouncer ignores a second click until
    // the next main-loop pass, so overlapping taps on both do not fire twice.
    view = Utils.findRequiredView(source, R.id.v_wx, "method 'onViewClicked'");
    vWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    ivWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_wx_moment, "method 'onViewClicked'");
    vWxMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_moment, "method 'onViewClicked'");
    ivWxMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WxShareActivity target = this.target;
    // A null target means this binding was already released, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivBg = null;
    target.ivClose = null;
    target.ivQrCode = null;
    target.ivUser = null;
    target.tvUser = null;
    target.tvBook = null;
    target.tvQuestion = null;
    target.tvContent = null;
    target.clWx = null;

    // The close icon is released through the private uncast reference, which stays valid after the
    // typed activity field was nulled above.
    ivClose.setOnClickListener(null);
    ivClose = null;
    vWx.setOnClickListener(null);
    vWx = null;
    ivWx.setOnClickListener(null);
    ivWx = null;
    vWxMoment.setOnClickListener(null);
    vWxMoment = null;
    ivWxMoment.setOnClickListener(null);
    ivWxMoment = null;
  }
}
