/*
 * Ties the activity_book_detail layout to typed references to its views. inflate turns the layout
 * into a view tree and hands its root to bind. bind looks up each required child by its R.id in a
 * fixed order and passes the results to the private constructor, which stores them in final public
 * fields. If any id is absent, bind stops at the first one and throws a NullPointerException
 * naming it, so a binding object only exists when every listed view was found. The included
 * layouts layout_loading and top are wrapped in their own binding classes rather than kept as raw
 * views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.DownloadProgressButton;
import com.weldaro.readbook.view.ExpandView;
import com.weldaro.readbook.view.MarqueeTextView;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeRecyclerView;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;
import com.lihang.ShadowLayout;

/**
 * Implements ViewBinding so callers can treat it through that interface's getRoot. Apart from its
 * fields it holds no state, and nothing here changes after construction. Instances come only from
 * bind, directly or through either inflate overload, because the constructor is private.
 */
public final class ActivityBookDetailBinding implements ViewBinding {
    /**
     * The outer view of the layout, kept private and exposed through getRoot. bind casts the view
     * it was given to ConstraintLayout before storing it here, so the layout's root element must
     * be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public view field below, this is assigned once in the constructor from the lookup
     * of its matching id, here btn_read_student. Being final, it keeps pointing at that one view
     * for the life of the binding.
     */
    @NonNull
    public final DownloadProgressButton btnReadStudent;

    @NonNull
    public final DownloadProgressButton btnReadTeacher;

    /**
     * The ConstraintLayout fields from here to clSoundList are containers found by id beneath the
     * root. They are separate objects from rootView, even though rootView has the same class.
     */
    @NonNull
    public final ConstraintLayout clActivity;

    @NonNull
    public final ConstraintLayout clAi;

    @NonNull
    public final ConstraintLayout clBook;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clDesc;

    @NonNull
    public final ConstraintLayout clQuestion;

    @NonNull
    public final ConstraintLayout clRecommend;

    @NonNull
    public final ConstraintLayout clSound;

    @NonNull
    public final ConstraintLayout clSoundList;

    @NonNull
    public final AppCompatImageView ivActivityPlayCount;

    @NonNull
    public final AppCompatImageView ivAi;

    /**
     * Declared as ShapeImageView, not AppCompatImageView, so the view under iv_book in the layout
     * must be that class or a subclass of it, or bind fails with a cast error.
     */
    @NonNull
    public final ShapeImageView ivBook;

    @NonNull
    public final ShapeImageView ivCollect;

    @NonNull
    public final AppCompatImageView ivFrontActivity;

    @NonNull
    public final AppCompatImageView ivSoundMenu;

    @NonNull
    public final ShapeImageView ivSoundPlay;

    @NonNull
    public final AppCompatImageView ivSoundPlaying;

    /**
     * Holds the binding of the included layout_loading view rather than the view itself. Its child
     * views are reached through that nested object's own fields.
     */
    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final ShapeRecyclerView rvSoundList;

    @NonNull
    public final ShadowLayout slBook;

    @NonNull
    public final NestedScrollView sv;

    /**
     * Like layoutLoading, this holds a nested binding built from the view with id top, not the raw
     * view.
     */
    @NonNull
    public final LayoutTopBinding top;

    /**
     * Field names follow the ids with underscores dropped and the next letter raised. For example,
     * tv_1 becomes tv1 and tv_activity_school_grade_class becomes tvActivitySchoolGradeClass, so
     * tv1 to tv5 map to tv_1 to tv_5.
     */
    @NonNull
    public final AppCompatTextView tv1;

    @NonNull
    public final AppCompatTextView tv2;

    @NonNull
    public final AppCompatTextView tv3;

    @NonNull
    public final AppCompatTextView tv4;

    @NonNull
    public final AppCompatTextView tv5;

    @NonNull
    public final AppCompatTextView tvActivityCount;

    @NonNull
    public final ShapeTextView tvActivityIng;

    @NonNull
    public final AppCompatTextView tvActivityPlayCount;

    @NonNull
    public final AppCompatTextView tvActivitySchoolGradeClass;

    @NonNull
    public final AppCompatTextView tvActivityTitle;

    @NonNull
    public final AppCompatTextView tvAi;

    @NonNull
    public final AppCompatTextView tvAiS;

    @NonNull
    public final AppCompatTextView tvAuthor;

    @NonNull
    public final AppCompatTextView tvBook;

    @NonNull
    public final AppCompatTextView tvBookPlaceHolder;

    @NonNull
    public final ShapeTextView tvCollect;

    @NonNull
    public final AppCompatTextView tvDate;

    /**
     * Declared as ExpandView rather than a text view class, so only that type's API is available
     * on this field without a cast.
     */
    @NonNull
    public final ExpandView tvDesc;

    @NonNull
    public final AppCompatTextView tvHouse;

    @NonNull
    public final ShapeTextView tvOb;

    @NonNull
    public final AppCompatTextView tvReader;

    @NonNull
    public final AppCompatTextView tvReaderS;

    @NonNull
    public final AppCompatTextView tvReadingNum;

    @NonNull
    public final AppCompatTextView tvReadingNumS;

    @NonNull
    public final ShapeTextView tvRecentDay;

    @NonNull
    public final MarqueeTextView tvSound;

    @NonNull
    public final AppCompatTextView tvSoundCount;

    @NonNull
    public final AppCompatTextView tvSoundList;

    @NonNull
    public final AppCompatTextView tvSoundListS;

    @NonNull
    public final AppCompatTextView tvSoundPosition;

    @NonNull
    public final ShapeTextView tvSub;

    @NonNull
    public final ShapeView vActivity;

    /**
     * Typed as plain View, so only View methods are reachable here, and the lookup accepts any
     * view class under v_collect.
     */
    @NonNull
    public final View vCollect;

    @NonNull
    public final View vReader;

    @NonNull
    public final View vReadingNum;

    @NonNull
    public final ShapeView vSound;

    @NonNull
    public final View vSoundList;

    @NonNull
    public final View vSoundListBg;

    @NonNull
    public final View vSoundListLine;

    @NonNull
    public final View vSoundMenu;

    /**
     * Takes every view positionally, and many neighbouring parameters share a type. Swapping two
     * AppCompatTextView arguments, for example tv1 and tv2, would still compile but bind the wrong
     * views. The order here must stay matched to the call at the end of bind.
     */
    private ActivityBookDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull DownloadProgressButton btnReadStudent,
            @NonNull DownloadProgressButton btnReadTeacher,
            @NonNull ConstraintLayout clActivity, @NonNull ConstraintLayout clAi,
            @NonNull ConstraintLayout clBook, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clDesc, @NonNull ConstraintLayout clQuestion,
            @NonNull ConstraintLayout clRecommend, @NonNull ConstraintLayout clSound,
            @NonNull ConstraintLayout clSoundList, @NonNull AppCompatImageView ivActivityPlayCount,
            @NonNull AppCompatImageView ivAi, @NonNull ShapeImageView ivBook,
            @NonNull ShapeImageView ivCollect, @NonNull AppCompatImageView ivFrontActivity,
            @NonNull AppCompatImageView ivSoundMenu, @NonNull ShapeImageView ivSoundPlay,
            @NonNull AppCompatImageView ivSoundPlaying, @NonNull LayoutLoadingBinding layoutLoading,
            @NonNull RecyclerView rvRecommend, @NonNull ShapeRecyclerView rvSoundList,
            @NonNull ShadowLayout slBook, @NonNull NestedScrollView sv, @NonNull LayoutTopBinding top,
            @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
            @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4,
            @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tvActivityCount,
            @NonNull ShapeTextView tvActivityIng, @NonNull AppCompatTextView tvActivityPlayCount,
            @NonNull AppCompatTextView tvActivitySchoolGradeClass,
            @NonNull AppCompatTextView tvActivityTitle, @NonNull AppCompatTextView tvAi,
            @NonNull AppCompatTextView tvAiS, @NonNull AppCompatTextView tvAuthor,
            @NonNull AppCompatTextView tvBook, @NonNull AppCompatTextView tvBookPlaceHolder,
            @NonNull ShapeTextView tvCollect, @NonNull AppCompatTextView tvDate,
            @NonNull ExpandView tvDesc, @NonNull AppCompatTextView tvHouse,
            @NonNull ShapeTextView tvOb, @NonNull AppCompatTextView tvReader,
            @NonNull AppCompatTextView tvReaderS, @NonNull AppCompatTextView tvReadingNum,
            @NonNull AppCompatTextView tvReadingNumS, @NonNull ShapeTextView tvRecentDay,
            @NonNull MarqueeTextView tvSound, @NonNull AppCompatTextView tvSoundCount,
            @NonNull AppCompatTextView tvSoundList, @NonNull AppCompatTextView tvSoundListS,
            @NonNull AppCompatTextView tvSoundPosition, @NonNull ShapeTextView tvSub,
            @NonNull ShapeView vActivity, @NonNull View vCollect, @NonNull View vReader,
            @NonNull View vReadingNum, @NonNull ShapeView vSound, @NonNull View vSoundList,
            @NonNull View vSoundListBg, @NonNull View vSoundListLine, @NonNull View vSoundMenu) {
        // No null checks happen here. The @NonNull annotations do not enforce anything at run
        // time. Nulls are kept out only because bind returns before reaching this constructor
        // whenever a lookup fails.
        this.rootView = rootView;
        this.btnReadStudent = btnReadStudent;
        this.btnReadTeacher = btnReadTeacher;
        this.clActivity = clActivity;
        this.clAi = clAi;
        this.clBook = clBook;
        this.clBottom = clBottom;
        this.clDesc = clDesc;
        this.clQuestion = clQuestion;
        this.clRecommend = clRecommend;
        this.clSound = clSound;
        this.clSoundList = clSoundList;
        this.ivActivityPlayCount = ivActivityPlayCount;
        this.ivAi = ivAi;
        this.ivBook = ivBook;
        this.ivCollect = ivCollect;
        this.ivFrontActivity = ivFrontActivity;
        this.ivSoundMenu = ivSoundMenu;
        this.ivSoundPlay = ivSoundPlay;
        this.ivSoundPlaying = ivSoundPlaying;
        this.layoutLoading = layoutLoading;
        this.rvRecommend = rvRecommend;
        this.rvSoundList = rvSoundList;
        this.slBook = slBook;
        this.sv = sv;
        this.top = top;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tvActivityCount = tvActivityCount;
        this.tvActivityIng = tvActivityIng;
        this.tvActivityPlayCount = tvActivityPlayCount;
        this.tvActivitySchoolGradeClass = tvActivitySchoolGradeClass;
        this.tvActivityTitle = tvActivityTitle;
        this.tvAi = tvAi;
        this.tvAiS = tvAiS;
        this.tvAuthor = tvAuthor;
        this.tvBook = tvBook;
        this.tvBookPlaceHolder = tvBookPlaceHolder;
        this.tvCollect = tvCollect;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvHouse = tvHouse;
        this.tvOb = tvOb;
        this.tvReader = tvReader;
        this.tvReaderS = tvReaderS;
        this.tvReadingNum = tvReadingNum;
        this.tvReadingNumS = tvReadingNumS;
        this.tvRecentDay = tvRecentDay;
        this.tvSound = tvSound;
        this.tvSoundCount = tvSoundCount;
        this.tvSoundList = tvSoundList;
        this.tvSoundListS = tvSoundListS;
        this.tvSoundPosition = tvSoundPosition;
        this.tvSub = tvSub;
        this.vActivity = vActivity;
        this.vCollect = vCollect;
        this.vReader = vReader;
        this.vReadingNum = vReadingNum;
        this.vSound = vSound;
        this.vSoundList = vSoundList;
        this.vSoundListBg = vSoundListBg;
        this.vSoundListLine = vSoundListLine;
        this.vSoundMenu = vSoundMenu;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type. Callers
     * holding this class get the layout type without casting, while callers using the interface
     * still see a View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Because LayoutInflater has no parent from which
     * to build layout params for the root, the root's own layout_width and layout_height are not
     * applied until whoever adds it to a container supplies params.
     */
    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
     * When it is false, parent only serves to give the inflated root its layout params.
     */
    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater. With true, inflate would return the parent
        // instead of the inflated root, and bind would then look for these ids under the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
        // Attaches by hand after inflation, so the root still gets layout params from parent while
        // the method keeps a reference to the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated root, not the parent, whether or not the root was attached.
        return bind(root);
    }

    /**
     * Accepts an already inflated tree whose top view is this layout's ConstraintLayout root. If
     * it is not, every lookup can still succeed, but the cast in the final return throws a
     * ClassCastException. A missing child view instead ends in the NullPointerException below, and
     * nothing is returned in either case.
     */
    @NonNull
    public static ActivityBookDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The labeled block is the only route to the throw. Each failed lookup breaks out of the
        // block, skipping the return, with id still holding the value of that lookup. Lookups
        // after the failing one never run.
        missingId: {
            // Lookups run in this fixed order, so only the first absent id is reported. For
            // example, if both btn_read_student and tv_sub are missing, the message names
            // btn_read_student alone, and tv_sub surfaces only after that one is restored.
            id = R.id.btn_read_student;
            // findChildViewById is generic in its return type, so assigning its result to
            // DownloadProgressButton inserts a cast. A view of another class under this id fails
            // with ClassCastException here, not with the missing-view exception.
            DownloadProgressButton btnReadStudent = ViewBindings.findChildViewById(rootView, id);
            if (btnReadStudent == null) {
                break missingId;
            }

            id = R.id.btn_read_teacher;
            DownloadProgressButton btnReadTeacher = ViewBindings.findChildViewById(rootView, id);
            if (btnReadTeacher == null) {
                break missingId;
            }

            id = R.id.cl_activity;
            ConstraintLayout clActivity = ViewBindings.findChildViewById(rootView, id);
            if (clActivity == null) {
                break missingId;
            }

            id = R.id.cl_ai;
            ConstraintLayout clAi = ViewBindings.findChildViewById(rootView, id);
            if (clAi == null) {
                break missingId;
            }

            id = R.id.cl_book;
            ConstraintLayout clBook = ViewBindings.findChildViewById(rootView, id);
            if (clBook == null) {
                break missingId;
            }

            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_desc;
            ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
            if (clDesc == null) {
                break missingId;
            }

            id = R.id.cl_question;
            ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
            if (clQuestion == null) {
                break missingId;
            }

            id = R.id.cl_recommend;
            ConstraintLayout clRecommend = ViewBindings.findChildViewById(rootView, id);
            if (clRecommend == null) {
                break missingId;
            }

            id = R.id.cl_sound;
            ConstraintLayout clSound = ViewBindings.findChildViewById(rootView, id);
            if (clSound == null) {
                break missingId;
            }

            id = R.id.cl_sound_list;
            ConstraintLayout clSoundList = ViewBindings.findChildViewById(rootView, id);
            if (clSoundList == null) {
                break missingId;
            }

            // From here the pattern repeats unchanged for each id: set id, look the view up, and
            // break out of the block on null. A new required view needs all three steps, plus a
            // field, a constructor parameter and an argument in the final call.
            id = R.id.iv_activity_play_count;
            AppCompatImageView ivActivityPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityPlayCount == null) {
                break missingId;
            }

            id = R.id.iv_ai;
            AppCompatImageView ivAi = ViewBindings.findChildViewById(rootView, id);
            if (ivAi == null) {
                break missingId;
            }

            id = R.id.iv_book;
            ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
            if (ivBook == null) {
                break missingId;
            }

            id = R.id.iv_collect;
            ShapeImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.iv_front_activity;
            AppCompatImageView ivFrontActivity = ViewBindings.findChildViewById(rootView, id);
            if (ivFrontActivity == null) {
                break missingId;
            }

            id = R.id.iv_sound_menu;
            AppCompatImageView ivSoundMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivSoundMenu == null) {
                break missingId;
            }

            id = R.id.iv_sound_play;
            ShapeImageView ivSoundPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivSoundPlay == null) {
                break missingId;
            }

            id = R.id.iv_sound_playing;
            AppCompatImageView ivSoundPlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivSoundPlaying == null) {
                break missingId;
            }

            // Looked up as plain View because only the nested binding's bind needs it. The nested
            // binding then resolves the views inside the include on its own.
            id = R.id.layout_loading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            // Built only after the null check above, so the nested bind is never handed null from
            // this method.
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.rv_recommend;
            RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommend == null) {
                break missingId;
            }

            // rvSoundList is declared as ShapeRecyclerView while rvRecommend above is a plain
            // RecyclerView. Each layout element must match its own declared class.
            id = R.id.rv_sound_list;
            ShapeRecyclerView rvSoundList = ViewBindings.findChildViewById(rootView, id);
            if (rvSoundList == null) {
                break missingId;
            }

            id = R.id.sl_book;
            // ShadowLayout comes from an imported library. The same generic cast rule applies, so
            // the view under sl_book must be of that class.
            ShadowLayout slBook = ViewBindings.findChildViewById(rootView, id);
            if (slBook == null) {
                break missingId;
            }

            id = R.id.sv;
            NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            // Handled like layout_loading: found as a View, null-checked, then wrapped by
            // LayoutTopBinding.bind.
            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            // The local is named binding_top to keep it apart from the raw view local top. It is
            // the nested binding, not the view, that reaches the constructor.
            LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

            id = R.id.tv_1;
            AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_3;
            AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_4;
            AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv_5;
            AppCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv_activity_count;
            AppCompatTextView tvActivityCount = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityCount == null) {
                break missingId;
            }

            id = R.id.tv_activity_ing;
            ShapeTextView tvActivityIng = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityIng == null) {
                break missingId;
            }

            id = R.id.tv_activity_play_count;
            AppCompatTextView tvActivityPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityPlayCount == null) {
                break missingId;
            }

            id = R.id.tv_activity_school_grade_class;
            AppCompatTextView tvActivitySchoolGradeClass = ViewBindings.findChildViewById(rootView, id);
            if (tvActivitySchoolGradeClass == null) {
                break missingId;
            }

            id = R.id.tv_activity_title;
            AppCompatTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTitle == null) {
                break missingId;
            }

            id = R.id.tv_ai;
            AppCompatTextView tvAi = ViewBindings.findChildViewById(rootView, id);
            if (tvAi == null) {
                break missingId;
            }

            id = R.id.tv_ai_s;
            AppCompatTextView tvAiS = ViewBindings.findChildViewById(rootView, id);
            if (tvAiS == null) {
                break missingId;
            }

            id = R.id.tv_author;
            AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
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

            id = R.id.tv_collect;
            ShapeTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tv_date;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Even though the id starts with tv_, the declared type here is ExpandView, and the
            // view under tv_desc must be that class.
            id = R.id.tv_desc;
            ExpandView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_house;
            AppCompatTextView tvHouse = ViewBindings.findChildViewById(rootView, id);
            if (tvHouse == null) {
                break missingId;
            }

            id = R.id.tv_ob;
            ShapeTextView tvOb = ViewBindings.findChildViewById(rootView, id);
            if (tvOb == null) {
                break missingId;
            }

            id = R.id.tv_reader;
            AppCompatTextView tvReader = ViewBindings.findChildViewById(rootView, id);
            if (tvReader == null) {
                break missingId;
            }

            id = R.id.tv_reader_s;
            AppCompatTextView tvReaderS = ViewBindings.findChildViewById(rootView, id);
            if (tvReaderS == null) {
                break missingId;
            }

            id = R.id.tv_reading_num;
            AppCompatTextView tvReadingNum = ViewBindings.findChildViewById(rootView, id);
            if (tvReadingNum == null) {
                break missingId;
            }

            id = R.id.tv_reading_num_s;
            AppCompatTextView tvReadingNumS = ViewBindings.findChildViewById(rootView, id);
            if (tvReadingNumS == null) {
                break missingId;
            }

            id = R.id.tv_recent_day;
            ShapeTextView tvRecentDay = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentDay == null) {
                break missingId;
            }

            // The view under tv_sound must be a MarqueeTextView, not merely a text view, for the
            // generic cast to pass.
            id = R.id.tv_sound;
            MarqueeTextView tvSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSound == null) {
                break missingId;
            }

            id = R.id.tv_sound_count;
            AppCompatTextView tvSoundCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundCount == null) {
                break missingId;
            }

            id = R.id.tv_sound_list;
            AppCompatTextView tvSoundList = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundList == null) {
                break missingId;
            }

            id = R.id.tv_sound_list_s;
            AppCompatTextView tvSoundListS = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundListS == null) {
                break missingId;
            }

            id = R.id.tv_sound_position;
            AppCompatTextView tvSoundPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundPosition == null) {
                break missingId;
            }

            id = R.id.tv_sub;
            ShapeTextView tvSub = ViewBindings.findChildViewById(rootView, id);
            if (tvSub == null) {
                break missingId;
            }

            // vActivity and vSound use ShapeView, while the other v_ ids below accept any View.
            id = R.id.v_activity;
            ShapeView vActivity = ViewBindings.findChildViewById(rootView, id);
            if (vActivity == null) {
                break missingId;
            }

            id = R.id.v_collect;
            View vCollect = ViewBindings.findChildViewById(rootView, id);
            if (vCollect == null) {
                break missingId;
            }

            id = R.id.v_reader;
            View vReader = ViewBindings.findChildViewById(rootView, id);
            if (vReader == null) {
                break missingId;
            }

            id = R.id.v_reading_num;
            View vReadingNum = ViewBindings.findChildViewById(rootView, id);
            if (vReadingNum == null) {
                break missingId;
            }

            id = R.id.v_sound;
            ShapeView vSound = ViewBindings.findChildViewById(rootView, id);
            if (vSound == null) {
                break missingId;
            }

            id = R.id.v_sound_list;
            View vSoundList = ViewBindings.findChildViewById(rootView, id);
            if (vSoundList == null) {
                break missingId;
            }

            id = R.id.v_sound_list_bg;
            View vSoundListBg = ViewBindings.findChildViewById(rootView, id);
            if (vSoundListBg == null) {
                break missingId;
            }

            id = R.id.v_sound_list_line;
            View vSoundListLine = ViewBindings.findChildViewById(rootView, id);
            if (vSoundListLine == null) {
                break missingId;
            }

            // This is the last required lookup. Passing it means every id in the block resolved,
            // and control falls through to the return.
            id = R.id.v_sound_menu;
            View vSoundMenu = ViewBindings.findChildViewById(rootView, id);
            if (vSoundMenu == null) {
                break missingId;
            }

            // The only exit that yields a binding. rootView is cast here, after all lookups, so a
            // non-ConstraintLayout root is noticed only when every child was found. Nested
            // bindings are passed in place of their raw views, and the argument order must match
            // the constructor's parameter order.
            return new ActivityBookDetailBinding((ConstraintLayout) rootView, btnReadStudent,
                    btnReadTeacher, clActivity, clAi, clBook, clBottom, clDesc, clQuestion,
                    clRecommend, clSound, clSoundList, ivActivityPlayCount, ivAi, ivBook, ivCollect,
                    ivFrontActivity, ivSoundMenu, ivSoundPlay, ivSoundPlaying, binding_layoutLoading,
                    rvRecommend, rvSoundList, slBook, sv, binding_top, tv1, tv2, tv3, tv4, tv5,
                    tvActivityCount, tvActivityIng, tvActivityPlayCount, tvActivitySchoolGradeClass,
                    tvActivityTitle, tvAi, tvAiS, tvAuthor, tvBook, tvBookPlaceHolder, tvCollect,
                    tvDate, tvDesc, tvHouse, tvOb, tvReader, tvReaderS, tvReadingNum, tvReadingNumS,
                    tvRecentDay, tvSound, tvSoundCount, tvSoundList, tvSoundListS, tvSoundPosition,
                    tvSub, vActivity, vCollect, vReader, vReadingNum, vSound, vSoundList,
                    vSoundListBg, vSoundListLine, vSoundMenu);
        }
        // id is always an R.id value of this app here, so it resolves to a full resource name. For
        // example, a missing tv_sub yields "com.weldaro.readbook:id/tv_sub".
        String missingId = rootView.getResources().getResourceName(id);
        // The local missingId can share its name with the label because Java keeps labels in a
        // separate namespace from variables. The thrown message is the fixed prefix joined to the
        // full resource name. For a missing tv_1 it ends with ":id/tv_1". Callers get an exception
        // rather than a null or partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
