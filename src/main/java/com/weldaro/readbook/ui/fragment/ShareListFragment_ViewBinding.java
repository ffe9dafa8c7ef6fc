/*
 * Binds the fragment's views by id into its fields and routes clicks on the clear button and
 * icon_right to its onClick through DebouncingOnClickListener. unbind undoes this by nulling the
 * fields and detaching both listeners, and throws if called a second time.
 */
package com.weldaro.readbook.ui.fragment;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.IconFontTextview;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ShareListFragment_ViewBinding implements Unbinder {
  private ShareListFragment target;

  private View view2131296299;

  private View view2131296645;

  /**
   * Each findRequired call throws, naming the field, if the layout lacks that id, so a missing
   * view fails at bind time rather than at first use.
   */
  public ShareListFragment_ViewBinding(final ShareListFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", EasyRecyclerView.class);
    target.editsharch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editsharch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_empty_btn, "field 'emptybtn' and method 'onClick'");
    target.emptybtn = Utils.castView(view, R.id.action_empty_btn, "field 'emptybtn'", ImageView.class);
    // The clicked views are kept here so unbind can remove their listeners.
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ListView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'mIconFontright' and method 'onClick'");
    target.mIconFontright = Utils.castView(view, R.id.icon_right, "field 'mIconFontright'", IconFontTextview.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShareListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.mRv = null;
    target.editsharch = null;
    target.emptybtn = null;
    target.search_list = null;
    target.mDrawerLayout = null;
    target.mIconFontright = null;
    target.mRefreshLayout = null;

    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
  }
}
