/*
 * Builds a typed handle on the inflated home-fragment layout, keeping the root plus ten child
 * references. Four of these children are nested binding objects for included layouts. A caller
 * either uses inflate, which inflates the layout and passes its root to bind, or calls bind
 * directly on a view it already inflated. bind resolves every child before the private constructor
 * stores them, so each public field is set once and holds a non-null reference. If any child is
 * absent, bind fails with a NullPointerException that names that child's resource ID, and no
 * partly filled binding is returned.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Holds the view that bind received. It is cast to ConstraintLayout only after every child
     * lookup has succeeded, so a root of another type fails with ClassCastException only after all
     * children were found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final AppCompatImageView ivDropDown;

    @NonNull
    public final LinearLayout layout;

    /**
     * Each included layout is exposed as its own binding object rather than a raw View, so its
     * inner views are reached through that object's fields.
     */
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final LayoutNetErrorBinding layoutNetError;

    @NonNull
    public final LayoutTopBinding top;

    @NonNull
    public final AppCompatTextView tvGradeClass;

    @NonNull
    public final AppCompatTextView tvSchool;

    @NonNull
    public final View vLine;

    /**
     * bind passes every argument by position, and several share a type, such as the two
     * AppCompatTextView parameters. Swapping two of them in the call would still compile but would
     * store each view under the other's name.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivDropDown,
            @NonNull LinearLayout layout, @NonNull LayoutEmptyBinding layoutEmpty,
            @NonNull LayoutLoadingBinding layoutLoading,
            @NonNull LayoutNetErrorBinding layoutNetError, @NonNull LayoutTopBinding top,
            @NonNull AppCompatTextView tvGradeClass, @NonNull AppCompatTextView tvSchool,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.ivDropDown = ivDropDown;
        this.layout = layout;
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.layoutNetError = layoutNetError;
        this.top = top;
        this.tvGradeClass = tvGradeClass;
        this.tvSchool = tvSchool;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout attributes are not resolved against
        // any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // for that parent while this method controls attaching. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // Each step stores its ID in id before the lookup, so after a break, id holds exactly the
        // ID that was not found. For example, if cl_top exists but iv_drop_down does not, id is
        // R.id.iv_drop_down when the block exits. Lookups run in the order shown and stop at the
        // first miss.
        missingId: {
            id = R.id.cl_top;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.iv_drop_down;
            // findChildViewById is generic, so assigning to a typed local inserts a cast. A view
            // with this ID but of a different class fails here with ClassCastException, not with
            // the missing-view error.
            AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDropDown == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // The included layout's root view is handed to that layout's own binding class, which
            // resolves the children inside it.
            LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

            id = R.id.layout_loading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

            id = R.id.layout_net_error;
            View layoutNetError = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetError == null) {
                break missingId;
            }
            LayoutNetErrorBinding binding_layoutNetError = LayoutNetErrorBinding.bind(layoutNetError);

            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

            id = R.id.tv_grade_class;
            AppCompatTextView tvGradeClass = ViewBindings.findChildViewById(rootView, id);
            if (tvGradeClass == null) {
                break missingId;
            }

            id = R.id.tv_school;
            AppCompatTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
            if (tvSchool == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new FragmentHomeBinding((ConstraintLayout) rootView, clTop, ivDropDown, layout,
                    binding_layoutEmpty, binding_layoutLoading, binding_layoutNetError, binding_top,
                    tvGradeClass, tvSchool, vLine);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the view readably instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
