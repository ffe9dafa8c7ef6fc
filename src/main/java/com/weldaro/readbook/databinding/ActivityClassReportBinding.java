/*
 * Binds the class-report screen: a title image and text, a LinearLayout, an included top bar and
 * an included network-error layout, all under a ConstraintLayout root. Both inflate forms end in
 * bind, which looks each child up by ID and wraps the two included layouts in their own binding
 * classes. It throws on the first ID not found. Because the constructor runs only after every
 * check, all fields of a built instance are non-null.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

// view binding class for activity_class_report.xml
public final class ActivityClassReportBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView ivTitle;
    /**
     * A plain LinearLayout looked up by ID and held as a view, not as a nested binding.
     */
    public final LinearLayout layout;
    /**
     * Built by LayoutNetErrorBinding.bind on the included view, so the error layout's own children
     * are reached through this field.
     */
    public final LayoutNetErrorBinding layoutNetError;
    public final LayoutTopBinding top;
    public final AppCompatTextView tvTitle;

    private ActivityClassReportBinding(
            ConstraintLayout rootView,
            AppCompatImageView ivTitle, LinearLayout layout,
            LayoutNetErrorBinding layoutNetError, LayoutTopBinding top,
            AppCompatTextView tvTitle
    ) {
        super();
        this.rootView = rootView;
        this.ivTitle = ivTitle;
        this.layout = layout;
        this.layoutNetError = layoutNetError;
        this.top = top;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // inflate layout
    public static ActivityClassReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityClassReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true, a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_class_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityClassReportBinding bind(View view) {
        int id = R.id.iv_title;
        AppCompatImageView ivTitle = ViewBindings.findChildViewById(view, id);
        if (ivTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.layout;
        // The found view is cast to LinearLayout by type inference, so a view of another class
        // under this ID throws ClassCastException.
        LinearLayout layout = ViewBindings.findChildViewById(view, id);
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.layout_net_error;
        View layoutNetErrorView = ViewBindings.findChildViewById(view, id);
        if (layoutNetErrorView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutNetErrorBinding layoutNetError = LayoutNetErrorBinding.bind(layoutNetErrorView);
        id = R.id.top;
        View topView = ViewBindings.findChildViewById(view, id);
        if (topView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutTopBinding top = LayoutTopBinding.bind(topView);
        id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Casts the root to ConstraintLayout, which the layout's root element must therefore be.
        return new ActivityClassReportBinding(
                (ConstraintLayout) view,
                ivTitle, layout,
                layoutNetError, top,
                tvTitle
        );
    }
}
