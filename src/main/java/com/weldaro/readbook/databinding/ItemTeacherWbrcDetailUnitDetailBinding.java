/*
 * Binds the item_teacher_wbrc_detail_unit_detail layout to eleven typed fields plus the
 * ShadowLayout root. Both inflate overloads route through bind, which looks up ten child views by
 * id in declaration order and throws NullPointerException naming the first one it cannot find.
 * slUnit is not searched for: bind takes it as the root view itself, so slUnit and getRoot return
 * the same object. The fields are final and set only in the private constructor, which is reached
 * only after every lookup has succeeded.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ItemTeacherWbrcDetailUnitDetailBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ShapeConstraintLayout clUnit;

    @NonNull
    public final AppCompatImageView ivUnitFront;

    @NonNull
    public final AppCompatImageView ivUnitState;

    /**
     * Holds the same instance as rootView, since bind assigns it from the root rather than from a
     * child lookup.
     */
    @NonNull
    public final ShadowLayout slUnit;

    @NonNull
    public final AppCompatTextView tvUnit;

    @NonNull
    public final ShapeTextView tvUnitBtn;

    @NonNull
    public final AppCompatTextView tvUnitFront;

    @NonNull
    public final ShapeTextView tvUnitPosition;

    @NonNull
    public final AppCompatTextView tvUnitState;

    @NonNull
    public final AppCompatTextView tvUnitSub;

    /**
     * Typed as plain View, so callers get only View methods here unless they cast.
     */
    @NonNull
    public final View vUnitFront;

    /**
     * Private so that every instance is built by bind after all lookups have passed.
     */
    private ItemTeacherWbrcDetailUnitDetailBinding(@NonNull ShadowLayout rootView,
            @NonNull ShapeConstraintLayout clUnit, @NonNull AppCompatImageView ivUnitFront,
            @NonNull AppCompatImageView ivUnitState, @NonNull ShadowLayout slUnit,
            @NonNull AppCompatTextView tvUnit, @NonNull ShapeTextView tvUnitBtn,
            @NonNull AppCompatTextView tvUnitFront, @NonNull ShapeTextView tvUnitPosition,
            @NonNull AppCompatTextView tvUnitState, @NonNull AppCompatTextView tvUnitSub,
            @NonNull View vUnitFront) {
        this.rootView = rootView;
        this.clUnit = clUnit;
        this.ivUnitFront = ivUnitFront;
        this.ivUnitState = ivUnitState;
        this.slUnit = slUnit;
        this.tvUnit = tvUnit;
        this.tvUnitBtn = tvUnitBtn;
        this.tvUnitFront = tvUnitFront;
        this.tvUnitPosition = tvUnitPosition;
        this.tvUnitState = tvUnitState;
        this.tvUnitSub = tvUnitSub;
        this.vUnitFront = vUnitFront;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is supplied, so the root is inflated detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation. Attaching happens
        // in the next step, where a null parent with attachToParent true would fail at addView.
        View root = inflater.inflate(R.layout.item_teacher_wbrc_detail_unit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each lookup first stores its id, so a break leaves id naming the missing view. If
        // tv_unit_btn were absent, the first three lookups would pass, id would hold tv_unit_btn
        // at the break, and the later four views would not be searched.
        missingId: {
            id = R.id.cl_unit;
            ShapeConstraintLayout clUnit = ViewBindings.findChildViewById(rootView, id);
            if (clUnit == null) {
                break missingId;
            }

            id = R.id.iv_unit_front;
            AppCompatImageView ivUnitFront = ViewBindings.findChildViewById(rootView, id);
            if (ivUnitFront == null) {
                break missingId;
            }

            id = R.id.iv_unit_state;
            AppCompatImageView ivUnitState = ViewBindings.findChildViewById(rootView, id);
            if (ivUnitState == null) {
                break missingId;
            }

            // slUnit is the root itself. id is not changed here, and because this step cannot
            // break, the leftover id from iv_unit_state is never reported. The cast throws
            // ClassCastException if the root is not a ShadowLayout.
            ShadowLayout slUnit = (ShadowLayout) rootView;

            id = R.id.tv_unit;
            AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_unit_btn;
            ShapeTextView tvUnitBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitBtn == null) {
                break missingId;
            }

            id = R.id.tv_unit_front;
            AppCompatTextView tvUnitFront = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitFront == null) {
                break missingId;
            }

            id = R.id.tv_unit_position;
            ShapeTextView tvUnitPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitPosition == null) {
                break missingId;
            }

            id = R.id.tv_unit_state;
            AppCompatTextView tvUnitState = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitState == null) {
                break missingId;
            }

            id = R.id.tv_unit_sub;
            AppCompatTextView tvUnitSub = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitSub == null) {
                break missingId;
            }

            id = R.id.v_unit_front;
            View vUnitFront = ViewBindings.findChildViewById(rootView, id);
            if (vUnitFront == null) {
                break missingId;
            }

            return new ItemTeacherWbrcDetailUnitDetailBinding((ShadowLayout) rootView, clUnit,
                    ivUnitFront, ivUnitState, slUnit, tvUnit, tvUnitBtn, tvUnitFront,
                    tvUnitPosition, tvUnitState, tvUnitSub, vUnitFront);
        }
        // Converts the failing id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
