/*
 * Connects an InitDialog to its inflated layout. The constructor looks up twelve views by id under
 * source, stores eleven of them in the dialog's fields and sends clicks on three of them to
 * onViewClicked. unbind reverses all of this, clears the fields and listeners, and can succeed
 * only once.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class InitDialog_ViewBinding implements Unbinder {
  private InitDialog target;

  /**
   * Kept only so unbind can detach the click listeners; iv_close has a listener but no matching
   * field on the dialog.
   */
  private View ivBgView;
  private View ivShareView;
  private View ivCloseView;

  public InitDialog_ViewBinding(final InitDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from source, so a layout missing any of these views fails here rather than later with
    // a null.
    target.layout = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    ivBgView = view;
    // Every listener captures target and calls the same onViewClicked, passing the clicked view so
    // the handler can tell the three apart; the debouncing listener suppresses rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMonthYear = Utils.findRequiredViewAsType(source, R.id.tv_month_year, "field 'tvMonthYear'", AppCompatTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", AppCompatTextView.class);
    target.tvDayWeek = Utils.findRequiredViewAsType(source, R.id.tv_day_week, "field 'tvDayWeek'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", AppCompatTextView.class);
    target.ivHy = Utils.findRequiredViewAsType(source, R.id.iv_hy, "field 'ivHy'", AppCompatImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InitDialog target = this.target;
    // A second unbind throws because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ivBg = null;
    target.tvMonthYear = null;
    target.tvDay = null;
    target.tvDayWeek = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.ivHy = null;
    target.ivQrCode = null;
    target.ivShare = null;

    // Removing the listeners drops their captured reference to the dialog, so these views no
    // longer keep it reachable.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
