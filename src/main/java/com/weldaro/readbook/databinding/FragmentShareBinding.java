/*
 * Binds the fragment_share layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_share, optionally adds it to a parent, and passes its root to bind. bind looks
 * up each required child by id and builds the holder. The three included layouts are wrapped in
 * their own binding classes, so callers reach their children through layoutEmpty, layoutLoading
 * and layoutNetError. The root is exposed through getRoot and also as the public layout field,
 * which bind fills with the same object.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeLinearLayout;

public final class FragmentShareBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the view given to bind, and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts rootView once and passes the result for both parameters.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final LayoutNetErrorBinding layoutNetError;

    @NonNull
    public final ShapeLinearLayout llFilter;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final AppCompatTextView tvFilter;

    @NonNull
    public final View vFilter;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has returned a non-null view.
     */
    private FragmentShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull LayoutEmptyBinding layoutEmpty,
            @NonNull LayoutLoadingBinding layoutLoading,
            @NonNull LayoutNetErrorBinding layoutNetError,
            @NonNull ShapeLinearLayout llFilter, @NonNull RecyclerView rv,
            @NonNull SwipeRefreshLayout srl, @NonNull AppCompatTextView tvFilter, @NonNull View vFilter) {
        this.rootView = rootView;
        this.layout = layout;
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.layoutNetError = layoutNetError;
        this.llFilter = llFilter;
        this.rv = rv;
        this.srl = srl;
        this.tvFilter = tvFilter;
        this.vFilter = vFilter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root takes no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns this layout's root and not the parent.
        // The parent only supplies layout params, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_share, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before a missing child could be reported.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Each included layout is wrapped by its own binding class as soon as it is found,
            // before the next id is looked up.
            LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);
            id = R.id.layout_loading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);
            id = R.id.layout_net_error;
            View layoutNetError = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetError == null) {
                break missingId;
            }
            LayoutNetErrorBinding binding_layoutNetError = LayoutNetErrorBinding.bind(layoutNetError);
            id = R.id.ll_filter;
            ShapeLinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.srl;
            SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }
            id = R.id.tv_filter;
            AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }
            id = R.id.v_filter;
            View vFilter = ViewBindings.findChildViewById(rootView, id);
            if (vFilter == null) {
                break missingId;
            }
            return new FragmentShareBinding((ConstraintLayout) rootView, layout,
                    binding_layoutEmpty, binding_layoutLoading, binding_layoutNetError, llFilter,
                    rv, srl, tvFilter, vFilter);
        }
        // This is reached only through break, and id then holds the first id in lookup order that
        // was not found. For example, if layout_loading is absent the message ends with
        // com.weldaro.readbook:id/layout_loading, even when later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
