/*
 * Holds typed references to the views of the activity_teacher layout, so callers can reach each
 * one without looking it up again. The inflate methods build the view tree from that layout
 * resource and pass its top view to bind. bind looks up every required child by ID, wraps each
 * included sub-layout in its own binding object, and passes everything to the private constructor,
 * which stores it all in final fields. The top view must be a SwipeRefreshLayout; it is returned
 * by getRoot and is also exposed as srl. If a required child is absent, bind stops at the first
 * missing one in lookup order and throws with that view's resource name.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeRecyclerView;
import com.lihang.ShadowLayout;

/**
 * An instance is a fixed snapshot of one inflated tree: every field is final and set once, so if
 * the views are inflated again, a new binding must be created through inflate or bind rather than
 * reusing this one.
 */
public final class ActivityTeacherBinding implements ViewBinding {
    /**
     * Top of the bound tree, kept private and exposed through getRoot; bind passes the same object
     * as srl, so rootView and srl always refer to one view.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout clClassTask;

    @NonNull
    public final ConstraintLayout clFocusOn;

    @NonNull
    public final ConstraintLayout clFocusOnMore;

    @NonNull
    public final ConstraintLayout clFocusOnStuMore;

    @NonNull
    public final ConstraintLayout clHongRecommend;

    @NonNull
    public final ConstraintLayout clViewAllBookMore;

    @NonNull
    public final AppCompatImageView ivClass;

    @NonNull
    public final AppCompatImageView ivEBookReading;

    @NonNull
    public final AppCompatImageView ivFocusFront;

    @NonNull
    public final AppCompatImageView ivFocusStuFront;

    @NonNull
    public final AppCompatImageView ivFront;

    @NonNull
    public final ShapeImageView ivUser;

    @NonNull
    public final AppCompatImageView ivWbr;

    @NonNull
    public final AppCompatImageView ivWbrcFront;

    /**
     * Binding for an included sub-layout rather than a raw view; its own bind has already checked
     * that sub-layout's required children by the time this object exists.
     */
    @NonNull
    public final LayoutEmptyNewBinding layoutEmptyNew;

    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    /**
     * One of five fields of the same LayoutTitleBinding type, each wrapping the view found under
     * its own ID, so text or listeners set through one title binding do not affect the other four.
     */
    @NonNull
    public final LayoutTitleBinding layoutTitleClassData;

    @NonNull
    public final LayoutTitleBinding layoutTitleClassTask;

    @NonNull
    public final LayoutTitleBinding layoutTitleFocusOn;

    @NonNull
    public final LayoutTitleBinding layoutTitleHongRecommend;

    @NonNull
    public final LayoutTitleBinding layoutTitleOther;

    @NonNull
    public final LinearLayoutCompat llClassManage;

    @NonNull
    public final LinearLayoutCompat llClassReport;

    @NonNull
    public final LinearLayoutCompat llEBookSelfReading;

    @NonNull
    public final LinearLayoutCompat llEmpty2;

    @NonNull
    public final LinearLayoutCompat llPblProject;

    @NonNull
    public final LinearLayoutCompat llSchoolReport;

    @NonNull
    public final LinearLayoutCompat llStudentPreview;

    /**
     * Declared as ShapeRecyclerView from the app's custom view package; the layout must use this
     * class at rv_class, otherwise the assignment in bind fails with ClassCastException rather
     * than the missing-view exception.
     */
    @NonNull
    public final ShapeRecyclerView rvClass;

    @NonNull
    public final RecyclerView rvWbrc;

    @NonNull
    public final ShadowLayout slClassData;

    /**
     * Typed LinearLayoutCompat, unlike slEBookReading2 and the other sl-prefixed fields, which are
     * ShadowLayout; each field's type follows the element in the layout, not the prefix of its
     * name.
     */
    @NonNull
    public final LinearLayoutCompat slEBookReading;

    @NonNull
    public final ShadowLayout slEBookReading2;

    @NonNull
    public final ShadowLayout slOther;

    @NonNull
    public final ShadowLayout slUser;

    @NonNull
    public final ShadowLayout slWbr;

    /**
     * Same object as rootView; bind casts the root instead of searching for it, because
     * findChildViewById only looks below the view it is given.
     */
    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final NestedScrollView sv;

    @NonNull
    public final TabLayout tlFocusOn;

    @NonNull
    public final AppCompatTextView tvClass;

    @NonNull
    public final AppCompatTextView tvEBookReading;

    @NonNull
    public final AppCompatTextView tvEBookReadingCurrent;

    @NonNull
    public final AppCompatTextView tvEBookReadingFinish;

    /**
     * A ShapeConstraintLayout container despite the tv prefix, so only ViewGroup and
     * ConstraintLayout calls apply here; tvWbrcTitle has the same type.
     */
    @NonNull
    public final ShapeConstraintLayout tvFocusTitle;

    @NonNull
    public final AppCompatTextView tvUser;

    @NonNull
    public final AppCompatTextView tvUserInfo;

    @NonNull
    public final AppCompatTextView tvViewAllBook;

    @NonNull
    public final AppCompatTextView tvViewAllFocusOn;

    @NonNull
    public final AppCompatTextView tvViewAllFocusOnStu;

    @NonNull
    public final AppCompatTextView tvWbr;

    @NonNull
    public final AppCompatTextView tvWbrCurrent;

    @NonNull
    public final AppCompatTextView tvWbrFinish;

    @NonNull
    public final AppCompatTextView tvWbrcInfo;

    @NonNull
    public final ShapeConstraintLayout tvWbrcTitle;

    /**
     * Bound to the ID tv_wbrc_title_, which ends in an underscore; the trailing 1 keeps this name
     * apart from tvWbrcTitle, which is bound to tv_wbrc_title.
     */
    @NonNull
    public final AppCompatTextView tvWbrcTitle1;

    /**
     * Held only as a plain View, so callers get generic View operations such as visibility,
     * background or click handling, with no subclass API.
     */
    @NonNull
    public final View vBg;

    @NonNull
    public final View vClass;

    @NonNull
    public final View vClassBg;

    @NonNull
    public final View vTop;

    @NonNull
    public final ViewPager vpFocusOn;

    private ActivityTeacherBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ConstraintLayout clClassTask, @NonNull ConstraintLayout clFocusOn,
            @NonNull ConstraintLayout clFocusOnMore,
            @NonNull ConstraintLayout clFocusOnStuMore,
            @NonNull ConstraintLayout clHongRecommend,
            @NonNull ConstraintLayout clViewAllBookMore, @NonNull AppCompatImageView ivClass,
            @NonNull AppCompatImageView ivEBookReading, @NonNull AppCompatImageView ivFocusFront,
            @NonNull AppCompatImageView ivFocusStuFront, @NonNull AppCompatImageView ivFront,
            @NonNull ShapeImageView ivUser, @NonNull AppCompatImageView ivWbr,
            @NonNull AppCompatImageView ivWbrcFront,
            @NonNull LayoutEmptyNewBinding layoutEmptyNew,
            @NonNull LayoutLoadingBinding layoutLoading,
            @NonNull LayoutTitleBinding layoutTitleClassData,
            @NonNull LayoutTitleBinding layoutTitleClassTask,
            @NonNull LayoutTitleBinding layoutTitleFocusOn,
            @NonNull LayoutTitleBinding layoutTitleHongRecommend,
            @NonNull LayoutTitleBinding layoutTitleOther,
            @NonNull LinearLayoutCompat llClassManage,
            @NonNull LinearLayoutCompat llClassReport,
            @NonNull LinearLayoutCompat llEBookSelfReading,
            @NonNull LinearLayoutCompat llEmpty2, @NonNull LinearLayoutCompat llPblProject,
            @NonNull LinearLayoutCompat llSchoolReport,
            @NonNull LinearLayoutCompat llStudentPreview, @NonNull ShapeRecyclerView rvClass,
            @NonNull RecyclerView rvWbrc, @NonNull ShadowLayout slClassData,
            @NonNull LinearLayoutCompat slEBookReading,
            @NonNull ShadowLayout slEBookReading2, @NonNull ShadowLayout slOther,
            @NonNull ShadowLayout slUser, @NonNull ShadowLayout slWbr,
            @NonNull SwipeRefreshLayout srl, @NonNull NestedScrollView sv,
            @NonNull TabLayout tlFocusOn, @NonNull AppCompatTextView tvClass,
            @NonNull AppCompatTextView tvEBookReading,
            @NonNull AppCompatTextView tvEBookReadingCurrent,
            @NonNull AppCompatTextView tvEBookReadingFinish,
            @NonNull ShapeConstraintLayout tvFocusTitle, @NonNull AppCompatTextView tvUser,
            @NonNull AppCompatTextView tvUserInfo, @NonNull AppCompatTextView tvViewAllBook,
            @NonNull AppCompatTextView tvViewAllFocusOn,
            @NonNull AppCompatTextView tvViewAllFocusOnStu, @NonNull AppCompatTextView tvWbr,
            @NonNull AppCompatTextView tvWbrCurrent, @NonNull AppCompatTextView tvWbrFinish,
            @NonNull AppCompatTextView tvWbrcInfo,
            @NonNull ShapeConstraintLayout tvWbrcTitle,
            @NonNull AppCompatTextView tvWbrcTitle1, @NonNull View vBg, @NonNull View vClass,
            @NonNull View vClassBg, @NonNull View vTop, @NonNull ViewPager vpFocusOn) {
        // Plain one-to-one assignments with no copying or checks; the null checks have already
        // happened in bind.
        this.rootView = rootView;
        this.clClassTask = clClassTask;
        this.clFocusOn = clFocusOn;
        this.clFocusOnMore = clFocusOnMore;
        this.clFocusOnStuMore = clFocusOnStuMore;
        this.clHongRecommend = clHongRecommend;
        this.clViewAllBookMore = clViewAllBookMore;
        this.ivClass = ivClass;
        this.ivEBookReading = ivEBookReading;
        this.ivFocusFront = ivFocusFront;
        this.ivFocusStuFront = ivFocusStuFront;
        this.ivFront = ivFront;
        this.ivUser = ivUser;
        this.ivWbr = ivWbr;
        this.ivWbrcFront = ivWbrcFront;
        this.layoutEmptyNew = layoutEmptyNew;
        this.layoutLoading = layoutLoading;
        this.layoutTitleClassData = layoutTitleClassData;
        this.layoutTitleClassTask = layoutTitleClassTask;
        this.layoutTitleFocusOn = layoutTitleFocusOn;
        this.layoutTitleHongRecommend = layoutTitleHongRecommend;
        this.layoutTitleOther = layoutTitleOther;
        this.llClassManage = llClassManage;
        this.llClassReport = llClassReport;
        this.llEBookSelfReading = llEBookSelfReading;
        this.llEmpty2 = llEmpty2;
        this.llPblProject = llPblProject;
        this.llSchoolReport = llSchoolReport;
        this.llStudentPreview = llStudentPreview;
        this.rvClass = rvClass;
        this.rvWbrc = rvWbrc;
        this.slClassData = slClassData;
        this.slEBookReading = slEBookReading;
        this.slEBookReading2 = slEBookReading2;
        this.slOther = slOther;
        this.slUser = slUser;
        this.slWbr = slWbr;
        this.srl = srl;
        this.sv = sv;
        this.tlFocusOn = tlFocusOn;
        this.tvClass = tvClass;
        this.tvEBookReading = tvEBookReading;
        this.tvEBookReadingCurrent = tvEBookReadingCurrent;
        this.tvEBookReadingFinish = tvEBookReadingFinish;
        this.tvFocusTitle = tvFocusTitle;
        this.tvUser = tvUser;
        this.tvUserInfo = tvUserInfo;
        this.tvViewAllBook = tvViewAllBook;
        this.tvViewAllFocusOn = tvViewAllFocusOn;
        this.tvViewAllFocusOnStu = tvViewAllFocusOnStu;
        this.tvWbr = tvWbr;
        this.tvWbrCurrent = tvWbrCurrent;
        this.tvWbrFinish = tvWbrFinish;
        this.tvWbrcInfo = tvWbrcInfo;
        this.tvWbrcTitle = tvWbrcTitle;
        this.tvWbrcTitle1 = tvWbrcTitle1;
        this.vBg = vBg;
        this.vClass = vClass;
        this.vClassBg = vClassBg;
        this.vTop = vTop;
        this.vpFocusOn = vpFocusOn;
    }

    /**
     * Satisfies the ViewBinding contract with the narrower SwipeRefreshLayout return type, so
     * callers can use refresh-layout methods on the root without a cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach; with a null parent LayoutInflater does not apply the
     * root element's layout_ attributes, so whoever attaches the returned root decides its layout
     * params.
     */
    @NonNull
    public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same as the one-argument form, except that a parent can be given so the root's layout params
     * are resolved against it, and optionally attached.
     */
    @NonNull
    public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. LayoutInflater returns the parent itself when
        // attaching, and bind needs the layout's own top view to cast to SwipeRefreshLayout and to
        // search under; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_teacher, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing, the exception is thrown with
        // root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view inflated from activity_teacher, not only one produced by inflate; the view
     * must be a SwipeRefreshLayout, or the cast further down throws ClassCastException.
     */
    @NonNull
    public static ActivityTeacherBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the resource
        // ID of the lookup that failed, which the error path turns into a name.
        int id;
        // Labeled block used as a single exit: any missing view breaks out past the return
        // statement to the shared throw at the end, instead of repeating the error code at each
        // lookup.
        missingId: {
            // Lookups run in this fixed order and each one sets id first, so when several views
            // are missing, only the earliest in this sequence is reported.
            id = R.id.cl_class_task;
            // findChildViewById searches the descendants of rootView for the ID and returns null
            // when none matches. Its generic result is cast on assignment, so a view of the wrong
            // class throws ClassCastException here rather than taking the null branch.
            ConstraintLayout clClassTask = ViewBindings.findChildViewById(rootView, id);
            if (clClassTask == null) {
                break missingId;
            }

            id = R.id.cl_Focus_on;
            ConstraintLayout clFocusOn = ViewBindings.findChildViewById(rootView, id);
            if (clFocusOn == null) {
                break missingId;
            }

            id = R.id.cl_focusOn_more;
            ConstraintLayout clFocusOnMore = ViewBindings.findChildViewById(rootView, id);
            if (clFocusOnMore == null) {
                break missingId;
            }

            id = R.id.cl_focusOn_stu_more;
            ConstraintLayout clFocusOnStuMore = ViewBindings.findChildViewById(rootView, id);
            if (clFocusOnStuMore == null) {
                break missingId;
            }

            id = R.id.cl_hong_recommend;
            ConstraintLayout clHongRecommend = ViewBindings.findChildViewById(rootView, id);
            if (clHongRecommend == null) {
                break missingId;
            }

            id = R.id.cl_view_all_book_more;
            ConstraintLayout clViewAllBookMore = ViewBindings.findChildViewById(rootView, id);
            if (clViewAllBookMore == null) {
                break missingId;
            }

            id = R.id.iv_class;
            AppCompatImageView ivClass = ViewBindings.findChildViewById(rootView, id);
            if (ivClass == null) {
                break missingId;
            }

            id = R.id.iv_e_book_reading;
            AppCompatImageView ivEBookReading = ViewBindings.findChildViewById(rootView, id);
            if (ivEBookReading == null) {
                break missingId;
            }

            id = R.id.iv_Focus_front;
            AppCompatImageView ivFocusFront = ViewBindings.findChildViewById(rootView, id);
            if (ivFocusFront == null) {
                break missingId;
            }

            id = R.id.iv_Focus_stu_front;
            AppCompatImageView ivFocusStuFront = ViewBindings.findChildViewById(rootView, id);
            if (ivFocusStuFront == null) {
                break missingId;
            }

            id = R.id.iv_front;
            AppCompatImageView ivFront = ViewBindings.findChildViewById(rootView, id);
            if (ivFront == null) {
                break missingId;
            }

            id = R.id.iv_user;
            ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.iv_wbr;
            AppCompatImageView ivWbr = ViewBindings.findChildViewById(rootView, id);
            if (ivWbr == null) {
                break missingId;
            }

            id = R.id.iv_wbrc_front;
            AppCompatImageView ivWbrcFront = ViewBindings.findChildViewById(rootView, id);
            if (ivWbrcFront == null) {
                break missingId;
            }

            id = R.id.layout_empty_new;
            // Included layouts are fetched as plain View, because only their own binding class
            // knows their structure; the null check only confirms that the include is present.
            View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyNew == null) {
                break missingId;
            }
            // The nested bind inspects the included root and can throw its own missing-view
            // exception, naming an ID inside that sub-layout rather than one listed in this
            // method.
            LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

            id = R.id.layout_loading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            // Same pattern as the empty-state include: find the included root, then let
            // LayoutLoadingBinding check and wrap its children.
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.layout_title_class_data;
            View layoutTitleClassData = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleClassData == null) {
                break missingId;
            }
            // Each of the five title includes is bound separately from the same LayoutTitleBinding
            // class, producing five independent binding objects over different views.
            LayoutTitleBinding binding_layoutTitleClassData = LayoutTitleBinding.bind(layoutTitleClassData);

            id = R.id.layout_title_class_task;
            View layoutTitleClassTask = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleClassTask == null) {
                break missingId;
            }
            LayoutTitleBinding binding_layoutTitleClassTask = LayoutTitleBinding.bind(layoutTitleClassTask);

            id = R.id.layout_title_Focus_on;
            View layoutTitleFocusOn = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleFocusOn == null) {
                break missingId;
            }
            LayoutTitleBinding binding_layoutTitleFocusOn = LayoutTitleBinding.bind(layoutTitleFocusOn);

            id = R.id.layout_title_hong_recommend;
            View layoutTitleHongRecommend = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleHongRecommend == null) {
                break missingId;
            }
            LayoutTitleBinding binding_layoutTitleHongRecommend = LayoutTitleBinding.bind(layoutTitleHongRecommend);

            id = R.id.layout_title_other;
            View layoutTitleOther = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleOther == null) {
                break missingId;
            }
            LayoutTitleBinding binding_layoutTitleOther = LayoutTitleBinding.bind(layoutTitleOther);

            id = R.id.ll_class_manage;
            LinearLayoutCompat llClassManage = ViewBindings.findChildViewById(rootView, id);
            if (llClassManage == null) {
                break missingId;
            }

            id = R.id.ll_class_report;
            LinearLayoutCompat llClassReport = ViewBindings.findChildViewById(rootView, id);
            if (llClassReport == null) {
                break missingId;
            }

            id = R.id.ll_e_book_self_reading;
            LinearLayoutCompat llEBookSelfReading = ViewBindings.findChildViewById(rootView, id);
            if (llEBookSelfReading == null) {
                break missingId;
            }

            id = R.id.ll_empty_2;
            LinearLayoutCompat llEmpty2 = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty2 == null) {
                break missingId;
            }

            id = R.id.ll_pbl_project;
            LinearLayoutCompat llPblProject = ViewBindings.findChildViewById(rootView, id);
            if (llPblProject == null) {
                break missingId;
            }

            id = R.id.ll_school_report;
            LinearLayoutCompat llSchoolReport = ViewBindings.findChildViewById(rootView, id);
            if (llSchoolReport == null) {
                break missingId;
            }

            id = R.id.ll_student_preview;
            LinearLayoutCompat llStudentPreview = ViewBindings.findChildViewById(rootView, id);
            if (llStudentPreview == null) {
                break missingId;
            }

            id = R.id.rv_class;
            ShapeRecyclerView rvClass = ViewBindings.findChildViewById(rootView, id);
            if (rvClass == null) {
                break missingId;
            }

            id = R.id.rv_wbrc;
            RecyclerView rvWbrc = ViewBindings.findChildViewById(rootView, id);
            if (rvWbrc == null) {
                break missingId;
            }

            id = R.id.sl_class_data;
            ShadowLayout slClassData = ViewBindings.findChildViewById(rootView, id);
            if (slClassData == null) {
                break missingId;
            }

            id = R.id.sl_e_book_reading;
            LinearLayoutCompat slEBookReading = ViewBindings.findChildViewById(rootView, id);
            if (slEBookReading == null) {
                break missingId;
            }

            id = R.id.sl_e_book_reading2;
            ShadowLayout slEBookReading2 = ViewBindings.findChildViewById(rootView, id);
            if (slEBookReading2 == null) {
                break missingId;
            }

            id = R.id.sl_other;
            ShadowLayout slOther = ViewBindings.findChildViewById(rootView, id);
            if (slOther == null) {
                break missingId;
            }

            id = R.id.sl_user;
            ShadowLayout slUser = ViewBindings.findChildViewById(rootView, id);
            if (slUser == null) {
                break missingId;
            }

            id = R.id.sl_wbr;
            ShadowLayout slWbr = ViewBindings.findChildViewById(rootView, id);
            if (slWbr == null) {
                break missingId;
            }

            // Not looked up and not null-checked: the root itself is the refresh layout, and
            // findChildViewById never returns the view it was called on. If rootView is some other
            // class, this cast throws ClassCastException, but only after all the lookups above
            // have succeeded.
            SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

            id = R.id.sv;
            NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            id = R.id.tl_Focus_on;
            TabLayout tlFocusOn = ViewBindings.findChildViewById(rootView, id);
            if (tlFocusOn == null) {
                break missingId;
            }

            id = R.id.tv_class;
            AppCompatTextView tvClass = ViewBindings.findChildViewById(rootView, id);
            if (tvClass == null) {
                break missingId;
            }

            id = R.id.tv_e_book_reading;
            AppCompatTextView tvEBookReading = ViewBindings.findChildViewById(rootView, id);
            if (tvEBookReading == null) {
                break missingId;
            }

            id = R.id.tv_e_book_reading_current;
            AppCompatTextView tvEBookReadingCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvEBookReadingCurrent == null) {
                break missingId;
            }

            id = R.id.tv_e_book_reading_finish;
            AppCompatTextView tvEBookReadingFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvEBookReadingFinish == null) {
                break missingId;
            }

            id = R.id.tv_Focus_title;
            // The result is assigned to ShapeConstraintLayout, so the view at tv_Focus_title must
            // be that custom container, even though the ID name suggests text.
            ShapeConstraintLayout tvFocusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFocusTitle == null) {
                break missingId;
            }

            id = R.id.tv_user;
            AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            id = R.id.tv_user_info;
            AppCompatTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfo == null) {
                break missingId;
            }

            id = R.id.tv_view_all_book;
            AppCompatTextView tvViewAllBook = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAllBook == null) {
                break missingId;
            }

            id = R.id.tv_view_all_focusOn;
            AppCompatTextView tvViewAllFocusOn = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAllFocusOn == null) {
                break missingId;
            }

            id = R.id.tv_view_all_focusOn_stu;
            AppCompatTextView tvViewAllFocusOnStu = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAllFocusOnStu == null) {
                break missingId;
            }

            id = R.id.tv_wbr;
            AppCompatTextView tvWbr = ViewBindings.findChildViewById(rootView, id);
            if (tvWbr == null) {
                break missingId;
            }

            id = R.id.tv_wbr_current;
            AppCompatTextView tvWbrCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvWbrCurrent == null) {
                break missingId;
            }

            id = R.id.tv_wbr_finish;
            AppCompatTextView tvWbrFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvWbrFinish == null) {
                break missingId;
            }

            id = R.id.tv_wbrc_info;
            AppCompatTextView tvWbrcInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvWbrcInfo == null) {
                break missingId;
            }

            id = R.id.tv_wbrc_title;
            ShapeConstraintLayout tvWbrcTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWbrcTitle == null) {
                break missingId;
            }

            // This ID literally ends with an underscore; renaming it in the layout without
            // updating this lookup would send every bind call down the missing-view path.
            id = R.id.tv_wbrc_title_;
            AppCompatTextView tvWbrcTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvWbrcTitle1 == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.v_class;
            View vClass = ViewBindings.findChildViewById(rootView, id);
            if (vClass == null) {
                break missingId;
            }

            id = R.id.v_class_bg;
            View vClassBg = ViewBindings.findChildViewById(rootView, id);
            if (vClassBg == null) {
                break missingId;
            }

            id = R.id.v_top;
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            id = R.id.vp_Focus_on;
            // Last lookup; reaching the return below means all fifty-eight children and nested
            // bindings were found, plus the root cast.
            ViewPager vpFocusOn = ViewBindings.findChildViewById(rootView, id);
            if (vpFocusOn == null) {
                break missingId;
            }

            // The root is cast to SwipeRefreshLayout again for the rootView parameter; this is the
            // same object as srl, so getRoot() and srl are identical.
            return new ActivityTeacherBinding((SwipeRefreshLayout) rootView, clClassTask, clFocusOn,
                    clFocusOnMore, clFocusOnStuMore, clHongRecommend, clViewAllBookMore, ivClass,
                    ivEBookReading, ivFocusFront, ivFocusStuFront, ivFront, ivUser, ivWbr,
                    ivWbrcFront, binding_layoutEmptyNew, binding_layoutLoading,
                    binding_layoutTitleClassData, binding_layoutTitleClassTask,
                    binding_layoutTitleFocusOn, binding_layoutTitleHongRecommend,
                    binding_layoutTitleOther, llClassManage, llClassReport, llEBookSelfReading,
                    llEmpty2, llPblProject, llSchoolReport, llStudentPreview, rvClass, rvWbrc,
                    slClassData, slEBookReading, slEBookReading2, slOther, slUser, slWbr, srl, sv,
                    tlFocusOn, tvClass, tvEBookReading, tvEBookReadingCurrent, tvEBookReadingFinish,
                    tvFocusTitle, tvUser, tvUserInfo, tvViewAllBook, tvViewAllFocusOn,
                    tvViewAllFocusOnStu, tvWbr, tvWbrCurrent, tvWbrFinish, tvWbrcInfo, tvWbrcTitle,
                    tvWbrcTitle1, vBg, vClass, vClassBg, vTop, vpFocusOn);
        }
        // Reached only through a break from the block above. getResourceName turns the stored
        // integer ID into the package:type/entry form. For example, if tv_user is the first view
        // missing, id still holds R.id.tv_user, the name ends in id/tv_user, and that is what the
        // message reports.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resolved name, so the failure points at the
        // specific layout ID rather than at a later null dereference in calling code.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
