/*
 * Looks up the book detail screen's views in a given root, stores them in the activity's fields
 * and sends clicks from twelve of them to the activity's one onViewClicked method. The constructor
 * does all the binding at once, so the activity's fields are ready only after it returns. unbind
 * reverses this by clearing the fields and detaching every click listener, and it may run only
 * once per binding.
 */
package com.weldaro.readbook.ui.activity.book;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.DownloadProgressButton;
import com.weldaro.readbook.view.ExpandableTextView;
import com.weldaro.readbook.view.MarqueeTextView;
import com.weldaro.readbook.view.NewDefaultTimeBar;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private BookDetailActivity target;

  /**
   * Holds each view that got a click listener, so unbind can detach the listener later even after
   * the activity's own field has been cleared.
   */
  private View clAiClickView;
  private View clRadioClickView;
  private View ivBookClickView;
  private View tvReadingCountClickView;
  private View btnReadClickView;
  private View tvHomeworkClickView;
  private View vJustReadingClickView;
  private View tvJustReadingClickView;
  private View vTopLeftView;
  private View vPlayView;
  private View vVoiceListView;
  private View tvIngView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this is called.
   */
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs each lookup against source in the order written. A missing or wrong-typed view throws at
   * that step and leaves later fields unset.
   */
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so each such view is looked up
    // only once.
    View view;
    // The quoted text is only used in the error raised when R.id.top is missing from source or is
    // not a ConstraintLayout.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.clJustReading = Utils.findRequiredViewAsType(source, R.id.cl_just_reading, "field 'clJustReading'", ConstraintLayout.class);
    // Looks the view up without a type check first, because the same view is needed as a plain
    // View for the listener and as a typed field. The message names both the field and the method
    // so a missing-view error points to both.
    view = Utils.findRequiredView(source, R.id.cl_ai, "field 'clAi' and method 'onViewClicked'");
    // Checks the type separately after the lookup; a wrong type throws here, naming the field.
    target.clAi = Utils.castView(view, R.id.cl_ai, "field 'clAi'", ConstraintLayout.class);
    // Kept so unbind can detach this listener without going through the activity's field.
    clAiClickView = view;
    // DebouncingOnClickListener drops repeated clicks that come too quickly and forwards the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view uses this same handler, so onViewClicked has to tell the views apart by
        // the View it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_radio, "field 'clRadio' and method 'onViewClicked'");
    target.clRadio = Utils.castView(view, R.id.cl_radio, "field 'clRadio'", ConstraintLayout.class);
    clRadioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clIng = Utils.findRequiredViewAsType(source, R.id.cl_ing, "field 'clIng'", ConstraintLayout.class);
    target.clRecommend = Utils.findRequiredViewAsType(source, R.id.cl_recommend, "field 'clRecommend'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_book, "field 'ivBook' and method 'onViewClicked'");
    target.ivBook = Utils.castView(view, R.id.iv_book, "field 'ivBook'", AppCompatImageView.class);
    ivBookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", AppCompatTextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", AppCompatTextView.class);
    target.tvHasReadCount = Utils.findRequiredViewAsType(source, R.id.tv_has_read_count, "field 'tvHasReadCount'", AppCompatTextView.class);
    target.tvHasReadCountS = Utils.findRequiredViewAsType(source, R.id.tv_has_read_count_s, "field 'tvHasReadCountS'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reading_count, "field 'tvReadingCount' and method 'onViewClicked'");
    target.tvReadingCount = Utils.castView(view, R.id.tv_reading_count, "field 'tvReadingCount'", AppCompatTextView.class);
    tvReadingCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReadingCountS = Utils.findRequiredViewAsType(source, R.id.tv_reading_count_s, "field 'tvReadingCountS'", AppCompatTextView.class);
    target.timeBar = Utils.findRequiredViewAsType(source, R.id.time_bar, "field 'timeBar'", NewDefaultTimeBar.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", AppCompatImageView.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeTextView.class);
    target.tvVoiceList = Utils.findRequiredViewAsType(source, R.id.tv_voice_list, "field 'tvVoiceList'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", DownloadProgressButton.class);
    btnReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework, "field 'tvHomework' and method 'onViewClicked'");
    target.tvHomework = Utils.castView(view, R.id.tv_homework, "field 'tvHomework'", AppCompatTextView.class);
    tvHomeworkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
    target.etvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'etvBookDesc'", ExpandableTextView.class);
    target.tvAiLevel = Utils.findRequiredViewAsType(source, R.id.tv_ai_level, "field 'tvAiLevel'", AppCompatTextView.class);
    target.tvRadioName = Utils.findRequiredViewAsType(source, R.id.tv_radio_name, "field 'tvRadioName'", AppCompatTextView.class);
    target.tvRadioContent = Utils.findRequiredViewAsType(source, R.id.tv_radio_content, "field 'tvRadioContent'", AppCompatTextView.class);
    target.ivListen = Utils.findRequiredViewAsType(source, R.id.iv_listen, "field 'ivListen'", AppCompatImageView.class);
    // The id here is tv_listen, not a radio-count id, so renaming either side must keep this
    // mapping.
    target.tvRadioCount = Utils.findRequiredViewAsType(source, R.id.tv_listen, "field 'tvRadioCount'", AppCompatTextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    // The activity field is a plain View, so this view gets no cast step.
    view = Utils.findRequiredView(source, R.id.v_just_reading_list, "field 'vJustReading' and method 'onViewClicked'");
    target.vJustReading = view;
    vJustReadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clJustReadingList = Utils.findRequiredViewAsType(source, R.id.cl_just_reading_list, "field 'clJustReadingList'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_just_reading, "field 'tvJustReading' and method 'onViewClicked'");
    target.tvJustReading = Utils.castView(view, R.id.tv_just_reading, "field 'tvJustReading'", AppCompatTextView.class);
    tvJustReadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvJustReading = Utils.findRequiredViewAsType(source, R.id.rv_just_reading, "field 'rvJustReading'", RecyclerView.class);
    // Only a click handler is bound here and no activity field, so this view is reachable later
    // only through vTopLeftView.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the top-left view, this is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.v_play, "method 'onViewClicked'");
    vPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_voice_list, "method 'onViewClicked'");
    vVoiceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ing, "method 'onViewClicked'");
    tvIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called once, typically when the activity is destroyed, so the activity's references to
   * the views and the views' listeners are released.
   */
  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second call finds target already null and throws instead of failing on the null fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, a further call is
    // still rejected.
    this.target = null;

    // Uses the local copy of target, since the instance field was cleared just above.
    target.top = null;
    target.tvCenter = null;
    target.sv = null;
    target.clJustReading = null;
    target.clAi = null;
    target.clRadio = null;
    target.clIng = null;
    target.clRecommend = null;
    target.ivBook = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvHasReadCount = null;
    target.tvHasReadCountS = null;
    target.tvReadingCount = null;
    target.tvReadingCountS = null;
    target.timeBar = null;
    target.ivPlay = null;
    target.tvMarquee = null;
    target.tvVoiceList = null;
    target.btnRead = null;
    target.tvHomework = null;
    target.vLine2 = null;
    target.etvBookDesc = null;
    target.tvAiLevel = null;
    target.tvRadioName = null;
    target.tvRadioContent = null;
    target.ivListen = null;
    target.tvRadioCount = null;
    target.rvRecommend = null;
    target.vJustReading = null;
    target.clJustReadingList = null;
    target.tvJustReading = null;
    target.rvJustReading = null;

    // Detaches listeners through the stored views, because the lambda-like listeners capture the
    // activity and would otherwise keep it reachable from the views.
    clAiClickView.setOnClickListener(null);
    clAiClickView = null;
    clRadioClickView.setOnClickListener(null);
    clRadioClickView = null;
    ivBookClickView.setOnClickListener(null);
    ivBookClickView = null;
    tvReadingCountClickView.setOnClickListener(null);
    tvReadingCountClickView = null;
    btnReadClickView.setOnClickListener(null);
    btnReadClickView = null;
    tvHomeworkClickView.setOnClickListener(null);
    tvHomeworkClickView = null;
    vJustReadingClickView.setOnClickListener(null);
    vJustReadingClickView = null;
    tvJustReadingClickView.setOnClickListener(null);
    tvJustReadingClickView = null;
    vTopLeftView.setOnClickListener(null);
    vTopLeftView = null;
    vPlayView.setOnClickListener(null);
    vPlayView = null;
    vVoiceListView.setOnClickListener(null);
    vVoiceListView = null;
    // tvIngView has no activity field, so this stored reference is the only way to detach its
    // listener.
    tvIngView.setOnClickListener(null);
    tvIngView = null;
  }
}
