/*
 * View binding for the reader's bottom bar. inflate creates the layout and passes its root to
 * bind, which looks up the catalog, font-size and theme text views in that order and keeps them as
 * fields beside the root. The first view not found stops the lookup and is reported by its
 * resource name in an exception.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

/**
 * Holds the views of R.layout.layout_bottom_reader, the reader's bottom bar: catalog, font size
 * and theme entries.
 */
public final class LayoutBottomReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCatalog;

  @NonNull
  public final AppCompatTextView tvFontSize;

  @NonNull
  public final AppCompatTextView tvTheme;

  private LayoutBottomReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCatalog,
      @NonNull AppCompatTextView tvFontSize,
      @NonNull AppCompatTextView tvTheme) {
    this.rootView = rootView;
    this.tvCatalog = tvCatalog;
    this.tvFontSize = tvFontSize;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added below if requested. This keeps the
    // returned root the layout's own view.
    View root = inflater.inflate(R.layout.layout_bottom_reader, parent, false);
    // When attachToParent is true, the parent has to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomReaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A break therefore leaves it on the view that failed, e.g.
    // R.id.tv_theme when only the theme entry is missing.
    missingId: {
      id = R.id.tv_catalog;
      AppCompatTextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      AppCompatTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      AppCompatTextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // All three views were found; the root must be a ConstraintLayout for this cast to succeed.
      return new LayoutBottomReaderBinding((ConstraintLayout) rootView,
          tvCatalog, tvFontSize, tvTheme);
    }
    // getResourceName turns the numeric id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
