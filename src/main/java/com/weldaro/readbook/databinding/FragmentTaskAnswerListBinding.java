/*
 * Binds the fragment_task_answer_list layout, a ConstraintLayout root with an included empty-state
 * layout and a RecyclerView, to typed fields. inflate builds the tree, bind resolves layout_empty
 * and then rv, and the private constructor stores them with the root, so an instance never holds a
 * missing view.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class FragmentTaskAnswerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    @NonNull
    public final RecyclerView rv;

    private FragmentTaskAnswerListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutEmptyBinding layoutEmpty, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTaskAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskAnswerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind always gets this layout's root. Attaching, when
        // requested, needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_task_answer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskAnswerListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // The included view is wrapped in LayoutEmptyBinding before rv is looked up, so
            // callers reach its children through layoutEmpty.
            LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            return new FragmentTaskAnswerListBinding((ConstraintLayout) rootView, binding_layoutEmpty, rv);
        }
        // If rv is missing, id was last set to R.id.rv and the message ends with
        // com.weldaro.readbook:id/rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
