/*
 * Binds the fragment_privacy_policy layout, whose ConstraintLayout root holds a LinearLayout and
 * an included layout handled by LayoutNetErrorBinding. Both inflate overloads lead to bind, which
 * finds both children by id and wraps the included view in its own binding before building this
 * holder. If a child is missing, bind throws with that child's id.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  /**
   * A nested binding rather than a raw view: callers reach the included layout's children through
   * it.
   */
  @NonNull
  public final LayoutNetErrorBinding layoutNetError;

  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull LayoutNetErrorBinding layoutNetError) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutNetError = layoutNetError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, optionally adds the root to parent, then binds the root. When
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      // Looked up as a plain View because the included root's concrete type is left to
      // LayoutNetErrorBinding.bind on the next line, which runs only after the null check.
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      LayoutNetErrorBinding binding_layoutNetError = LayoutNetErrorBinding.bind(layoutNetError);

      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, layout,
          binding_layoutNetError);
    }
    // id holds whichever of layout or layout_net_error was checked last, so the message names the
    // first of the two that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
