/*
 * Binds `DecorateFragment`'s view fields from a source view and routes clicks on three of them to
 * `target.onclk`. The constructor does all lookups at once and keeps those three views so their
 * listeners can be removed later. `unbind` nulls every field and detaches the listeners; it may
 * run only once.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.IconFontTextview;

import me.grantland.widget.AutofitTextView;

public class DecorateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second `unbind` is detected.
   */
  private DecorateFragment target;

  /**
   * Held only so `unbind` can remove its click listener.
   */
  private View iconLeftView;

  private View sharetxtView;

  private View spinnerView;

  public DecorateFragment_ViewBinding(final DecorateFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    View view;
    // One lookup fills the `Iconleft` field and hooks the same view to `onclk`.
    view = Utils.findRequiredView(source, R.id.Icon_left, "field 'Iconleft' and method 'onclk'");
    target.Iconleft = Utils.castView(view, R.id.Icon_left, "field 'Iconleft'", LinearLayout.class);
    iconLeftView = view;
    // The debouncing listener drops rapid repeat clicks before calling `onclk`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
    target.Icontitle = Utils.findRequiredViewAsType(source, R.id.Icon_title_tv, "field 'Icontitle'", AutofitTextView.class);
    // The share text view also calls `onclk`, so that method must tell callers apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.sub_allcomplete, "field 'sharetxt' and method 'onclk'");
    target.sharetxt = Utils.castView(view, R.id.sub_allcomplete, "field 'sharetxt'", IconFontTextview.class);
    sharetxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
    target.RightimgIcon = Utils.findRequiredViewAsType(source, R.id.banner_iv_right, "field 'RightimgIcon'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.banner_toolbar, "field 'toolbar'", Toolbar.class);
    target.relative_home = Utils.findRequiredViewAsType(source, R.id.relative_home, "field 'relative_home'", RelativeLayout.class);
    // The spinner text is the third view routed to `onclk`.
    view = Utils.findRequiredView(source, R.id.tv_spinner, "field 'spinner' and method 'onclk'");
    target.spinner = Utils.castView(view, R.id.tv_spinner, "field 'spinner'", TextView.class);
    spinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
    target.iconSp = Utils.findRequiredViewAsType(source, R.id.pull_tv_spinner, "field 'iconSp'", IconFontTextview.class);
    target.icSchool = Utils.findRequiredViewAsType(source, R.id.pull_tv_school, "field 'icSchool'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorateFragment target = this.target;
    // A second `unbind` fails fast instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.Iconleft = null;
    target.Icontitle = null;
    target.sharetxt = null;
    target.RightimgIcon = null;
    target.toolbar = null;
    target.relative_home = null;
    target.spinner = null;
    target.iconSp = null;
    target.icSchool = null;

    // Removing listeners keeps the views from holding the fragment through the click callbacks.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    sharetxtView.setOnClickListener(null);
    sharetxtView = null;
    spinnerView.setOnClickListener(null);
    spinnerView = null;
  }
}
