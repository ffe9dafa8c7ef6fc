/*
 * Inflates the item_teacher_wbrc_detail layout, whose root is a ShadowLayout, and exposes its six
 * named child views as final fields. inflate always goes through bind, which looks up each child
 * by id in a fixed order. If a child cannot be found, bind throws NullPointerException naming the
 * first one missing. Only when all six are present does it call the private constructor.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeView;
import com.lihang.ShadowLayout;

public final class ItemTeacherWbrcDetailBinding implements ViewBinding {
    /**
     * Cast from the bound view in bind, so the layout root must be a ShadowLayout or binding fails
     * with ClassCastException.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ShapeImageView iv;

    @NonNull
    public final ShapeImageView ivFront;

    @NonNull
    public final AppCompatTextView tv;

    @NonNull
    public final AppCompatTextView tvProgress;

    @NonNull
    public final AppCompatTextView tvProgressS;

    @NonNull
    public final ShapeView vMask;

    private ItemTeacherWbrcDetailBinding(@NonNull ShadowLayout rootView, @NonNull ShapeImageView iv,
            @NonNull ShapeImageView ivFront, @NonNull AppCompatTextView tv,
            @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvProgressS,
            @NonNull ShapeView vMask) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivFront = ivFront;
        this.tv = tv;
        this.tvProgress = tvProgress;
        this.tvProgressS = tvProgressS;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeacherWbrcDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeacherWbrcDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater. Attaching happens in the following
        // addView call, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_teacher_wbrc_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeacherWbrcDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // id is reassigned before every lookup so that after a break it names the view that was
        // missing. For example, a layout that has iv, iv_front, tv and tv_progress but lacks
        // tv_progress_s stops at that fifth lookup, and v_mask is never searched.
        missingId: {
            id = R.id.iv;
            ShapeImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_front;
            ShapeImageView ivFront = ViewBindings.findChildViewById(rootView, id);
            if (ivFront == null) {
                break missingId;
            }

            id = R.id.tv;
            AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_progress_s;
            AppCompatTextView tvProgressS = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressS == null) {
                break missingId;
            }

            id = R.id.v_mask;
            ShapeView vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            return new ItemTeacherWbrcDetailBinding((ShadowLayout) rootView, iv, ivFront, tv,
                    tvProgress, tvProgressS, vMask);
        }
        // The message carries the resource name of the missing id, in the package:type/entry form
        // that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
