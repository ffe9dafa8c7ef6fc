/*
 * Fills the fragment's view fields from the inflated layout and routes taps on the search bar to
 * onclk. unbind undoes both, clearing the fields and detaching the listener.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TeaimaginationFragment_ViewBinding implements Unbinder {
  private TeaimaginationFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View lineaSearchView;

  public TeaimaginationFragment_ViewBinding(final TeaimaginationFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRv'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // Looked up once as a plain View because it serves both the lineaSearch field and the click
    // handler; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.linea_search, "field 'lineaSearch' and method 'onclk'");
    target.lineaSearch = Utils.castView(view, R.id.linea_search, "field 'lineaSearch'", LinearLayout.class);
    lineaSearchView = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclk(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TeaimaginationFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.mRv = null;
    target.mRefreshLayout = null;
    target.tv_search = null;
    target.lineaSearch = null;

    lineaSearchView.setOnClickListener(null);
    lineaSearchView = null;
  }
}
