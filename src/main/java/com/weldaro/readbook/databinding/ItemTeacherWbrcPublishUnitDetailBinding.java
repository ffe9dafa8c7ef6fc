/*
 * Wraps the item_teacher_wbrc_publish_unit_detail layout in a binding that keeps only its
 * ConstraintLayout root and looks up no child views.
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

public final class ItemTeacherWbrcPublishUnitDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemTeacherWbrcPublishUnitDetailBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeacherWbrcPublishUnitDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent and false produce a detached root without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeacherWbrcPublishUnitDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the root is attached by the addView
        // call that follows.
        View root = inflater.inflate(R.layout.item_teacher_wbrc_publish_unit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeacherWbrcPublishUnitDetailBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is rootView. Any
        // non-null root that is not a ConstraintLayout fails at the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemTeacherWbrcPublishUnitDetailBinding((ConstraintLayout) rootView);
    }
}
