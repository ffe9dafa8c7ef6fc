/*
 * View binding for the font-size panel. inflate builds the layout and hands its root to bind,
 * which finds the seek bar by id and keeps it with the root. A missing seek bar ends in an
 * exception naming its id.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

/**
 * Holds the views of R.layout.layout_bottom_font_size: one seek bar choosing the font size.
 */
public final class LayoutBottomFontSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar sbFontSize;

  private LayoutBottomFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar sbFontSize) {
    this.rootView = rootView;
    this.sbFontSize = sbFontSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when asked, so bind always works on the
    // layout root.
    View root = inflater.inflate(R.layout.layout_bottom_font_size, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomFontSizeBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup sits in this block, so a break always means sb_font_size was not found.
    missingId: {
      id = R.id.sb_font_size;
      AppCompatSeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      // Casting fails if the layout's root is not a ConstraintLayout.
      return new LayoutBottomFontSizeBinding((ConstraintLayout) rootView,
          sbFontSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
