/*
 * Inflates or binds the catalog layout, whose ConstraintLayout root must contain a RecyclerView
 * with ID rv. bind throws when that child is absent, so every binding it returns holds a non-null
 * list view.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

public final class FragmentCatalogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rv;

    private FragmentCatalogBinding(ConstraintLayout rootView, RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot false so the inflater returns the layout root, then adds it to parent
     * only when asked. A true flag requires a non-null parent.
     */
    public static FragmentCatalogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCatalogBinding bind(View rootView) {
        // Only one lookup is made, so a failed lookup can only mean rv is missing, and the message
        // names rv.
        int id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast happens after the child lookup, so a root that is not a ConstraintLayout
        // throws a ClassCastException only once rv has been found.
        return new FragmentCatalogBinding((ConstraintLayout) rootView, rv);
    }
}
