/*
 * Binds the activity_class_manage_item layout, whose root is a ShadowLayout from the com.lihang
 * library. inflate with a parent inflates unattached and adds the view only if asked; the
 * one-argument form passes no parent at all. bind then finds four ShapeImageViews, two text views
 * and a ShapeView by ID. It throws a NullPointerException naming the first missing ID, so a built
 * binding never holds a null child.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeView;
import com.lihang.ShadowLayout;

// view binding class for activity_class_manage_item.xml
public final class ActivityClassManageItemBinding implements ViewBinding {
    private final ShadowLayout rootView;
    /**
     * The four image fields share the custom ShapeImageView type; a view of another class under
     * any of these IDs fails the implicit cast inside bind.
     */
    public final ShapeImageView iv;
    public final ShapeImageView ivDelete;
    public final ShapeImageView ivReport;
    public final ShapeImageView ivStudent;
    public final AppCompatTextView tv;
    public final AppCompatTextView tvProgressS;
    /**
     * vMask is a custom ShapeView and, like every other child here, must be present for bind to
     * succeed.
     */
    public final ShapeView vMask;

    private ActivityClassManageItemBinding(
            ShadowLayout rootView,
            ShapeImageView iv, ShapeImageView ivDelete,
            ShapeImageView ivReport, ShapeImageView ivStudent,
            AppCompatTextView tv, AppCompatTextView tvProgressS,
            ShapeView vMask
    ) {
        super();
        this.rootView = rootView;
        this.iv = iv;
        this.ivDelete = ivDelete;
        this.ivReport = ivReport;
        this.ivStudent = ivStudent;
        this.tv = tv;
        this.tvProgressS = tvProgressS;
        this.vMask = vMask;
    }

    @Override
    public ShadowLayout getRoot() {
        return rootView;
    }

    // inflate layout
    public static ActivityClassManageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, since the view is added with
     * parent.addView after an unattached inflate.
     */
    public static ActivityClassManageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_class_manage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs seven lookups in fixed order, and the constructor is called only after all succeed, so
     * no half-filled binding can escape.
     */
    public static ActivityClassManageItemBinding bind(View view) {
        int id = R.id.iv;
        ShapeImageView iv = ViewBindings.findChildViewById(view, id);
        if (iv == null) {
            // getResourceName turns the integer ID back into its resource name so the message
            // shows which view was absent.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.iv_delete;
        ShapeImageView ivDelete = ViewBindings.findChildViewById(view, id);
        if (ivDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.iv_report;
        ShapeImageView ivReport = ViewBindings.findChildViewById(view, id);
        if (ivReport == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.iv_student;
        ShapeImageView ivStudent = ViewBindings.findChildViewById(view, id);
        if (ivStudent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv;
        AppCompatTextView tv = ViewBindings.findChildViewById(view, id);
        if (tv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_progress_s;
        AppCompatTextView tvProgressS = ViewBindings.findChildViewById(view, id);
        if (tvProgressS == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.v_mask;
        ShapeView vMask = ViewBindings.findChildViewById(view, id);
        if (vMask == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root view must itself be a ShadowLayout; any other root class fails this cast.
        return new ActivityClassManageItemBinding(
                (ShadowLayout) view,
                iv, ivDelete,
                ivReport, ivStudent,
                tv, tvProgressS,
                vMask
        );
    }
}
