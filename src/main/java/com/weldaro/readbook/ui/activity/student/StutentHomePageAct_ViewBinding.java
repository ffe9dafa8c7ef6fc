/*
 * Binds the student home page: each of its fourteen views is found by id under a root view, cast
 * to its field type and stored in StutentHomePageAct, whose initView and callbacks use them;
 * unbind nulls the same fields. Without a root argument the window's decor view is used, which
 * holds the views only after the content view is set.
 */
package com.weldaro.readbook.ui.activity.student;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.weldaro.readbook.widget.IconFontTextview;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class StutentHomePageAct_ViewBinding extends BaseActivity_ViewBinding {
  private StutentHomePageAct target;

  public StutentHomePageAct_ViewBinding(StutentHomePageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public StutentHomePageAct_ViewBinding(StutentHomePageAct target, View source) {
    // Base binding runs first, so its fields are ready before these.
    super(target, source);

    this.target = target;

    target.Iconleft = Utils.findRequiredViewAsType(source, R.id.Icon_left, "field 'Iconleft'", IconFontTextview.class);
    target.relayout_title = Utils.findRequiredViewAsType(source, R.id.relayout_title, "field 'relayout_title'", RelativeLayout.class);
    target.page_sacrllview = Utils.findRequiredViewAsType(source, R.id.page_sacrllview, "field 'page_sacrllview'", NestedScrollView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.homepage_name = Utils.findRequiredViewAsType(source, R.id.homepage_name, "field 'homepage_name'", TextView.class);
    target.stu_school = Utils.findRequiredViewAsType(source, R.id.stu_school, "field 'stu_school'", TextView.class);
    // Field names differ from ids here: tv_access_number goes to Tv_access, and likewise for the
    // three counts below; the quoted name in each call is the one reported if the lookup fails.
    target.Tv_access = Utils.findRequiredViewAsType(source, R.id.tv_access_number, "field 'Tv_access'", TextView.class);
    target.Tv_once = Utils.findRequiredViewAsType(source, R.id.tv_once_number, "field 'Tv_once'", TextView.class);
    target.Tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give_number, "field 'Tv_give'", TextView.class);
    target.TV_enjoy = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_number, "field 'TV_enjoy'", TextView.class);
    target.mRvBook = Utils.findRequiredViewAsType(source, R.id.recyclerView_book, "field 'mRvBook'", EasyRecyclerView.class);
    target.mRvEnjoy = Utils.findRequiredViewAsType(source, R.id.recyclerView_two, "field 'mRvEnjoy'", RecyclerView.class);
    target.relative_left = Utils.findRequiredViewAsType(source, R.id.relative_left, "field 'relative_left'", RelativeLayout.class);
    // Bound by the interface type RefreshLayout, so any view class implementing it under
    // smartLayout satisfies the cast.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    StutentHomePageAct target = this.target;
    // A second unbind throws here, since target is nulled on the first call before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iconleft = null;
    target.relayout_title = null;
    target.page_sacrllview = null;
    target.iv_head = null;
    target.homepage_name = null;
    target.stu_school = null;
    target.Tv_access = null;
    target.Tv_once = null;
    target.Tv_give = null;
    target.TV_enjoy = null;
    target.mRvBook = null;
    target.mRvEnjoy = null;
    target.relative_left = null;
    target.mRefreshLayout = null;

    // Base class unbinds after this class's fields are cleared.
    super.unbind();
  }
}
