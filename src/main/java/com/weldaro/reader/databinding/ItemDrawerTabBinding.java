/*
 * Binds the drawer tab item layout, whose root is itself an AppCompatTextView. bind rejects null,
 * casts the view and stores it as both the private root and the public tv field, with no child
 * lookups.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldaro.reader.R;

import java.util.Objects;

public final class ItemDrawerTabBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    public final AppCompatTextView tv;

    private ItemDrawerTabBinding(AppCompatTextView rootView, AppCompatTextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static ItemDrawerTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the text view itself is returned, and adds it to parent only on
     * request. A true flag needs a non-null parent.
     */
    public static ItemDrawerTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_drawer_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDrawerTabBinding bind(View rootView) {
        // Guards against null, since a null cast would otherwise pass and leave both fields null.
        // The exception message is the text rootView.
        Objects.requireNonNull(rootView, "rootView");

        // Any root that is not an AppCompatTextView throws a ClassCastException here.
        AppCompatTextView tv = (AppCompatTextView) rootView;
        return new ItemDrawerTabBinding((AppCompatTextView) rootView, tv);
    }
}
