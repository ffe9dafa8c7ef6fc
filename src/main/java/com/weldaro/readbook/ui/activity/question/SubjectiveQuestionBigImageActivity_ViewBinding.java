/*
 * Connects SubjectiveQuestionBigImageActivity to its views. The constructor finds the PhotoView
 * and the outer layout in the source view, stores the photo in the activity's field and routes
 * layout clicks through a debouncing listener to onViewClicked. unbind may run once; it clears the
 * field and the listener, then lets the base class release its own bindings.
 */
package com.weldaro.readbook.ui.activity.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

import uk.co.senab.photoview.PhotoView;

public class SubjectiveQuestionBigImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubjectiveQuestionBigImageActivity target;

  private View layout;

  public SubjectiveQuestionBigImageActivity_ViewBinding(
      SubjectiveQuestionBigImageActivity target) {
    // With no source given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectiveQuestionBigImageActivity_ViewBinding(
      final SubjectiveQuestionBigImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
    View view;
    // Kept in a field so unbind can detach the click listener later.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onViewClicked'");
    layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectiveQuestionBigImageActivity target = this.target;
    // A second call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;

    layout.setOnClickListener(null);
    layout = null;

    super.unbind();
  }
}
