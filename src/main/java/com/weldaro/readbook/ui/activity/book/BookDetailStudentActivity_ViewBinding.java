/*
 * Looks up the views of the student book-detail screen under a root view, stores them in the
 * activity's fields, and gives eleven of them click listeners. Every one of those listeners
 * forwards to the activity's single onViewClicked method. The two constructors fill the fields at
 * once, and unbind later undoes that work. The activity and this binder share the activity's view
 * fields; this binder also keeps its own references to the clickable views so that unbind can
 * detach their listeners. Construction must happen after the layout is in place, and unbind may
 * run only once.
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
import com.weldaro.readbook.view.MarqueeTextView;
import com.weldaro.readbook.view.NewExpandableTextView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned instance and call
 * unbind when it tears its views down.
 */
public class BookDetailStudentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where it is set to null; a null value here means the
   * bindings are already cleared.
   */
  private BookDetailStudentActivity target;

  /**
   * Each private View field below keeps a view that has a click listener, so unbind can clear that
   * listener. Two of them, vTopLeftView and vSoundView, have no matching field on the activity, so
   * these references are the only way to reach them.
   */
  private View ivBookView;

  private View ivSoundMenuView;

  private View clAiView;

  private View clActivityView;

  private View tvActivityIngView;

  private View tvQuestionView;

  private View btnReadView;

  private View vSoundListBgView;

  private View tvSoundListView;

  private View vTopLeftView;

  private View vSoundView;

  public BookDetailStudentActivity_ViewBinding(BookDetailStudentActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, because each lookup in the other constructor is required and fails if its id is not
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetailStudentActivity_ViewBinding(final BookDetailStudentActivity target, View source) {
    this.target = target;

    // A reusable temporary for views that need both a field assignment and a listener; each such
    // block overwrites it.
    View view;
    // findRequiredViewAsType finds the id under source and casts the result. It throws, naming the
    // quoted field in the message, when the id is absent or the view is of another type, so a
    // layout change surfaces at bind time and not as a later null.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivLeft'", AppCompatImageView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", AppCompatImageView.class);
    // The description names both the field and the click method, so a failure message points at
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.iv_book, "field 'ivBook' and method 'onViewClicked'");
    // castView checks the type of the view already found and reuses it, so the view is not
    // searched for a second time.
    target.ivBook = Utils.castView(view, R.id.iv_book, "field 'ivBook'", AppCompatImageView.class);
    ivBookView = view;
    // DebouncingOnClickListener drops a click that comes before its re-enable post has run on the
    // main thread. This keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method with itself, so onViewClicked has to tell
        // the views apart by the passed view, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.tvRecentDay = Utils.findRequiredViewAsType(source, R.id.tv_recent_day, "field 'tvRecentDay'", AppCompatTextView.class);
    target.tvReadingCount = Utils.findRequiredViewAsType(source, R.id.tv_reading_count, "field 'tvReadingCount'", AppCompatTextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", AppCompatTextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", AppCompatTextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.clDesc = Utils.findRequiredViewAsType(source, R.id.cl_desc, "field 'clDesc'", ConstraintLayout.class);
    target.etvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'etvDesc'", NewExpandableTextView.class);
    target.clSound = Utils.findRequiredViewAsType(source, R.id.cl_sound, "field 'clSound'", ConstraintLayout.class);
    target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sound_menu, "field 'ivSoundMenu' and method 'onViewClicked'");
    target.ivSoundMenu = Utils.castView(view, R.id.iv_sound_menu, "field 'ivSoundMenu'", AppCompatImageView.class);
    ivSoundMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSoundPlaying = Utils.findRequiredViewAsType(source, R.id.iv_sound_playing, "field 'ivSoundPlaying'", AppCompatImageView.class);
    target.tvSoundPosition = Utils.findRequiredViewAsType(source, R.id.tv_sound_position, "field 'tvSoundPosition'", AppCompatTextView.class);
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.tv_sound, "field 'tvSound'", MarqueeTextView.class);
    target.ivSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_sound_play, "field 'ivSoundPlay'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_ai, "field 'clAi' and method 'onViewClicked'");
    target.clAi = Utils.castView(view, R.id.cl_ai, "field 'clAi'", ConstraintLayout.class);
    clAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAi = Utils.findRequiredViewAsType(source, R.id.tv_ai, "field 'tvAi'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_activity, "field 'clActivity' and method 'onViewClicked'");
    target.clActivity = Utils.castView(view, R.id.cl_activity, "field 'clActivity'", ConstraintLayout.class);
    clActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_count, "field 'tvActivityCount'", AppCompatTextView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", AppCompatTextView.class);
    target.tvActivitySchoolGradeClass = Utils.findRequiredViewAsType(source, R.id.tv_activity_school_grade_class, "field 'tvActivitySchoolGradeClass'", AppCompatTextView.class);
    target.ivActivityPlayCount = Utils.findRequiredViewAsType(source, R.id.iv_activity_play_count, "field 'ivActivityPlayCount'", AppCompatImageView.class);
    target.tvActivityPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_play_count, "field 'tvActivityPlayCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_ing, "field 'tvActivityIng' and method 'onViewClicked'");
    target.tvActivityIng = Utils.castView(view, R.id.tv_activity_ing, "field 'tvActivityIng'", AppCompatTextView.class);
    tvActivityIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clRecommend = Utils.findRequiredViewAsType(source, R.id.cl_recommend, "field 'clRecommend'", ConstraintLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onViewClicked'");
    target.tvQuestion = Utils.castView(view, R.id.tv_question, "field 'tvQuestion'", AppCompatTextView.class);
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", DownloadProgressButton.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_sound_list_bg, "field 'vSoundListBg' and method 'onViewClicked'");
    // Kept as a raw View, so no cast is needed and any view type fits.
    target.vSoundListBg = view;
    vSoundListBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clSoundList = Utils.findRequiredViewAsType(source, R.id.cl_sound_list, "field 'clSoundList'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sound_list, "field 'tvSoundList' and method 'onViewClicked'");
    target.tvSoundList = Utils.castView(view, R.id.tv_sound_list, "field 'tvSoundList'", AppCompatTextView.class);
    tvSoundListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSoundList = Utils.findRequiredViewAsType(source, R.id.rv_sound_list, "field 'rvSoundList'", RecyclerView.class);
    target.clLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'clLoading'", ConstraintLayout.class);
    // Only the click method is bound here, with no activity field. The view is reachable only
    // through vTopLeftView, which unbind needs to clear its listener.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound in the same way as v_top_left: a listener with no activity field, tracked only through
    // vSoundView.
    view = Utils.findRequiredView(source, R.id.v_sound, "method 'onViewClicked'");
    vSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailStudentActivity target = this.target;
    // A second call fails fast instead of clearing the fields again; for example, calling unbind
    // twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binder as spent before the fields are reset, which is
    // what the check above relies on.
    this.target = null;

    // Each bound activity field is set to null so the activity no longer holds the views after
    // teardown. Any later access to these fields from the activity will meet null.
    target.top = null;
    target.tvCenter = null;
    target.ivLeft = null;
    target.vLine = null;
    target.ivBg = null;
    target.ivMask = null;
    target.ivBook = null;
    target.tvRecentDay = null;
    target.tvReadingCount = null;
    target.tvBook = null;
    target.tvAuthor = null;
    target.sv = null;
    target.clDesc = null;
    target.etvDesc = null;
    target.clSound = null;
    target.tvSoundCount = null;
    target.ivSoundMenu = null;
    target.ivSoundPlaying = null;
    target.tvSoundPosition = null;
    target.tvSound = null;
    target.ivSoundPlay = null;
    target.clAi = null;
    target.tvAi = null;
    target.clActivity = null;
    target.tvActivityCount = null;
    target.tvActivityTitle = null;
    target.tvActivitySchoolGradeClass = null;
    target.ivActivityPlayCount = null;
    target.tvActivityPlayCount = null;
    target.tvActivityIng = null;
    target.clRecommend = null;
    target.rvRecommend = null;
    target.tvQuestion = null;
    target.btnRead = null;
    target.vSoundListBg = null;
    target.clSoundList = null;
    target.tvSoundList = null;
    target.rvSoundList = null;
    target.clLoading = null;

    // For each of the eleven listener views, the listener is removed before the reference is
    // dropped. This breaks the link from the view through the anonymous listener back to the
    // target activity. Removing a listener needs the non-null reference, so this step has to come
    // before the reference is set to null.
    ivBookView.setOnClickListener(null);
    ivBookView = null;
    ivSoundMenuView.setOnClickListener(null);
    ivSoundMenuView = null;
    clAiView.setOnClickListener(null);
    clAiView = null;
    clActivityView.setOnClickListener(null);
    clActivityView = null;
    tvActivityIngView.setOnClickListener(null);
    tvActivityIngView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    vSoundListBgView.setOnClickListener(null);
    vSoundListBgView = null;
    tvSoundListView.setOnClickListener(null);
    tvSoundListView = null;
    vTopLeftView.setOnClickListener(null);
    vTopLeftView = null;
    vSoundView.setOnClickListener(null);
    vSoundView = null;
  }
}
