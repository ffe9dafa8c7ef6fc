/*
 * Binds the class-management screen, whose root is a SwipeRefreshLayout holding a list, an
 * included top bar and included empty and loading layouts. inflate and its short overload end in
 * bind, which resolves three included bindings and the list by ID. It throws a
 * NullPointerException naming the first ID it cannot find. The srl field is not looked up at all:
 * it is the root view itself, so srl and getRoot return the same object.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

// view binding class for activity_class_manage.xml
public final class ActivityClassManageBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final LayoutEmptyNewBinding layoutEmptyNew;
    public final LayoutLoadingBinding layoutLoading;
    /**
     * layoutTop uses LayoutTopNewBinding, not the LayoutTopBinding the other screens here use, so
     * its fields follow that other included layout.
     */
    public final LayoutTopNewBinding layoutTop;
    public final RecyclerView rv;
    public final SwipeRefreshLayout srl;

    private ActivityClassManageBinding(
            SwipeRefreshLayout rootView,
            LayoutEmptyNewBinding layoutEmptyNew,
            LayoutLoadingBinding layoutLoading,
            LayoutTopNewBinding layoutTop,
            RecyclerView rv,
            SwipeRefreshLayout srl
    ) {
        super();
        this.rootView = rootView;
        this.layoutEmptyNew = layoutEmptyNew;
        this.layoutLoading = layoutLoading;
        this.layoutTop = layoutTop;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    // inflate layout
    public static ActivityClassManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityClassManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the view is added by hand only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_class_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityClassManageBinding bind(View view) {
        // Each lookup that fails throws at once, so no later view is searched once one ID is
        // missing.
        int id = R.id.layout_empty_new;
        View layoutEmptyNewView = ViewBindings.findChildViewById(view, id);
        if (layoutEmptyNewView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutEmptyNewBinding layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNewView);
        id = R.id.layout_loading;
        View layoutLoadingView = ViewBindings.findChildViewById(view, id);
        if (layoutLoadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);
        id = R.id.layout_top;
        View layoutTopView = ViewBindings.findChildViewById(view, id);
        if (layoutTopView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutTopNewBinding layoutTop = LayoutTopNewBinding.bind(layoutTopView);
        id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(view, id);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // No ID lookup here: the root is cast to SwipeRefreshLayout, so a root of another class
        // throws ClassCastException, and refresh calls made through srl act on the root.
        SwipeRefreshLayout srl = (SwipeRefreshLayout) view;
        return new ActivityClassManageBinding(
                (SwipeRefreshLayout) view,
                layoutEmptyNew,
                layoutLoading,
                layoutTop,
                rv,
                srl
        );
    }
}
