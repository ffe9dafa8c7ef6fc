/*
 * Binds the item_teacher_wbrc_detail_unit_detail_students layout, a ConstraintLayout root with two
 * named child views, to final fields. inflate always ends in bind, which finds both views by id
 * and throws naming whichever one is missing first.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class ItemTeacherWbrcDetailUnitDetailStudentsBinding implements ViewBinding {
    /**
     * Obtained by a cast in bind, so the layout root must be a ConstraintLayout or binding throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeImageView iv;

    @NonNull
    public final AppCompatTextView tv;

    private ItemTeacherWbrcDetailUnitDetailStudentsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeImageView iv, @NonNull AppCompatTextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailStudentsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no container, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailStudentsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView call below, so parent may be null only when
        // attachToParent is false.
        View root = inflater
                .inflate(R.layout.item_teacher_wbrc_detail_unit_detail_students, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailStudentsBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // id is set before each lookup so that it names the missing view at the break. If both
        // views are absent, only iv is reported, because the search stops at the first failure.
        missingId: {
            id = R.id.iv;
            ShapeImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv;
            AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            return new ItemTeacherWbrcDetailUnitDetailStudentsBinding((ConstraintLayout) rootView,
                    iv, tv);
        }
        // getResourceName gives the readable name of that id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
