/*
 * Looks up six toolbar and layout views in a TeacherReadingFfagment root view by id, stores them
 * in the fragment's fields, and sets them back to null when unbound. No click handling is bound.
 * Each lookup fails when the id is missing or when the view is not of the requested type.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.IconFontTextview;

import me.grantland.widget.AutofitTextView;

public class TeacherReadingFfagment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which lets a second unbind call be detected.
   */
  private TeacherReadingFfagment target;

  public TeacherReadingFfagment_ViewBinding(TeacherReadingFfagment target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.Iconleft = Utils.findRequiredViewAsType(source, R.id.Icon_left, "field 'Iconleft'", LinearLayout.class);
    target.Icontitle = Utils.findRequiredViewAsType(source, R.id.Icon_title_tv, "field 'Icontitle'", AutofitTextView.class);
    // The view with id sub_allcomplete fills the field named sharetxt, even though the id name and
    // the field name differ.
    target.sharetxt = Utils.findRequiredViewAsType(source, R.id.sub_allcomplete, "field 'sharetxt'", IconFontTextview.class);
    target.RightimgIcon = Utils.findRequiredViewAsType(source, R.id.banner_iv_right, "field 'RightimgIcon'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.banner_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TeacherReadingFfagment target = this.target;
    // Throws if unbind runs twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.Iconleft = null;
    target.Icontitle = null;
    target.sharetxt = null;
    target.RightimgIcon = null;
    target.toolbar = null;
  }
}
