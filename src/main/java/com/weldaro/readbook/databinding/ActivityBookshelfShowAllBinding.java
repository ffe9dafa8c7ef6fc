/*
 * Resolves the show-all bookshelf screen into typed fields: a list, a top bar, and two included
 * layouts for the empty and loading states. inflate creates the tree detached, adds it to the
 * parent only when asked, and always finishes in bind. bind checks each ID in turn and throws on
 * the first one that is absent, so a built instance carries no null fields.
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

// view binding class for activity_bookshelf_show_all.xml
public final class ActivityBookshelfShowAllBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Both state layouts are held as their own binding classes, built from the included views
     * found under the same IDs.
     */
    public final LayoutEmptyBinding layoutEmpty;
    public final LayoutLoadingBinding layoutLoading;
    public final RecyclerView rv;
    public final LayoutTopBinding top;

    private ActivityBookshelfShowAllBinding(
            ConstraintLayout rootView,
            LayoutEmptyBinding layoutEmpty,
            LayoutLoadingBinding layoutLoading,
            RecyclerView rv,
            LayoutTopBinding top
    ) {
        super();
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.rv = rv;
        this.top = top;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // inflate layout
    public static ActivityBookshelfShowAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookshelfShowAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and attached on the next step, so passing
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_bookshelf_show_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order; if a later ID is missing, the nested bindings already
     * created for earlier ones are dropped along with the exception.
     */
    public static ActivityBookshelfShowAllBinding bind(View view) {
        int id = R.id.layout_empty;
        View layoutEmptyView = ViewBindings.findChildViewById(view, id);
        if (layoutEmptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutEmptyBinding layoutEmpty = LayoutEmptyBinding.bind(layoutEmptyView);
        id = R.id.layout_loading;
        View layoutLoadingView = ViewBindings.findChildViewById(view, id);
        if (layoutLoadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);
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
        // The root must be a ConstraintLayout, since the incoming view is cast to it without a
        // check.
        return new ActivityBookshelfShowAllBinding(
                (ConstraintLayout) view,
                layoutEmpty,
                layoutLoading,
                rv,
                top
        );
    }
}
