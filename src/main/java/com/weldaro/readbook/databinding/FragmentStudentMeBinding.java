/*
 * Binds the fragment_student_me layout, a ConstraintLayout root holding an included empty-state
 * layout, a RecyclerView and a SwipeRefreshLayout, to typed fields. inflate builds the tree and
 * passes its root to bind. bind resolves the children in the order layout_empty, rv, srl and
 * builds the holder through the private constructor, so every field is non-null once an instance
 * exists.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class FragmentStudentMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SwipeRefreshLayout srl;

    private FragmentStudentMeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutEmptyBinding layoutEmpty, @NonNull RecyclerView rv,
            @NonNull SwipeRefreshLayout srl) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStudentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStudentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens on the next lines, and a true
        // attachToParent with a null parent throws on addView.
        View root = inflater.inflate(R.layout.fragment_student_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStudentMeBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // The included layout is wrapped in LayoutEmptyBinding, so its children are reached
            // through layoutEmpty rather than looked up here.
            LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);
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
            // The root is cast only after all three lookups succeed, so a missing child is
            // reported before a root of the wrong type would be.
            return new FragmentStudentMeBinding((ConstraintLayout) rootView, binding_layoutEmpty, rv, srl);
        }
        // id still holds the failed lookup: with srl absent, the message names
        // com.weldaro.readbook:id/srl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
