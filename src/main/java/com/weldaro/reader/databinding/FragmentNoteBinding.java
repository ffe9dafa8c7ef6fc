/*
 * Inflates or binds the note layout: a ConstraintLayout root that must contain a RecyclerView with
 * ID rv. bind throws a NullPointerException naming rv when the child is absent, and otherwise
 * returns a binding with both fields set.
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

public final class FragmentNoteBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rv;

    private FragmentNoteBinding(ConstraintLayout rootView, RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot false so the layout root comes back, and attaches it to parent only when
     * asked. That case needs a non-null parent.
     */
    public static FragmentNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNoteBinding bind(View rootView) {
        // With a single lookup, the only possible missing view is rv, so the error message can be
        // built right away.
        int id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast follows the lookup, so a root that is not a ConstraintLayout throws a
        // ClassCastException only after rv was found.
        return new FragmentNoteBinding((ConstraintLayout) rootView, rv);
    }
}
