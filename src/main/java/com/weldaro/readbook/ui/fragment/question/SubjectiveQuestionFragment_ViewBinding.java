/*
 * Binds the open-answer question layout into SubjectiveQuestionFragment. It binds text and image
 * views for the question and answer, photo buttons, a sound-answer area with a VoiceBar and a time
 * label, and a share container. Nine views receive clicks, all forwarded to the single
 * target.onViewClicked(View), so that method must branch on the clicked view. Seven of those nine
 * are also fragment fields, while v_sound and v_sound_play are held only by this binder. unbind()
 * nulls seventeen fragment fields, then removes the nine listeners, and throws if called a second
 * time.
 */
package com.weldaro.readbook.ui.fragment.question;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.voice.VoiceBar;

public class SubjectiveQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); its null value is what makes a repeated unbind() throw.
   */
  private SubjectiveQuestionFragment target;

  private View ivQuestionView;

  private View tvAnswerView;

  private View ivAnswerView;

  private View ivTakePhotoCenterView;

  private View ivTakePhotoRightBottomView;

  private View tvSoundRestartView;

  private View clShareView;

  /**
   * vSoundView and vSoundPlayView have no fragment counterpart, so these fields are the only way
   * unbind() reaches them.
   */
  private View vSoundView;

  private View vSoundPlayView;

  public SubjectiveQuestionFragment_ViewBinding(final SubjectiveQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", AppCompatTextView.class);
    // findRequiredView throws IllegalStateException with the quoted description if iv_question is
    // missing; castView then throws if the view is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", AppCompatImageView.class);
    ivQuestionView = view;
    // Each DebouncingOnClickListener ignores a click that arrives before the previously accepted
    // one is released, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", AppCompatTextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", AppCompatTextView.class);
    target.clImageText = Utils.findRequiredViewAsType(source, R.id.cl_image_text, "field 'clImageText'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", AppCompatTextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", AppCompatImageView.class);
    ivAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The centre and bottom-right photo buttons get the same handler, so onViewClicked can tell
    // them apart only as different views.
    view = Utils.findRequiredView(source, R.id.iv_take_photo_center, "field 'ivTakePhotoCenter' and method 'onViewClicked'");
    target.ivTakePhotoCenter = Utils.castView(view, R.id.iv_take_photo_center, "field 'ivTakePhotoCenter'", AppCompatImageView.class);
    ivTakePhotoCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo_right_bottom, "field 'ivTakePhotoRightBottom' and method 'onViewClicked'");
    target.ivTakePhotoRightBottom = Utils.castView(view, R.id.iv_take_photo_right_bottom, "field 'ivTakePhotoRightBottom'", AppCompatImageView.class);
    ivTakePhotoRightBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
    target.clSound = Utils.findRequiredViewAsType(source, R.id.cl_sound, "field 'clSound'", ConstraintLayout.class);
    target.clSoundAnswer = Utils.findRequiredViewAsType(source, R.id.cl_sound_answer, "field 'clSoundAnswer'", ConstraintLayout.class);
    // ivSoundPlay gets no listener here; the v_sound_play view bound further down carries the
    // click handler.
    target.ivSoundPlay = Utils.findRequiredViewAsType(source, R.id.iv_sound_play, "field 'ivSoundPlay'", AppCompatImageView.class);
    // msb must be a VoiceBar from the app's own view package; the lookup throws
    // IllegalStateException for any other class.
    target.msb = Utils.findRequiredViewAsType(source, R.id.msb, "field 'msb'", VoiceBar.class);
    target.tvSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_sound_time, "field 'tvSoundTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sound_restart, "field 'tvSoundRestart' and method 'onViewClicked'");
    target.tvSoundRestart = Utils.castView(view, R.id.tv_sound_restart, "field 'tvSoundRestart'", AppCompatTextView.class);
    tvSoundRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_share, "field 'clShare' and method 'onViewClicked'");
    target.clShare = Utils.castView(view, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    clShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by method only, so a missing-view error names onViewClicked rather than a field.
    view = Utils.findRequiredView(source, R.id.v_sound, "method 'onViewClicked'");
    vSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_sound_play, "method 'onViewClicked'");
    vSoundPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectiveQuestionFragment target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners are removed, so the fragment stops holding views
    // from a layout that is being torn down.
    target.tvQuestion = null;
    target.ivQuestion = null;
    target.tvBook = null;
    target.tvMy = null;
    target.clImageText = null;
    target.tvAnswer = null;
    target.ivAnswer = null;
    target.ivTakePhotoCenter = null;
    target.ivTakePhotoRightBottom = null;
    target.tvCount = null;
    target.clSound = null;
    target.clSoundAnswer = null;
    target.ivSoundPlay = null;
    target.msb = null;
    target.tvSoundTime = null;
    target.tvSoundRestart = null;
    target.clShare = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment from each of
    // the nine views.
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    ivAnswerView.setOnClickListener(null);
    ivAnswerView = null;
    ivTakePhotoCenterView.setOnClickListener(null);
    ivTakePhotoCenterView = null;
    ivTakePhotoRightBottomView.setOnClickListener(null);
    ivTakePhotoRightBottomView = null;
    tvSoundRestartView.setOnClickListener(null);
    tvSoundRestartView = null;
    clShareView.setOnClickListener(null);
    clShareView = null;
    vSoundView.setOnClickListener(null);
    vSoundView = null;
    vSoundPlayView.setOnClickListener(null);
    vSoundPlayView = null;
  }
}
