/*
 * Binds SettingsActivity's views by id, wires four rows to its onViewClicked, and undoes all of it
 * on unbind. The clear-cache, check-version, exit and check_version1 views each get a
 * DebouncingOnClickListener that forwards the clicked view, so onViewClicked tells them apart by
 * id. The two number labels are bound without listeners. The clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  /**
   * Held only so unbind can remove the click listeners, and cleared along with them.
   */
  private View clearCacheView;
  private View checkVersionView;
  private View exitView;
  private View checkVersion1View;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mClearCacheNum = Utils.findRequiredViewAsType(source, R.id.clear_cache_num, "field 'mClearCacheNum'", TextView.class);
    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing.
    // castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onViewClicked'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", LinearLayout.class);
    clearCacheView = view;
    // The debouncing listener shares one enabled flag across all such listeners. After a click it
    // drops further clicks until a re-enable step it posts to the main thread has run, so one tap
    // cannot fire two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckVersionNum = Utils.findRequiredViewAsType(source, R.id.check_version_num, "field 'mCheckVersionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_version, "field 'mCheckVersion' and method 'onViewClicked'");
    target.mCheckVersion = Utils.castView(view, R.id.check_version, "field 'mCheckVersion'", LinearLayout.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mExit' and method 'onViewClicked'");
    target.mExit = Utils.castView(view, R.id.btn_exit, "field 'mExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_version1, "field 'getmClearCache' and method 'onViewClicked'");
    target.getmClearCache = Utils.castView(view, R.id.check_version1, "field 'getmClearCache'", LinearLayout.class);
    checkVersion1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Calling unbind twice throws. Fields are nulled and listeners detached before the base class
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearCacheNum = null;
    target.mClearCache = null;
    target.mCheckVersionNum = null;
    target.mCheckVersion = null;
    target.mExit = null;
    target.getmClearCache = null;

    // Setting the listeners to null means the views no longer hold listeners that reference the
    // activity.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    checkVersion1View.setOnClickListener(null);
    checkVersion1View = null;

    super.unbind();
  }
}
