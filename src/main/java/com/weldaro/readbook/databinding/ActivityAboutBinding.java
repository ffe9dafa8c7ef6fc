/*
 * Turns the about screen's inflated view tree into one object with a typed field for each required
 * child. Both inflate overloads build the tree detached, add it to a parent only when asked, and
 * then pass the root to bind, which is the only place the fields are resolved. bind looks up each
 * child by resource ID and wraps the included top bar in its own LayoutTopBinding. It throws on
 * the first ID it cannot find, so an instance only exists once all seven children were found.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

// view binding class for activity_about.xml
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, which is what the ViewBinding interface
     * asks for.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView icAppLogo;
    /**
     * Holds a nested binding for the included top bar rather than a raw view; its own fields come
     * from LayoutTopBinding.bind.
     */
    public final LayoutTopBinding top;
    public final AppCompatTextView tv1;
    public final AppCompatTextView tv2;
    public final AppCompatTextView tvAppName;
    public final AppCompatTextView tvAppVersion;
    public final AppCompatTextView tvUpdate;

    private ActivityAboutBinding(
            ConstraintLayout rootView,
            AppCompatImageView icAppLogo, LayoutTopBinding top,
            AppCompatTextView tv1, AppCompatTextView tv2,
            AppCompatTextView tvAppName, AppCompatTextView tvAppVersion,
            AppCompatTextView tvUpdate
    ) {
        super();
        this.rootView = rootView;
        this.icAppLogo = icAppLogo;
        this.top = top;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
        this.tvUpdate = tvUpdate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // inflate layout
    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means no parent layout params are applied to the root while
        // inflating.
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand instead; if attachToParent
        // is true while parent is null, addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View view) {
        // The single id variable is reassigned before each lookup so the exception message names
        // the ID that just failed, turned into its resource name by getResourceName.
        int id = R.id.ic_app_logo;
        // The result type is inferred from the target, so a view with this ID but of another class
        // fails with ClassCastException here rather than with the missing-view message.
        AppCompatImageView icAppLogo = ViewBindings.findChildViewById(view, id);
        if (icAppLogo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.top;
        View topView = ViewBindings.findChildViewById(view, id);
        if (topView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        LayoutTopBinding top = LayoutTopBinding.bind(topView);
        id = R.id.tv_1;
        AppCompatTextView tv1 = ViewBindings.findChildViewById(view, id);
        if (tv1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_2;
        AppCompatTextView tv2 = ViewBindings.findChildViewById(view, id);
        if (tv2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_app_name;
        AppCompatTextView tvAppName = ViewBindings.findChildViewById(view, id);
        if (tvAppName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_app_version;
        AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(view, id);
        if (tvAppVersion == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_update;
        AppCompatTextView tvUpdate = ViewBindings.findChildViewById(view, id);
        if (tvUpdate == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Casts the passed view itself, so bind only works on a view whose class is
        // ConstraintLayout.
        return new ActivityAboutBinding(
                (ConstraintLayout) view,
                icAppLogo, top,
                tv1, tv2,
                tvAppName, tvAppVersion,
                tvUpdate
        );
    }
}
