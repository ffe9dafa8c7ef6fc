/*
 * Binds the highlight list layout, whose root element is itself the RecyclerView. bind does no
 * child search: it checks the view for null and casts it, so the private root and rvHighlights are
 * the same object.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldaro.reader.R;

import java.util.Objects;

public final class FragmentHighlightListBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView rvHighlights;

    private FragmentHighlightListBinding(RecyclerView rootView, RecyclerView rvHighlights) {
        this.rootView = rootView;
        this.rvHighlights = rvHighlights;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentHighlightListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHighlightListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_highlight_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHighlightListBinding bind(View rootView) {
        // Required because casting null succeeds in Java. Without this check, a null root would
        // produce a binding whose fields are both null instead of failing at once.
        Objects.requireNonNull(rootView, "rootView");

        // A root of any type other than RecyclerView throws a ClassCastException here. This is the
        // only check on the layout's content.
        RecyclerView rvHighlights = (RecyclerView) rootView;
        return new FragmentHighlightListBinding((RecyclerView) rootView, rvHighlights);
    }
}
