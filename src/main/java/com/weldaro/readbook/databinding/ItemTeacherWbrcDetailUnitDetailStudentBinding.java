/*
 * Wraps the item_teacher_wbrc_detail_unit_detail_student layout in a binding that holds only its
 * ConstraintLayout root and no child views. As a result, bind does no id lookups and cannot fail
 * because a child is missing.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldaro.readbook.R;

public final class ItemTeacherWbrcDetailUnitDetailStudentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemTeacherWbrcDetailUnitDetailStudentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailStudentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailStudentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the root is added by the
        // addView call below rather than by the inflater.
        View root = inflater
                .inflate(R.layout.item_teacher_wbrc_detail_unit_detail_student, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetailStudentBinding bind(@NonNull View rootView) {
        // Rejects a null root explicitly despite the NonNull annotation. After this check, the
        // only failure left is a ClassCastException when the root is not a ConstraintLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemTeacherWbrcDetailUnitDetailStudentBinding((ConstraintLayout) rootView);
    }
}
