/*
 * Ties the item_expand_shink layout to code: a LinearLayout root holding two plain TextViews,
 * expand_collapse and expandable_text. inflate creates the tree and defers to bind, which resolves
 * both ids and returns the holder. It throws naming the first id it cannot find.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

/**
 * View binding for the {@code R.layout.item_expand_shink} layout.
 */
public final class ItemExpandShinkBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandCollapse;

  @NonNull
  public final TextView expandableText;

  private ItemExpandShinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandCollapse, @NonNull TextView expandableText) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandShinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandShinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and any real attach happens below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_expand_shink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandShinkBinding bind(@NonNull View rootView) {
    int id;
    // expand_collapse is checked before expandable_text, so if both are absent only
    // expand_collapse is reported.
    missingId: {
      id = R.id.expand_collapse;
      // Declared as TextView rather than an AppCompat type, so any TextView subclass in the layout
      // fits this field.
      TextView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      // Succeeds only if the layout's root element is a LinearLayout. Otherwise the cast throws
      // ClassCastException.
      return new ItemExpandShinkBinding((LinearLayout) rootView, expandCollapse, expandableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
