/*
 * Connects QuestionFragment to ButterKnife: bind passes the finder and raw source to
 * QuestionFragment_ViewBinding, which does the lookups, and returns it.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionFragment_ViewBinder implements ViewBinder<QuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionFragment target, Object source) {
    return new QuestionFragment_ViewBinding<>(target, finder, source);
  }
}
