/*
 * Gives typed access to layout_unified_certication_help, whose only bound child is the text view
 * tvHelp. inflate builds the tree, and bind checks for tvHelp before wrapping it with the root.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class LayoutUnifiedCerticationHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHelp;

  private LayoutUnifiedCerticationHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvHelp) {
    this.rootView = rootView;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnifiedCerticationHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnifiedCerticationHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the inflater does not attach. attachToParent true
    // attaches by hand and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_unified_certication_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnifiedCerticationHelpBinding bind(@NonNull View rootView) {
    int id;
    // A missing tvHelp breaks out with id set to its id, which the code after the block resolves
    // to a resource name for the NullPointerException message.
    missingId: {
      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The root cast runs only when tvHelp exists, so a root that is not a ConstraintLayout then
      // fails with ClassCastException.
      return new LayoutUnifiedCerticationHelpBinding((ConstraintLayout) rootView, tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
