/*
 * Holds typed references to the forty child views of the item_share layout, whose root is a
 * LinearLayout, so text, images and containers can be filled without calling findViewById each
 * time. Inflation goes through inflate, which passes the new tree to bind. bind checks each
 * required child by ID in a fixed order and only then calls the private constructor, so an
 * instance never holds a null field. The first ID that cannot be found stops the checks and is
 * reported by resource name in a NullPointerException.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.MarqueeTextView;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ItemShareBinding implements ViewBinding {
  /**
   * Unlike the other item layouts bound in this package, this root is a LinearLayout; it is
   * private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * clBook and clSound are ShapeConstraintLayout, while the other four cl fields are plain
   * ConstraintLayout, so only these two accept ShapeConstraintLayout-specific calls without a
   * cast.
   */
  @NonNull
  public final ShapeConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clImageText;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final ShapeConstraintLayout clSound;

  @NonNull
  public final ConstraintLayout clUser;

  /**
   * Five image fields use ShapeImageView, six use AppCompatImageView and one uses GifImageView.
   * Each field's type must match the class of the view with that ID, or bind fails at the lookup.
   */
  @NonNull
  public final ShapeImageView ivAnswer;

  @NonNull
  public final ShapeImageView ivBook;

  @NonNull
  public final AppCompatImageView ivComment;

  /**
   * The only child here from the pl.droidsonroids.gif package, typed as GifImageView.
   */
  @NonNull
  public final GifImageView ivG;

  @NonNull
  public final ShapeImageView ivLike;

  @NonNull
  public final AppCompatImageView ivListen;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ShapeImageView ivQuestion;

  @NonNull
  public final AppCompatImageView ivS;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivSoundPlay;

  @NonNull
  public final ShapeImageView ivUser;

  /**
   * The four LinearLayout fields are inner containers; they share rootView's class but are
   * separate views found by ID.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Same ShadowLayout type as the sl_book child bound for item_reading.
   */
  @NonNull
  public final ShadowLayout slBook;

  @NonNull
  public final AppCompatTextView tvAnswerAbove;

  @NonNull
  public final AppCompatTextView tvAnswerUnder;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvBookPlaceHolder;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvListen;

  /**
   * The only text field typed as MarqueeTextView, from the app's own view package; every other
   * text field is an AppCompatTextView.
   */
  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvSchoolGrade;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvSoundTime;

  @NonNull
  public final AppCompatTextView tvTask;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * A plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Private. The forty-one parameters follow the field order, and many share a type, so the order
   * must match exactly: swapping two AppCompatTextView arguments would still compile but would
   * bind the wrong views.
   */
  private ItemShareBinding(@NonNull LinearLayout rootView, @NonNull ShapeConstraintLayout clBook,
      @NonNull ConstraintLayout clDate, @NonNull ConstraintLayout clImageText,
      @NonNull ConstraintLayout clQuestion, @NonNull ShapeConstraintLayout clSound,
      @NonNull ConstraintLayout clUser, @NonNull ShapeImageView ivAnswer,
      @NonNull ShapeImageView ivBook, @NonNull AppCompatImageView ivComment,
      @NonNull GifImageView ivG, @NonNull ShapeImageView ivLike,
      @NonNull AppCompatImageView ivListen, @NonNull AppCompatImageView ivMore,
      @NonNull ShapeImageView ivQuestion, @NonNull AppCompatImageView ivS,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivSoundPlay,
      @NonNull ShapeImageView ivUser, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare, @NonNull ShadowLayout slBook,
      @NonNull AppCompatTextView tvAnswerAbove, @NonNull AppCompatTextView tvAnswerUnder,
      @NonNull AppCompatTextView tvBook, @NonNull AppCompatTextView tvBookPlaceHolder,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvLike, @NonNull AppCompatTextView tvListen,
      @NonNull MarqueeTextView tvMarquee, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvQuestion, @NonNull AppCompatTextView tvSchoolGrade,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvSoundTime,
      @NonNull AppCompatTextView tvTask, @NonNull AppCompatTextView tvUser, @NonNull View vLine) {
    this.rootView = rootView;
    this.clBook = clBook;
    this.clDate = clDate;
    this.clImageText = clImageText;
    this.clQuestion = clQuestion;
    this.clSound = clSound;
    this.clUser = clUser;
    this.ivAnswer = ivAnswer;
    this.ivBook = ivBook;
    this.ivComment = ivComment;
    this.ivG = ivG;
    this.ivLike = ivLike;
    this.ivListen = ivListen;
    this.ivMore = ivMore;
    this.ivQuestion = ivQuestion;
    this.ivS = ivS;
    this.ivShare = ivShare;
    this.ivSoundPlay = ivSoundPlay;
    this.ivUser = ivUser;
    this.llBottom = llBottom;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llShare = llShare;
    this.slBook = slBook;
    this.tvAnswerAbove = tvAnswerAbove;
    this.tvAnswerUnder = tvAnswerUnder;
    this.tvBook = tvBook;
    this.tvBookPlaceHolder = tvBookPlaceHolder;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvLike = tvLike;
    this.tvListen = tvListen;
    this.tvMarquee = tvMarquee;
    this.tvName = tvName;
    this.tvQuestion = tvQuestion;
    this.tvSchoolGrade = tvSchoolGrade;
    this.tvShare = tvShare;
    this.tvSoundTime = tvSoundTime;
    this.tvTask = tvTask;
    this.tvUser = tvUser;
    this.vLine = vLine;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, for adding to a list or a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are dropped and the view is not attached,
    // which suits callers that attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done on the next lines so that
    // the inflater returns the item_share root, not the parent, for bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookups run in alphabetical order of the IDs, which decides which ID is reported when
    // several are absent. For example, a tree missing both cl_date and tv_user reports cl_date.
    missingId: {
      id = R.id.cl_book;
      // findChildViewById is generic, so its result is cast to the declared local type. If the
      // view with this ID has another class, the assignment throws ClassCastException instead of
      // breaking to the error below.
      ShapeConstraintLayout clBook = ViewBindings.findChildViewById(rootView, id);
      if (clBook == null) {
        break missingId;
      }

      id = R.id.cl_date;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cl_image_text;
      ConstraintLayout clImageText = ViewBindings.findChildViewById(rootView, id);
      if (clImageText == null) {
        break missingId;
      }

      id = R.id.cl_question;
      ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.cl_sound;
      ShapeConstraintLayout clSound = ViewBindings.findChildViewById(rootView, id);
      if (clSound == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      ShapeImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_g;
      GifImageView ivG = ViewBindings.findChildViewById(rootView, id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ShapeImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_listen;
      AppCompatImageView ivListen = ViewBindings.findChildViewById(rootView, id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ShapeImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_s;
      AppCompatImageView ivS = ViewBindings.findChildViewById(rootView, id);
      if (ivS == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sound_play;
      AppCompatImageView ivSoundPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundPlay == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // The four ll_ containers are checked after all twelve iv_ IDs.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // sl_book comes after the ll_ IDs and before every tv_ ID, keeping the alphabetical order.
      id = R.id.sl_book;
      ShadowLayout slBook = ViewBindings.findChildViewById(rootView, id);
      if (slBook == null) {
        break missingId;
      }

      id = R.id.tv_answer_above;
      AppCompatTextView tvAnswerAbove = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerAbove == null) {
        break missingId;
      }

      id = R.id.tv_answer_under;
      AppCompatTextView tvAnswerUnder = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerUnder == null) {
        break missingId;
      }

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_book_place_holder;
      AppCompatTextView tvBookPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_listen;
      AppCompatTextView tvListen = ViewBindings.findChildViewById(rootView, id);
      if (tvListen == null) {
        break missingId;
      }

      // Found and stored like any other child; nothing besides the lookup is done to it here.
      id = R.id.tv_marquee;
      MarqueeTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_school_grade;
      AppCompatTextView tvSchoolGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolGrade == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sound_time;
      AppCompatTextView tvSoundTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundTime == null) {
        break missingId;
      }

      id = R.id.tv_task;
      AppCompatTextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The last of forty checks: only when v_line is also found does control reach the
      // constructor call.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. The cast requires the view
      // given to bind to be a LinearLayout, which nothing above checks.
      return new ItemShareBinding((LinearLayout) rootView, clBook, clDate, clImageText, clQuestion,
          clSound, clUser, ivAnswer, ivBook, ivComment, ivG, ivLike, ivListen, ivMore, ivQuestion,
          ivS, ivShare, ivSoundPlay, ivUser, llBottom, llComment, llLike, llShare, slBook,
          tvAnswerAbove, tvAnswerUnder, tvBook, tvBookPlaceHolder, tvComment, tvDate, tvLike,
          tvListen, tvMarquee, tvName, tvQuestion, tvSchoolGrade, tvShare, tvSoundTime, tvTask,
          tvUser, vLine);
    }
    // The labeled block is left only by break, so id here is the first ID that was not found.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
