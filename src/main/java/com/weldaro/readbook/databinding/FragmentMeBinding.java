/*
 * Builds a typed handle on the inflated "me" screen, whose root is a SwipeRefreshLayout. It keeps
 * nine references: header views, a RecyclerView, nested bindings for the empty and loading
 * layouts, and srl, which is the root itself. inflate creates the view tree and passes it to bind,
 * and bind can also wrap a root inflated elsewhere. bind looks up eight children by ID in a fixed
 * order and constructs the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class FragmentMeBinding implements ViewBinding {
    /**
     * Holds the same object as srl. Both are set from the view passed to bind.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppCompatImageView ivTopRight;

    /**
     * These two fields are binding objects for included layouts, built from the include's root
     * view, so their inner views are reached through their own fields.
     */
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final RecyclerView rv;

    /**
     * Not looked up by ID. bind casts the root to SwipeRefreshLayout and stores it here and in
     * rootView.
     */
    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final AppCompatTextView tvTopCenter;

    @NonNull
    public final View vTopBg;

    @NonNull
    public final View vTopRight;

    /**
     * Arguments are matched by position. The View-typed vTopBg and vTopRight, for instance, could
     * be swapped in the call in bind without a compile error.
     */
    private FragmentMeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull AppCompatImageView ivTopRight, @NonNull LayoutEmptyBinding layoutEmpty,
            @NonNull LayoutLoadingBinding layoutLoading, @NonNull ConstraintLayout layoutTop,
            @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl,
            @NonNull AppCompatTextView tvTopCenter, @NonNull View vTopBg, @NonNull View vTopRight) {
        this.rootView = rootView;
        this.ivTopRight = ivTopRight;
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.layoutTop = layoutTop;
        this.rv = rv;
        this.srl = srl;
        this.tvTopCenter = tvTopCenter;
        this.vTopBg = vTopBg;
        this.vTopRight = vTopRight;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout attributes are not applied against a
        // container, and the caller attaches the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to generate the root's layout params. Attaching happens below and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it holding the missing ID. For
            // example, if iv_top_right is found but layout_empty is not, the message names
            // layout_empty and the later lookups are skipped.
            id = R.id.iv_top_right;
            AppCompatImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTopRight == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Wraps the include's root in its own binding class, which resolves the children
            // inside it.
            LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

            id = R.id.layout_loading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.layout_top;
            ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.rv;
            // The assignment casts the generic lookup result. A view with ID rv that is not a
            // RecyclerView throws ClassCastException here.
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Cast without an ID lookup. A root of another type throws ClassCastException at this
            // point, after the first five lookups have passed and before tv_top_center is checked.
            SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

            id = R.id.tv_top_center;
            AppCompatTextView tvTopCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvTopCenter == null) {
                break missingId;
            }

            id = R.id.v_top_bg;
            View vTopBg = ViewBindings.findChildViewById(rootView, id);
            if (vTopBg == null) {
                break missingId;
            }

            id = R.id.v_top_right;
            View vTopRight = ViewBindings.findChildViewById(rootView, id);
            if (vTopRight == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed. rootView and srl receive the same
            // SwipeRefreshLayout instance.
            return new FragmentMeBinding((SwipeRefreshLayout) rootView, ivTopRight,
                    binding_layoutEmpty, binding_layoutLoading, layoutTop, rv, srl, tvTopCenter,
                    vTopBg, vTopRight);
        }
        // Converts the numeric ID left in id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
