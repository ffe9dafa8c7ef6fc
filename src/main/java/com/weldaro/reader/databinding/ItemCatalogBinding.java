/*
 * Inflates or binds a catalog list item: a ConstraintLayout root holding one AppCompatTextView
 * with ID tv. bind throws a NullPointerException naming tv when it is missing, so any returned
 * binding has a usable text view.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

public final class ItemCatalogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView tv;

    private ItemCatalogBinding(ConstraintLayout rootView, AppCompatTextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the item's own root is returned, then adds it to parent only when
     * attachToParent is true. A null parent in that case throws.
     */
    public static ItemCatalogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCatalogBinding bind(View rootView) {
        // A single lookup means a null result can only be the tv view, and the message names it.
        int id = R.id.tv;
        AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
        if (tv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout or this cast throws a ClassCastException, after tv
        // was already found.
        return new ItemCatalogBinding((ConstraintLayout) rootView, tv);
    }
}
