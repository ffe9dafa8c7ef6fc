/*
 * Connects BannersDetailActivity's fields to views in its layout: the constructors look up eight
 * required views by id, cast each to its field's type and assign it, and unbind sets every field
 * back to null. The one-argument constructor searches the whole window decor view.
 */
package com.weldaro.readbook.ui.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.weldaro.readbook.widget.IconFontTextview;

import me.grantland.widget.AutofitTextView;

public class BannersDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BannersDetailActivity target;

  public BannersDetailActivity_ViewBinding(BannersDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first, then each lookup throws if the id is missing from source or the
   * view has another type, so the layout must contain all eight views.
   */
  public BannersDetailActivity_ViewBinding(BannersDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.banner_title_tv = Utils.findRequiredViewAsType(source, R.id.banner_title_tv, "field 'banner_title_tv'", AutofitTextView.class);
    target.banner_toolbar = Utils.findRequiredViewAsType(source, R.id.banner_toolbar, "field 'banner_toolbar'", Toolbar.class);
    target.banner_do_left = Utils.findRequiredViewAsType(source, R.id.banner_do_left, "field 'banner_do_left'", LinearLayout.class);
    target.banner_do_left2 = Utils.findRequiredViewAsType(source, R.id.banner_do_left2, "field 'banner_do_left2'", LinearLayout.class);
    target.banner_tv_back2 = Utils.findRequiredViewAsType(source, R.id.banner_tv_back2, "field 'banner_tv_back2'", TextView.class);
    // Field names do not always match the ids: sharetxt is bound to banner_sub_allcomplete and
    // RightimgIcon to banner_iv_right.
    target.sharetxt = Utils.findRequiredViewAsType(source, R.id.banner_sub_allcomplete, "field 'sharetxt'", IconFontTextview.class);
    target.RightimgIcon = Utils.findRequiredViewAsType(source, R.id.banner_iv_right, "field 'RightimgIcon'", ImageView.class);
  }

  /**
   * The target is cleared before the fields, so a second call finds null and throws instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    BannersDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.banner_title_tv = null;
    target.banner_toolbar = null;
    target.banner_do_left = null;
    target.banner_do_left2 = null;
    target.banner_tv_back2 = null;
    target.sharetxt = null;
    target.RightimgIcon = null;

    super.unbind();
  }
}
