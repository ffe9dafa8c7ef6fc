/*
 * Looks up the single text view of the report class row holder by id, and clears it on unbind,
 * which may run only once.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class ReportClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportClassAdapter.ViewHolder target;

  public ReportClassAdapter$ViewHolder_ViewBinding(ReportClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if source has no spinner_textView that is a TextView.
    target.spinner_textView = Utils.findRequiredViewAsType(source, R.id.spinner_textView, "field 'spinner_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportClassAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_textView = null;
  }
}
