/*
 * Wires the views of a SubjectFragmnet layout into the fragment's fields and releases them again.
 * The constructor looks up each view by id in the given root, checks it against the field's type
 * and assigns it. do_left and voice_sub_ans also get click listeners that forward to the
 * fragment's onViewClicked. unbind must be called exactly once after binding; it clears every
 * field and both listeners, so neither the fragment nor the listeners keep referencing the views.
 */
package com.weldaro.readbook.ui.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.IconFontTextview;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubjectFragmnet_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, and this is how a second unbind call is detected.
   */
  private SubjectFragmnet target;

  /**
   * Kept separately because unbind clears mDoLeft before it detaches the listener.
   */
  private View doLeftView;

  /**
   * Holds the voice_sub_ans view for the same reason, because unbind clears the voice_sub_ans
   * field before removing the listener.
   */
  private View voiceSubAnsView;

  public SubjectFragmnet_ViewBinding(SubjectFragmnet target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException with this field description when the id is missing
    // from the layout or the view has another type, so binding fails straight away instead of
    // leaving a null field.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", IconFontTextview.class);
    View view;
    // The lookup and the cast are separate steps here, because the untyped view is also needed to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.do_left, "field 'mDoLeft' and method 'onViewClicked'");
    target.mDoLeft = Utils.castView(view, R.id.do_left, "field 'mDoLeft'", LinearLayout.class);
    doLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, which receives the tapped view and can
        // tell the two apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.sub_allcomplete = Utils.findRequiredViewAsType(source, R.id.sub_allcomplete, "field 'sub_allcomplete'", TextView.class);
    target.mDoRight = Utils.findRequiredViewAsType(source, R.id.do_right, "field 'mDoRight'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_ques_icon = Utils.findRequiredViewAsType(source, R.id.tv_ques_icon, "field 'tv_ques_icon'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // voice_sub_ans is wired like do_left: the view is found, cast to LinearLayout, stored for
    // unbind and given its own debounced listener.
    view = Utils.findRequiredView(source, R.id.voice_sub_ans, "field 'voice_sub_ans' and method 'onViewClicked'");
    target.voice_sub_ans = Utils.castView(view, R.id.voice_sub_ans, "field 'voice_sub_ans'", LinearLayout.class);
    voiceSubAnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the end only need their fields set and get no listeners.
    target.tv_change_record = Utils.findRequiredViewAsType(source, R.id.tv_change_record, "field 'tv_change_record'", TextView.class);
    target.mSubjectiveHeadIv = Utils.findRequiredViewAsType(source, R.id.subjective_head_iv, "field 'mSubjectiveHeadIv'", CircleImageView.class);
    target.mSubjectiveSoundName = Utils.findRequiredViewAsType(source, R.id.subjective_sound_name, "field 'mSubjectiveSoundName'", TextView.class);
    target.mSubjectiveSoundIv = Utils.findRequiredViewAsType(source, R.id.subjective_sound_iv, "field 'mSubjectiveSoundIv'", ImageView.class);
    target.mSubjectiveSoundTime = Utils.findRequiredViewAsType(source, R.id.subjective_sound_time, "field 'mSubjectiveSoundTime'", TextView.class);
    target.voice_date_tv = Utils.findRequiredViewAsType(source, R.id.voice_date_tv, "field 'voice_date_tv'", TextView.class);
    target.photo_sub_ans = Utils.findRequiredViewAsType(source, R.id.photo_sub_ans, "field 'photo_sub_ans'", LinearLayout.class);
    target.rl_photoans_changeiv = Utils.findRequiredViewAsType(source, R.id.rl_photoans_changeiv, "field 'rl_photoans_changeiv'", RelativeLayout.class);
    target.changeiv = Utils.findRequiredViewAsType(source, R.id.changeiv, "field 'changeiv'", ImageView.class);
    target.photoans = Utils.findRequiredViewAsType(source, R.id.photoans, "field 'photoans'", ImageView.class);
    target.desc_changeiv = Utils.findRequiredViewAsType(source, R.id.desc_changeiv, "field 'desc_changeiv'", ImageView.class);
    target.rl_desans_changetv = Utils.findRequiredViewAsType(source, R.id.rl_desans_changetv, "field 'rl_desans_changetv'", RelativeLayout.class);
    target.add_desc_tv = Utils.findRequiredViewAsType(source, R.id.add_desc_tv, "field 'add_desc_tv'", TextView.class);
    target.desans = Utils.findRequiredViewAsType(source, R.id.desans, "field 'desans'", TextView.class);
    target.send2idea_ll = Utils.findRequiredViewAsType(source, R.id.send2idea_ll, "field 'send2idea_ll'", LinearLayout.class);
    target.first_op_ll = Utils.findRequiredViewAsType(source, R.id.first_op_ll, "field 'first_op_ll'", LinearLayout.class);
    target.tv_photo_record = Utils.findRequiredViewAsType(source, R.id.tv_photo_record, "field 'tv_photo_record'", TextView.class);
    target.iv_photo_record = Utils.findRequiredViewAsType(source, R.id.iv_photo_record, "field 'iv_photo_record'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectFragmnet target = this.target;
    // A second call fails here instead of clearing fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding is marked as used even if a later
    // step throws.
    this.target = null;

    target.mIvLeft = null;
    target.mDoLeft = null;
    target.mTitleTv = null;
    target.mIvRight = null;
    target.sub_allcomplete = null;
    target.mDoRight = null;
    target.mToolbar = null;
    target.tv_question = null;
    target.tv_bookname = null;
    target.tv_ques_icon = null;
    target.ll_root = null;
    target.tv_tag = null;
    target.voice_sub_ans = null;
    target.tv_change_record = null;
    target.mSubjectiveHeadIv = null;
    target.mSubjectiveSoundName = null;
    target.mSubjectiveSoundIv = null;
    target.mSubjectiveSoundTime = null;
    target.voice_date_tv = null;
    target.photo_sub_ans = null;
    target.rl_photoans_changeiv = null;
    target.changeiv = null;
    target.photoans = null;
    target.desc_changeiv = null;
    target.rl_desans_changetv = null;
    target.add_desc_tv = null;
    target.desans = null;
    target.send2idea_ll = null;
    target.first_op_ll = null;
    target.tv_photo_record = null;
    target.iv_photo_record = null;

    // Listeners are removed last, because the anonymous listeners keep a reference to the fragment
    // and would otherwise keep it reachable from the views.
    doLeftView.setOnClickListener(null);
    doLeftView = null;
    voiceSubAnsView.setOnClickListener(null);
    voiceSubAnsView = null;
  }
}
