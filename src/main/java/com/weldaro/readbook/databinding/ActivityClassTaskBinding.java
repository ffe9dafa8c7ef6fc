/*
 * Binds the class-task screen: a list, an included top bar and an included empty-state layout
 * under a ConstraintLayout root. inflate builds the tree detached and adds it to a parent only on
 * request. bind then resolves the three children by ID, building nested bindings for the two
 * included layouts, and throws a NullPointerException naming the first missing ID.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

// view binding class for activity_class_task.xml
public final class ActivityClassTaskBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LayoutEmptyBinding layoutEmpty;
    public final RecyclerView rv;
    public final LayoutTopBinding top;

    private ActivityClassTaskBinding(
            ConstraintLayout rootView,
            LayoutEmptyBinding layoutEmpty,
            RecyclerView rv,
            LayoutTopBinding top
    ) {
        super();
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rv = rv;
        this.top = top;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // inflate layout
    public static ActivityClassTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityClassTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and attaches manually afterwards, so the parent only
        // supplies layout params unless attachToParent is set.
        View root = inflater.inflate(R.layout.activity_class_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go empty layout, list, then top bar; the first absent one stops binding.
     */
    public static ActivityClassTaskBinding bind(View view) {
        int id = R.id.layout_empty;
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
        // A root of any class other than ConstraintLayout fails this cast with ClassCastException.
        return new ActivityClassTaskBinding(
                (ConstraintLayout) view,
                layoutEmpty,
                rv,
                top
        );
    }
}
