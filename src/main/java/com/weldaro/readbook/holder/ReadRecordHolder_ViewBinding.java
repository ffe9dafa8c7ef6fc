/*
 * Assigns a ReadRecordHolder's image, card, name, author and time fields from views found by id in
 * the source view. On unbind it releases the target and nulls those five fields.
 */
package com.weldaro.readbook.holder;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class ReadRecordHolder_ViewBinding implements Unbinder {
  private ReadRecordHolder target;

  public ReadRecordHolder_ViewBinding(ReadRecordHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // class, so the record layout must contain all five ids.
    target.bookicon = Utils.findRequiredViewAsType(source, R.id.iv, "field 'bookicon'", ImageView.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItem'", CardView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBookName'", TextView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.readbook_time = Utils.findRequiredViewAsType(source, R.id.readbook_time, "field 'readbook_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadRecordHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookicon = null;
    target.mItem = null;
    target.mBookName = null;
    target.mAuthorName = null;
    target.readbook_time = null;
  }
}
