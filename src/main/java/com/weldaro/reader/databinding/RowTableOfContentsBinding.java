/*
 * Binds the row_table_of_contents layout: a LinearLayout root holding an ImageView and a
 * StyleableTextView. bind looks up both children by ID, reuses the root as container, and throws
 * with the resource name of the first child it cannot find.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;
import com.weldaro.reader.view.StyleableTextView;

public final class RowTableOfContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView children;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final StyleableTextView sectionTitle;

  private RowTableOfContentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView children,
      @NonNull LinearLayout container, @NonNull StyleableTextView sectionTitle) {
    this.rootView = rootView;
    this.children = children;
    this.container = container;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableOfContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableOfContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false. When attachToParent is true, the view is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_table_of_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableOfContentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.children;
      ImageView children = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (children == null) {
        break missingId;
      }

      // container is the root itself. It is cast between the two lookups, so a root that is not a
      // LinearLayout throws ClassCastException only if children was found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.section_title;
      StyleableTextView sectionTitle = (StyleableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The first two arguments refer to the same LinearLayout.
      return new RowTableOfContentsBinding((LinearLayout) rootView, children, container,
          sectionTitle);
    }
    // id names children or section_title, whichever lookup was the last to run before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
