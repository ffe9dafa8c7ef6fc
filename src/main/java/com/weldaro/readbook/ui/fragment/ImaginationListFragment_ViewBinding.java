/*
 * Looks up every view the fragment needs inside the source view, stores each in a field of the
 * target fragment, and sends clicks on seven of them to the fragment's onclik method through
 * debounced listeners. The constructor does all the binding in one pass and throws if a required
 * view is missing or has the wrong type. unbind undoes this by nulling the fragment's fields,
 * detaching the seven listeners and dropping its own target reference. The target reference is
 * also the bound or unbound state, so unbind may run only once per binding.
 */
package com.weldaro.readbook.ui.fragment;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.IconFontTextview;
import com.weldaro.readbook.widget.suspension.DragFloatActionButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ImaginationListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private ImaginationListFragment target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can detach it
   * later.
   */
  private View view2131231044;

  private View view2131231075;

  private View view2131231731;

  private View view2131231733;

  private View view2131231732;

  private View view2131231741;

  private View view2131230821;

  /**
   * Runs every lookup in order against source. Each description string names the field, and the
   * method where there is one, so an exception from a missing or mistyped view points at the
   * binding involved.
   */
  public ImaginationListFragment_ViewBinding(final ImaginationListFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRv'", EasyRecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_dragfloat, "field 'mButton'", DragFloatActionButton.class);
    // Clickable views are first found as plain View, so the same object can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.icon_right, "field 'mIconFontright' and method 'onclik'");
    target.mIconFontright = Utils.castView(view, R.id.icon_right, "field 'mIconFontright'", IconFontTextview.class);
    view2131231044 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a rapid double tap reaches onclik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call the same onclik, so the fragment has to tell them apart
        // by the id of v.
        target.onclik(v);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFlowrecomm = Utils.findRequiredViewAsType(source, R.id.tag_mFlowrecomm, "field 'mFlowrecomm'", TagFlowLayout.class);
    target.mFlowtime = Utils.findRequiredViewAsType(source, R.id.tag_mFlowtime, "field 'mFlowtime'", TagFlowLayout.class);
    target.mFlowhots = Utils.findRequiredViewAsType(source, R.id.tag_mFlowhots, "field 'mFlowhots'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'onclik'");
    target.btn_exit = Utils.castView(view, R.id.btn_exit, "field 'btn_exit'", Button.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclik(v);
      }
    });
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_ttle, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_remmecd, "field 'txtremmecd' and method 'onclik'");
    target.txtremmecd = Utils.castView(view, R.id.txt_remmecd, "field 'txtremmecd'", TextView.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_activity, "field 'txtactivity' and method 'onclik'");
    target.txtactivity = Utils.castView(view, R.id.txt_activity, "field 'txtactivity'", TextView.class);
    view2131231733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_times, "field 'txttimes' and method 'onclik'");
    target.txttimes = Utils.castView(view, R.id.txt_times, "field 'txttimes'", TextView.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detali_screen, "field 'detaliscreen' and method 'onclik'");
    target.detaliscreen = Utils.castView(view, R.id.txt_detali_screen, "field 'detaliscreen'", IconFontTextview.class);
    view2131231741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclik(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recommended = Utils.findRequiredViewAsType(source, R.id.txt_recommended, "field 'recommended'", TextView.class);
    target.actime = Utils.findRequiredViewAsType(source, R.id.txt_actime, "field 'actime'", TextView.class);
    target.popularact = Utils.findRequiredViewAsType(source, R.id.txt_popular_act, "field 'popularact'", TextView.class);
    target.relafound = Utils.findRequiredViewAsType(source, R.id.relatie_found, "field 'relafound'", RelativeLayout.class);
    target.editsharch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editsharch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_empty_btn, "field 'emptybtn' and method 'onclik'");
    target.emptybtn = Utils.castView(view, R.id.action_empty_btn, "field 'emptybtn'", ImageView.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclik(v);
      }
    });
    target.suggestion_list = Utils.findRequiredViewAsType(source, R.id.suggestion_list1, "field 'suggestion_list'", ListView.class);
    target.relatsuggestion = Utils.findRequiredViewAsType(source, R.id.relat_suggestion, "field 'relatsuggestion'", RelativeLayout.class);
    target.linearemmecd = Utils.findRequiredViewAsType(source, R.id.linea_remmecd, "field 'linearemmecd'", LinearLayout.class);
    target.lineatimes = Utils.findRequiredViewAsType(source, R.id.linea_times, "field 'lineatimes'", LinearLayout.class);
    target.lineactivity = Utils.findRequiredViewAsType(source, R.id.linea_activity, "field 'lineactivity'", LinearLayout.class);
    target.Rlempty = Utils.findRequiredViewAsType(source, R.id.relative_empty, "field 'Rlempty'", RelativeLayout.class);
    // view1 and view2 are stored as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be nulled at once, while the fragment's fields are still
    // cleared through the local.
    ImaginationListFragment target = this.target;
    // A second call ends here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views of a layout that is being torn
    // down.
    target.mRv = null;
    target.mButton = null;
    target.mIconFontright = null;
    target.mDrawerLayout = null;
    target.mFlowrecomm = null;
    target.mFlowtime = null;
    target.mFlowhots = null;
    target.btn_exit = null;
    target.mRelativeLayout = null;
    target.txtremmecd = null;
    target.txtactivity = null;
    target.txttimes = null;
    target.detaliscreen = null;
    target.mRefreshLayout = null;
    target.recommended = null;
    target.actime = null;
    target.popularact = null;
    target.relafound = null;
    target.editsharch = null;
    target.emptybtn = null;
    target.suggestion_list = null;
    target.relatsuggestion = null;
    target.linearemmecd = null;
    target.lineatimes = null;
    target.lineactivity = null;
    target.Rlempty = null;
    target.view1 = null;
    target.view2 = null;

    // Listeners are detached before the references are dropped, so the old views stop holding the
    // anonymous listeners, which capture the fragment.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
    view2131231733.setOnClickListener(null);
    view2131231733 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231741.setOnClickListener(null);
    view2131231741 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
  }
}
