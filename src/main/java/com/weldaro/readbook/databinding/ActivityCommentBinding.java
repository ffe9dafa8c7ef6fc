/*
 * Binds the comment screen: a list with an included empty layout, an included top bar, two inner
 * ConstraintLayouts, an edit text, several text views and two plain views, all under a
 * ConstraintLayout root. inflate builds the tree detached, adds it to the parent only when asked,
 * and then calls bind. bind performs twelve ID lookups and builds the two nested bindings,
 * throwing a NullPointerException that names any missing ID. The layout field is the root itself,
 * not a looked-up child.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;

// view binding class for activity_comment.xml
public final class ActivityCommentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * clDialog and clInput are inner ConstraintLayouts found by ID, separate from the root.
     */
    public final ConstraintLayout clDialog;
    public final ConstraintLayout clInput;
    public final AppCompatEditText etDialog;
    public final ShapeImageView ivUserInput;
    /**
     * Refers to the same object as rootView, so layout and getRoot return one instance.
     */
    public final ConstraintLayout layout;
    /**
     * Nested binding for the included empty layout, created from the view found under
     * layout_empty.
     */
    public final LayoutEmptyBinding layoutEmpty;
    public final RecyclerView rv;
    public final LayoutTopBinding top;
    public final AppCompatTextView tvDialog;
    public final AppCompatTextView tvSubmit;
    public final ShapeTextView tvUserInput;
    /**
     * vDialog and vLine are typed only as View, so bind just checks that they exist, with no class
     * cast that could fail.
     */
    public final View vDialog;
    public final View vLine;

    private ActivityCommentBinding(
            ConstraintLayout rootView,
            ConstraintLayout clDialog, ConstraintLayout clInput,
            AppCompatEditText etDialog, ShapeImageView ivUserInput,
            ConstraintLayout layout, LayoutEmptyBinding layoutEmpty,
            RecyclerView rv, LayoutTopBinding top,
            AppCompatTextView tvDialog, AppCompatTextView tvSubmit,
            ShapeTextView tvUserInput, View vDialog, View vLine
    ) {
        super();
        this.rootView = rootView;
        this.clDialog = clDialog;
        this.clInput = clInput;
        this.etDialog = etDialog;
        this.ivUserInput = ivUserInput;
        this.layout = layout;
        this.layoutEmpty = layoutEmpty;
        this.rv = rv;
        this.top = top;
        this.tvDialog = tvDialog;
        this.tvSubmit = tvSubmit;
        this.tvUserInput = tvUserInput;
        this.vDialog = vDialog;
        this.vLine = vLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // inflate layout
    public static ActivityCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run top to bottom and stop at the first missing ID; nothing is stored until the
     * constructor call at the end.
     */
    public static ActivityCommentBinding bind(View view) {
        int id = R.id.cl_dialog;
        ConstraintLayout clDialog = ViewBindings.findChildViewById(view, id);
        if (clDialog == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.cl_input;
        ConstraintLayout clInput = ViewBindings.findChildViewById(view, id);
        if (clInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.et_dialog;
        // The generic lookup casts to AppCompatEditText, so a view of another class under
        // et_dialog throws ClassCastException.
        AppCompatEditText etDialog = ViewBindings.findChildViewById(view, id);
        if (etDialog == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.iv_user_input;
        ShapeImageView ivUserInput = ViewBindings.findChildViewById(view, id);
        if (ivUserInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast partway through the lookups: a root of another class throws
        // ClassCastException here, before the remaining IDs are searched.
        ConstraintLayout layout = (ConstraintLayout) view;
        id = R.id.layout_empty;
        View layoutEmptyView = ViewBindings.findChildViewById(view, id);
        if (layoutEmptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutEmptyBinding layoutEmpty = LayoutEmptyBinding.bind(layoutEmptyView);
        id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(view, id);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.top;
        View topView = ViewBindings.findChildViewById(view, id);
        if (topView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutTopBinding top = LayoutTopBinding.bind(topView);
        id = R.id.tv_dialog;
        AppCompatTextView tvDialog = ViewBindings.findChildViewById(view, id);
        if (tvDialog == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_submit;
        AppCompatTextView tvSubmit = ViewBindings.findChildViewById(view, id);
        if (tvSubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_user_input;
        // tvUserInput is a custom ShapeTextView, not an AppCompatTextView like the other text
        // fields.
        ShapeTextView tvUserInput = ViewBindings.findChildViewById(view, id);
        if (tvUserInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.v_dialog;
        View vDialog = ViewBindings.findChildViewById(view, id);
        if (vDialog == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.v_line;
        View vLine = ViewBindings.findChildViewById(view, id);
        if (vLine == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast again for rootView, the same object already held in layout.
        return new ActivityCommentBinding(
                (ConstraintLayout) view,
                clDialog, clInput,
                etDialog, ivUserInput,
                layout, layoutEmpty,
                rv, top,
                tvDialog, tvSubmit,
                tvUserInput, vDialog, vLine
        );
    }
}
