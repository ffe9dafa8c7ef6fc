/*
 * Binds the item_teacher_wbrc_detail_unit_detail2 layout, a ShadowLayout root holding three named
 * views, to final fields. Both inflate overloads end in bind. bind checks the three ids in order
 * and either builds the binding or throws, naming the first one absent.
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
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ItemTeacherWbrcDetailUnitDetail2Binding implements ViewBinding {
    /**
     * Set from a cast in bind, so the layout root must be a ShadowLayout or binding throws
     * ClassCastException.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ShapeConstraintLayout sclWbrcUnit;

    @NonNull
    public final ShapeTextView tvWbrcUnitNum;

    @NonNull
    public final AppCompatTextView tvWbrcUnitTitle;

    private ItemTeacherWbrcDetailUnitDetail2Binding(@NonNull ShadowLayout rootView,
            @NonNull ShapeConstraintLayout sclWbrcUnit, @NonNull ShapeTextView tvWbrcUnitNum,
            @NonNull AppCompatTextView tvWbrcUnitTitle) {
        this.rootView = rootView;
        this.sclWbrcUnit = sclWbrcUnit;
        this.tvWbrcUnitNum = tvWbrcUnitNum;
        this.tvWbrcUnitTitle = tvWbrcUnitTitle;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false gives a detached root with no layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetail2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params. Attaching is done by hand below and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_teacher_wbrc_detail_unit_detail2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeacherWbrcDetailUnitDetail2Binding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // With scl_wbrc_unit found and tv_wbrc_unit_num missing, id still holds tv_wbrc_unit_num
        // at the break. That name goes into the exception, and tv_wbrc_unit_title is never looked
        // up.
        missingId: {
            id = R.id.scl_wbrc_unit;
            ShapeConstraintLayout sclWbrcUnit = ViewBindings.findChildViewById(rootView, id);
            if (sclWbrcUnit == null) {
                break missingId;
            }

            id = R.id.tv_wbrc_unit_num;
            ShapeTextView tvWbrcUnitNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWbrcUnitNum == null) {
                break missingId;
            }

            id = R.id.tv_wbrc_unit_title;
            AppCompatTextView tvWbrcUnitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWbrcUnitTitle == null) {
                break missingId;
            }

            return new ItemTeacherWbrcDetailUnitDetail2Binding((ShadowLayout) rootView, sclWbrcUnit, tvWbrcUnitNum, tvWbrcUnitTitle);
        }
        // Resolves the numeric id to its resource name so the error says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
