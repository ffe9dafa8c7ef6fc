/*
 * Looks up the nine views of the share screen by id and stores them in the activity's fields.
 * These are the two share buttons, the photo, the name, the title, the content, the book name, the
 * answer image and the close area. unbind clears all nine and then lets the base binding clear its
 * own fields. The activity's click listeners and setText calls in initView and WXimgLayout depend
 * on these fields being filled first.
 */
package com.weldaro.readbook.ui.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.weldaro.readbook.widget.RoundImageView;

public class TaskpictureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskpictureActivity target;

  public TaskpictureActivity_ViewBinding(TaskpictureActivity target) {
    // Uses the window's decor view as the root for finding the ids.
    this(target, target.getWindow().getDecorView());
  }

  public TaskpictureActivity_ViewBinding(TaskpictureActivity target, View source) {
    // The base binding runs first, so the shared base views are bound before this screen's own
    // views.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the stated
    // type, naming the field in the message.
    target.ShareZone = Utils.findRequiredViewAsType(source, R.id.wx_zone, "field 'ShareZone'", LinearLayout.class);
    target.ShaerWx = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'ShaerWx'", LinearLayout.class);
    target.imagephoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imagephoto'", RoundImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.name, "field 'stuname'", TextView.class);
    target.tVTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tVTitle'", TextView.class);
    target.Tvcontent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'Tvcontent'", TextView.class);
    target.BookName = Utils.findRequiredViewAsType(source, R.id.txt_book, "field 'BookName'", TextView.class);
    target.relatyImage = Utils.findRequiredViewAsType(source, R.id.reaey_image, "field 'relatyImage'", ImageView.class);
    target.LineaFinsh = Utils.findRequiredViewAsType(source, R.id.linear_finsh, "field 'LineaFinsh'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskpictureActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ShareZone = null;
    target.ShaerWx = null;
    target.imagephoto = null;
    target.stuname = null;
    target.tVTitle = null;
    target.Tvcontent = null;
    target.BookName = null;
    target.relatyImage = null;
    target.LineaFinsh = null;

    // The base binding is released last, after this screen's own fields are cleared.
    super.unbind();
  }
}
