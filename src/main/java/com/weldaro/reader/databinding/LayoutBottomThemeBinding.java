/*
 * View binding for the theme panel. inflate creates the layout and bind fetches its day, eye-care
 * and night swatches by id as plain Views, keeping them with the root for callers. The lookup
 * stops at the first swatch that is absent and throws with that id's name.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

/**
 * Holds the views of R.layout.layout_bottom_theme: one swatch for each reader theme (day, eye care,
 * night).
 */
public final class LayoutBottomThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vThemeDay;

  @NonNull
  public final View vThemeEye;

  @NonNull
  public final View vThemeNight;

  private LayoutBottomThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vThemeDay,
      @NonNull View vThemeEye,
      @NonNull View vThemeNight) {
    this.rootView = rootView;
    this.vThemeDay = vThemeDay;
    this.vThemeEye = vThemeEye;
    this.vThemeNight = vThemeNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; it is added to the parent only when attachToParent
    // is set, so bind receives the layout root.
    View root = inflater.inflate(R.layout.layout_bottom_theme, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomThemeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run day, eye, night; id always holds the swatch being sought, so it names the first
    // one missing when the block is left.
    missingId: {
      id = R.id.v_theme_day;
      View vThemeDay = ViewBindings.findChildViewById(rootView, id);
      if (vThemeDay == null) {
        break missingId;
      }

      id = R.id.v_theme_eye;
      View vThemeEye = ViewBindings.findChildViewById(rootView, id);
      if (vThemeEye == null) {
        break missingId;
      }

      id = R.id.v_theme_night;
      View vThemeNight = ViewBindings.findChildViewById(rootView, id);
      if (vThemeNight == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new LayoutBottomThemeBinding((ConstraintLayout) rootView,
          vThemeDay, vThemeEye, vThemeNight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
