/*
 * Wires a search screen's views into the activity: the constructor looks up six required views by
 * id, casts them, stores them in the activity's fields, and attaches debounced click listeners to
 * two views, both of which call the activity's onclk. unbind undoes this in reverse. It nulls the
 * fields, detaches both listeners, then lets the base binding clear its own views.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FoundScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FoundScreenActivity target;

  /**
   * Held only so unbind can remove the listener later, since this view is also exposed through the
   * activity's emptybtn field.
   */
  private View view7f09002b;

  /**
   * The only reference to the right-hand icon, which has no field on the activity; unbind uses it
   * to detach the listener.
   */
  private View view7f090185;

  public FoundScreenActivity_ViewBinding(FoundScreenActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FoundScreenActivity_ViewBinding(final FoundScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.search_top_bar, "field 'rlTop'", RelativeLayout.class);
    target.editsharch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editsharch'", EditText.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // method so the error message identifies which binding failed.
    view = Utils.findRequiredView(source, R.id.action_empty_btn, "field 'emptybtn' and method 'onclk'");
    target.emptybtn = Utils.castView(view, R.id.action_empty_btn, "field 'emptybtn'", ImageView.class);
    view7f09002b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
    target.suggestion_list = Utils.findRequiredViewAsType(source, R.id.suggestion_list1, "field 'suggestion_list'", ListView.class);
    target.recommended = Utils.findRequiredViewAsType(source, R.id.txt_recommended, "field 'recommended'", TextView.class);
    target.mFlowrecomm = Utils.findRequiredViewAsType(source, R.id.tag_mFlowrecom, "field 'mFlowrecomm'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_right, "method 'onclk'");
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoundScreenActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.editsharch = null;
    target.emptybtn = null;
    target.suggestion_list = null;
    target.recommended = null;
    target.mFlowrecomm = null;

    view7f09002b.setOnClickListener(null);
    view7f09002b = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;

    // The base class is cleared last, after this subclass has released everything it bound.
    super.unbind();
  }
}
