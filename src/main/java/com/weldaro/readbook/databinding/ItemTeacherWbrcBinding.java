/*
 * Inflates the item_teacher_wbrc layout and keeps typed references to its seven named child views
 * beside the ConstraintLayout root, so callers reach those views through fields instead of
 * repeated id lookups. Both inflate overloads lead into bind. bind looks up every child by id and
 * either builds the binding or throws, naming the first missing id. The fields are final and set
 * once in the private constructor, so an instance always refers to the view tree it was built
 * from.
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
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ItemTeacherWbrcBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, so a layout whose root
     * is another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeConstraintLayout clTeaBook;

    @NonNull
    public final ShapeImageView ivBook;

    @NonNull
    public final AppCompatImageView ivRecommended;

    @NonNull
    public final ShadowLayout slBook;

    @NonNull
    public final AppCompatTextView tvBook;

    @NonNull
    public final AppCompatTextView tvCourseLevel;

    @NonNull
    public final ShapeTextView tvViewReport;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private ItemTeacherWbrcBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeConstraintLayout clTeaBook,
            @NonNull ShapeImageView ivBook, @NonNull AppCompatImageView ivRecommended,
            @NonNull ShadowLayout slBook, @NonNull AppCompatTextView tvBook,
            @NonNull AppCompatTextView tvCourseLevel, @NonNull ShapeTextView tvViewReport) {
        this.rootView = rootView;
        this.clTeaBook = clTeaBook;
        this.ivBook = ivBook;
        this.ivRecommended = ivRecommended;
        this.slBook = slBook;
        this.tvBook = tvBook;
        this.tvCourseLevel = tvCourseLevel;
        this.tvViewReport = tvViewReport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeacherWbrcBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without layout params from a container and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeacherWbrcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root from it, but
        // attaching is always left to the next step. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_teacher_wbrc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeacherWbrcBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each step sets id before its lookup, so breaking out leaves id holding the view that was
        // not found. The lookups run in field order. With cl_tea_book present and iv_book absent,
        // the exception names iv_book and the later five views are never searched.
        missingId: {
            id = R.id.cl_tea_book;
            ShapeConstraintLayout clTeaBook = ViewBindings.findChildViewById(rootView, id);
            if (clTeaBook == null) {
                break missingId;
            }

            id = R.id.iv_book;
            ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
            if (ivBook == null) {
                break missingId;
            }

            id = R.id.iv_recommended;
            AppCompatImageView ivRecommended = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommended == null) {
                break missingId;
            }

            id = R.id.sl_book;
            ShadowLayout slBook = ViewBindings.findChildViewById(rootView, id);
            if (slBook == null) {
                break missingId;
            }

            id = R.id.tv_book;
            AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
            if (tvBook == null) {
                break missingId;
            }

            id = R.id.tv_course_level;
            AppCompatTextView tvCourseLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseLevel == null) {
                break missingId;
            }

            id = R.id.tv_view_report;
            ShapeTextView tvViewReport = ViewBindings.findChildViewById(rootView, id);
            if (tvViewReport == null) {
                break missingId;
            }

            return new ItemTeacherWbrcBinding((ConstraintLayout) rootView, clTeaBook, ivBook,
                    ivRecommended, slBook, tvBook, tvCourseLevel, tvViewReport);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
