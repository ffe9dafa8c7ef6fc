/*
 * Binds the fragment_subjective_question layout to 26 typed child fields plus the private root.
 * inflate turns R.layout.fragment_subjective_question into a view tree and passes its root to
 * bind. bind resolves each child id in alphabetical order, from cl_content to v_sound_play, and
 * hands the results to the private constructor. No included layouts appear, so every field is a
 * direct view reference, several of them custom types such as ShapeImageView, ShapeTextView,
 * ShapeView and VoiceBar. bind stops at the first failed lookup, so an instance exists only when
 * all 26 views are present with types compatible with their fields.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;
import com.weldaro.readbook.view.voice.VoiceBar;

public final class FragmentSubjectiveQuestionBinding implements ViewBinding {
    /**
     * Root view, cast from the argument of bind only after every child was found. It is exposed
     * only through getRoot, so unlike the other fields it has no public handle.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * cl_content is the first id bind looks up, so if it is absent the exception names it even
     * when other ids are missing too.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clImageText;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final ConstraintLayout clSound;

    @NonNull
    public final ConstraintLayout clSoundAnswer;

    /**
     * ivAnswer and ivQuestion use the custom ShapeImageView type. A view of another class under
     * iv_answer or iv_question makes the typed lookup in bind fail with ClassCastException.
     */
    @NonNull
    public final ShapeImageView ivAnswer;

    @NonNull
    public final ShapeImageView ivQuestion;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final AppCompatImageView ivSound;

    @NonNull
    public final AppCompatImageView ivSoundPlay;

    @NonNull
    public final AppCompatImageView ivTakePhoto;

    /**
     * msb is typed as the custom VoiceBar, and bind stores it exactly as found, with no further
     * setup.
     */
    @NonNull
    public final VoiceBar msb;

    @NonNull
    public final ShapeTextView tvAnswer;

    @NonNull
    public final AppCompatTextView tvBook;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvMy;

    @NonNull
    public final AppCompatTextView tvQuestion;

    @NonNull
    public final AppCompatTextView tvShare;

    @NonNull
    public final AppCompatTextView tvSound;

    /**
     * tvSoundRestart shares the ShapeTextView type with tvAnswer, while the other text fields are
     * AppCompatTextView.
     */
    @NonNull
    public final ShapeTextView tvSoundRestart;

    @NonNull
    public final AppCompatTextView tvSoundTime;

    /**
     * vLine, vLineBottom and vSoundPlay are held as plain View, so any view class under those ids
     * satisfies bind.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final View vLineBottom;

    @NonNull
    public final ShapeView vSound;

    @NonNull
    public final ShapeView vSoundAnswer;

    @NonNull
    public final View vSoundPlay;

    /**
     * Private and called only from bind. The argument order matches the field order, which is also
     * the lookup order in bind.
     */
    private FragmentSubjectiveQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clImageText,
            @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clSound,
            @NonNull ConstraintLayout clSoundAnswer, @NonNull ShapeImageView ivAnswer,
            @NonNull ShapeImageView ivQuestion, @NonNull AppCompatImageView ivShare,
            @NonNull AppCompatImageView ivSound, @NonNull AppCompatImageView ivSoundPlay,
            @NonNull AppCompatImageView ivTakePhoto, @NonNull VoiceBar msb,
            @NonNull ShapeTextView tvAnswer, @NonNull AppCompatTextView tvBook,
            @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvMy,
            @NonNull AppCompatTextView tvQuestion, @NonNull AppCompatTextView tvShare,
            @NonNull AppCompatTextView tvSound, @NonNull ShapeTextView tvSoundRestart,
            @NonNull AppCompatTextView tvSoundTime, @NonNull View vLine,
            @NonNull View vLineBottom, @NonNull ShapeView vSound,
            @NonNull ShapeView vSoundAnswer, @NonNull View vSoundPlay) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clImageText = clImageText;
        this.clShare = clShare;
        this.clSound = clSound;
        this.clSoundAnswer = clSoundAnswer;
        this.ivAnswer = ivAnswer;
        this.ivQuestion = ivQuestion;
        this.ivShare = ivShare;
        this.ivSound = ivSound;
        this.ivSoundPlay = ivSoundPlay;
        this.ivTakePhoto = ivTakePhoto;
        this.msb = msb;
        this.tvAnswer = tvAnswer;
        this.tvBook = tvBook;
        this.tvCount = tvCount;
        this.tvMy = tvMy;
        this.tvQuestion = tvQuestion;
        this.tvShare = tvShare;
        this.tvSound = tvSound;
        this.tvSoundRestart = tvSoundRestart;
        this.tvSoundTime = tvSoundTime;
        this.vLine = vLine;
        this.vLineBottom = vLineBottom;
        this.vSound = vSound;
        this.vSoundAnswer = vSoundAnswer;
        this.vSoundPlay = vSoundPlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubjectiveQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubjectiveQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout's root rather than parent. Passing
        // parent still lets the root take matching layout params.
        View root = inflater.inflate(R.layout.fragment_subjective_question, parent, false);
        // addView on a null parent throws, so a true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubjectiveQuestionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view is reported by name below.
        int id;
        // The labelled block gives a single exit for all 26 failures. Each null check breaks out
        // to the throw below, and only a full pass reaches the return.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.cl_image_text;
            ConstraintLayout clImageText = ViewBindings.findChildViewById(rootView, id);
            if (clImageText == null) {
                break missingId;
            }
            id = R.id.cl_share;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
                break missingId;
            }
            id = R.id.cl_sound;
            ConstraintLayout clSound = ViewBindings.findChildViewById(rootView, id);
            if (clSound == null) {
                break missingId;
            }
            id = R.id.cl_sound_answer;
            ConstraintLayout clSoundAnswer = ViewBindings.findChildViewById(rootView, id);
            if (clSoundAnswer == null) {
                break missingId;
            }
            // From here the lookups differ from the earlier ones only in target type. A hit of the
            // wrong class throws ClassCastException at the assignment instead of taking the break
            // path.
            id = R.id.iv_answer;
            ShapeImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
            if (ivAnswer == null) {
                break missingId;
            }
            id = R.id.iv_question;
            ShapeImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }
            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.iv_sound;
            AppCompatImageView ivSound = ViewBindings.findChildViewById(rootView, id);
            if (ivSound == null) {
                break missingId;
            }
            id = R.id.iv_sound_play;
            AppCompatImageView ivSoundPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivSoundPlay == null) {
                break missingId;
            }
            id = R.id.iv_take_photo;
            AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivTakePhoto == null) {
                break missingId;
            }
            id = R.id.msb;
            VoiceBar msb = ViewBindings.findChildViewById(rootView, id);
            if (msb == null) {
                break missingId;
            }
            id = R.id.tv_answer;
            ShapeTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }
            id = R.id.tv_book;
            AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
            if (tvBook == null) {
                break missingId;
            }
            id = R.id.tv_count;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_my;
            AppCompatTextView tvMy = ViewBindings.findChildViewById(rootView, id);
            if (tvMy == null) {
                break missingId;
            }
            id = R.id.tv_question;
            AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }
            id = R.id.tv_share;
            AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }
            id = R.id.tv_sound;
            AppCompatTextView tvSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSound == null) {
                break missingId;
            }
            id = R.id.tv_sound_restart;
            ShapeTextView tvSoundRestart = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundRestart == null) {
                break missingId;
            }
            id = R.id.tv_sound_time;
            AppCompatTextView tvSoundTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundTime == null) {
                break missingId;
            }
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }
            id = R.id.v_line_bottom;
            View vLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (vLineBottom == null) {
                break missingId;
            }
            id = R.id.v_sound;
            ShapeView vSound = ViewBindings.findChildViewById(rootView, id);
            if (vSound == null) {
                break missingId;
            }
            id = R.id.v_sound_answer;
            ShapeView vSoundAnswer = ViewBindings.findChildViewById(rootView, id);
            if (vSoundAnswer == null) {
                break missingId;
            }
            id = R.id.v_sound_play;
            View vSoundPlay = ViewBindings.findChildViewById(rootView, id);
            if (vSoundPlay == null) {
                break missingId;
            }
            // The root cast is the last check: a root that is not a ConstraintLayout fails here
            // with ClassCastException, after all children were found.
            return new FragmentSubjectiveQuestionBinding((ConstraintLayout) rootView, clContent,
                    clImageText, clShare, clSound, clSoundAnswer, ivAnswer, ivQuestion, ivShare,
                    ivSound, ivSoundPlay, ivTakePhoto, msb, tvAnswer, tvBook, tvCount, tvMy,
                    tvQuestion, tvShare, tvSound, tvSoundRestart, tvSoundTime, vLine, vLineBottom,
                    vSound, vSoundAnswer, vSoundPlay);
        }
        // getResourceName gives the package:type/entry form, so a missing v_sound_play reads
        // "com.weldaro.readbook:id/v_sound_play".
        String missingId = rootView.getResources().getResourceName(id);
        // Java keeps labels in a separate namespace, so the local missingId does not clash with
        // the block label. Nothing in bind catches this exception, so it reaches the caller of
        // inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
