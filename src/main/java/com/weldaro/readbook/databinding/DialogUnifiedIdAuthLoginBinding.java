/*
 * Binds the dialog_unified_id_auth_login layout: a LinearLayout with id layout, the child with id
 * layout_net_error wrapped in its own LayoutNetErrorBinding, and a text view with id tv_ing. bind
 * records the id of the first absent view and falls through to a single throw, so a failure names
 * exactly one missing id. A successful bind returns a holder whose three children and root are all
 * non-null.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class DialogUnifiedIdAuthLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LayoutNetErrorBinding layoutNetError;

  @NonNull
  public final AppCompatTextView tvIng;

  private DialogUnifiedIdAuthLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull LayoutNetErrorBinding layoutNetError,
      @NonNull AppCompatTextView tvIng) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutNetError = layoutNetError;
    this.tvIng = tvIng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnifiedIdAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnifiedIdAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unified_id_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnifiedIdAuthLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block's only normal exit is the return; every break sets id first, which is what
    // lets the code after the block read it.
    missingId: {
      LinearLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }
      View layoutNetError = ViewBindings.findChildViewById(rootView, R.id.layout_net_error);
      if (layoutNetError == null) {
        id = R.id.layout_net_error;
        break missingId;
      }
      // The nested binding is built before tv_ing is checked, so any exception from
      // LayoutNetErrorBinding.bind propagates before tv_ing is ever looked up; callers get the
      // nested binding rather than the raw view.
      LayoutNetErrorBinding binding_layoutNetError = LayoutNetErrorBinding.bind(layoutNetError);
      AppCompatTextView tvIng = ViewBindings.findChildViewById(rootView, R.id.tv_ing);
      if (tvIng == null) {
        id = R.id.tv_ing;
        break missingId;
      }
      // The root cast happens only here, after all lookups succeed, so a non-ConstraintLayout root
      // fails with ClassCastException only once every child was found.
      return new DialogUnifiedIdAuthLoginBinding((ConstraintLayout) rootView, layout,
          binding_layoutNetError, tvIng);
    }
    // Turns the recorded id into a readable package:id/name string so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
