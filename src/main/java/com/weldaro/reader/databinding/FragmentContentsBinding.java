/*
 * Inflates or binds the contents layout: a RelativeLayout root holding a menu RecyclerView and an
 * error TextView. bind resolves the two children in order and builds the binding only when both
 * exist. Otherwise it throws a NullPointerException naming the first one it could not find.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

public final class FragmentContentsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RecyclerView recyclerViewMenu;

    public final TextView tvError;

    private FragmentContentsBinding(RelativeLayout rootView, RecyclerView recyclerViewMenu, TextView tvError) {
        this.rootView = rootView;
        this.recyclerViewMenu = recyclerViewMenu;
        this.tvError = tvError;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentContentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the returned view is the layout root, then attaches it to parent only
     * on request. That case needs a non-null parent.
     */
    public static FragmentContentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContentsBinding bind(View rootView) {
        // id is reassigned before each lookup, so the throw below names whichever view failed.
        // Example: the recycler view is found but tv_error is not, so id is R.id.tv_error and the
        // message names tv_error.
        int id = R.id.recycler_view_menu;
        RecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewMenu != null) {
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError != null) {
                // Both children were found. The root must be a RelativeLayout or this cast throws
                // a ClassCastException.
                return new FragmentContentsBinding((RelativeLayout) rootView, recyclerViewMenu, tvError);
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
