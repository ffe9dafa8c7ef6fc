/*
 * Ties the item_expand_shink_new layout to code. The layout has a LinearLayout root with two
 * AppCompat text views and an image view iv_expand_shink. inflate builds the tree and passes its
 * root to bind, which resolves the three ids in order and builds the holder. The text views use
 * the same ids as item_expand_shink but are typed AppCompatTextView here. A layout that supplies
 * plain TextViews under those ids therefore fails this binding's cast, even though it would suit
 * the older one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

/**
 * View binding for the {@code R.layout.item_expand_shink_new} layout.
 */
public final class ItemExpandShinkNewBinding implements ViewBinding {
  /**
   * The root, returned by getRoot as a LinearLayout. It is set once in the constructor and never
   * replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView expandCollapse;

  @NonNull
  public final AppCompatTextView expandableText;

  @NonNull
  public final AppCompatImageView ivExpandShink;

  private ItemExpandShinkNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView expandCollapse, @NonNull AppCompatTextView expandableText,
      @NonNull AppCompatImageView ivExpandShink) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.ivExpandShink = ivExpandShink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandShinkNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandShinkNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can contribute layout params. Adding to the parent,
    // if asked, follows as a separate step.
    View root = inflater.inflate(R.layout.item_expand_shink_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandShinkNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. On a break, id names the failing view, and lookups after it never
    // run.
    missingId: {
      id = R.id.expand_collapse;
      AppCompatTextView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      AppCompatTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      // Checked last, so the image view is reported only when both text views were found.
      id = R.id.iv_expand_shink;
      AppCompatImageView ivExpandShink = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandShink == null) {
        break missingId;
      }

      // All three views are present at this point. The LinearLayout cast is the last requirement
      // bind places on the layout.
      return new ItemExpandShinkNewBinding((LinearLayout) rootView, expandCollapse, expandableText,
          ivExpandShink);
    }
    // Produces a readable name like com.weldaro.readbook:id/iv_expand_shink for the error message
    // from the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
