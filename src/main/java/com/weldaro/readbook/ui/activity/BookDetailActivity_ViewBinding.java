/*
 * Binds BookDetailActivity's view fields and click handlers, and later releases them. The
 * constructor first lets the base binding run. It then looks up each required view by resource id
 * through the finder and stores it on the activity. Four views (collect, ques_read, question_obj,
 * question_sub) also get a debouncing click listener that calls the activity's one onViewClicked
 * method. Those four views are kept in fields here. unbind undoes all of this in reverse: it runs
 * the base unbind, clears every activity field, then detaches and drops the four listeners.
 */
package com.weldaro.readbook.ui.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.weldaro.readbook.idea_zone.widget.ExpandableTextView;
import com.weldaro.readbook.widget.DownloadProgressButton;

/**
 * T lets a subclass of BookDetailActivity reuse this binding. The target field is inherited from
 * the base binding.
 */
public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These keep the views that carry click listeners, so unbind can detach them after the activity
   * fields have been nulled.
   */
  private View collectView;
  private View quesReadView;
  private View questionObjView;
  private View questionSubView;

  public BookDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails, quoting the given description, if the id is missing from
    // source or the view is not of the given class. So removing or retyping any of these ids in
    // the layout breaks binding as soon as this constructor runs.
    target.mTvBookdetail = finder.findRequiredViewAsType(source, R.id.tv_bookdetail, "field 'mTvBookdetail'", TextView.class);
    target.book_tag_tv = finder.findRequiredViewAsType(source, R.id.book_tag_tv, "field 'book_tag_tv'", TextView.class);
    target.mBookIcon = finder.findRequiredViewAsType(source, R.id.book_icon, "field 'mBookIcon'", ImageView.class);
    target.mBookName = finder.findRequiredViewAsType(source, R.id.book_name, "field 'mBookName'", TextView.class);
    target.mBookAuthor = finder.findRequiredViewAsType(source, R.id.book_author, "field 'mBookAuthor'", TextView.class);
    target.mBookPublish = finder.findRequiredViewAsType(source, R.id.book_publish, "field 'mBookPublish'", TextView.class);
    target.mHasShadowLl = finder.findRequiredViewAsType(source, R.id.has_shadow_ll, "field 'mHasShadowLl'", LinearLayout.class);
    target.mStretchy = finder.findRequiredViewAsType(source, R.id.stretchy, "field 'mStretchy'", ExpandableTextView.class);
    target.mLlFace = finder.findRequiredViewAsType(source, R.id.ll_face, "field 'mLlFace'", FrameLayout.class);
    target.mIntro = finder.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    // Clickable views are first found untyped. The same View is then cast into the activity field,
    // kept here for unbind and given a listener.
    View view = finder.findRequiredView(source, R.id.collect, "field 'mCollect' and method 'onViewClicked'");
    target.mCollect = finder.castView(view, R.id.collect, "field 'mCollect'", TextView.class);
    collectView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
    // reaches onViewClicked once. Because all four buttons share that method, it must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for each clickable id. The previous view must already be saved in
    // its field, as on the line before the listener, or unbind could not reach it.
    view = finder.findRequiredView(source, R.id.ques_read, "field 'mQuesRead' and method 'onViewClicked'");
    target.mQuesRead = finder.castView(view, R.id.ques_read, "field 'mQuesRead'", Button.class);
    quesReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question_obj, "field 'mQuestionObj' and method 'onViewClicked'");
    target.mQuestionObj = finder.castView(view, R.id.question_obj, "field 'mQuestionObj'", Button.class);
    questionObjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question_sub, "field 'mQuestionSub' and method 'onViewClicked'");
    target.mQuestionSub = finder.castView(view, R.id.question_sub, "field 'mQuestionSub'", Button.class);
    questionSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBtnDownload is bound to the btn_startread id, not to an id that matches its name.
    target.mBtnDownload = finder.findRequiredViewAsType(source, R.id.btn_startread, "field 'mBtnDownload'", DownloadProgressButton.class);
    target.ll_ques_mannager = finder.findRequiredViewAsType(source, R.id.ll_ques_mannager, "field 'll_ques_mannager'", LinearLayout.class);
    target.mCollapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind, which may clear the inherited reference. The copy lets
    // the fields below still be nulled.
    T target = this.target;

    super.unbind();

    target.mTvBookdetail = null;
    target.book_tag_tv = null;
    target.mBookIcon = null;
    target.mBookName = null;
    target.mBookAuthor = null;
    target.mBookPublish = null;
    target.mHasShadowLl = null;
    target.mStretchy = null;
    target.mLlFace = null;
    target.mIntro = null;
    target.mCollect = null;
    target.mQuesRead = null;
    target.mQuestionObj = null;
    target.mQuestionSub = null;
    target.mBtnDownload = null;
    target.ll_ques_mannager = null;
    target.mCollapsingToolbarLayout = null;

    // Each anonymous listener holds the activity. Detaching it keeps a view that outlives the
    // activity from holding the activity in memory.
    collectView.setOnClickListener(null);
    collectView = null;
    quesReadView.setOnClickListener(null);
    quesReadView = null;
    questionObjView.setOnClickListener(null);
    questionObjView = null;
    questionSubView.setOnClickListener(null);
    questionSubView = null;
  }
}
