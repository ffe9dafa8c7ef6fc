/*
 * Binds the main reader layout: a DrawerLayout root holding the app bar, a page view pager, a page
 * label, a drawer container and four included bottom panels. bind looks up each view by id in
 * order. For each included panel it wraps the found view in that panel's own binding by calling
 * its bind. Any missing top-level view ends the lookup and throws with the id's resource name.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;
import com.weldaro.reader.view.DirectionalViewpager;
import com.weldaro.reader.view.FolioAppBarLayout;

public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FolioAppBarLayout appBarLayout;

  /**
   * This field and the other three bottom fields are nested bindings built from the included
   * layouts, not views.
   */
  @NonNull
  public final LayoutBottomReaderBinding bottom;

  @NonNull
  public final LayoutBottomEditBinding bottomEdit;

  @NonNull
  public final LayoutBottomFontSizeBinding bottomFontSize;

  @NonNull
  public final LayoutBottomThemeBinding bottomTheme;

  /**
   * dl is the same object as the root returned by getRoot.
   */
  @NonNull
  public final DrawerLayout dl;

  @NonNull
  public final FrameLayout flDrawer;

  @NonNull
  public final DirectionalViewpager folioPageViewPager;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvPage;

  private ActivityReaderBinding(@NonNull DrawerLayout rootView,
      @NonNull FolioAppBarLayout appBarLayout, @NonNull LayoutBottomReaderBinding bottom,
      @NonNull LayoutBottomEditBinding bottomEdit,
      @NonNull LayoutBottomFontSizeBinding bottomFontSize,
      @NonNull LayoutBottomThemeBinding bottomTheme, @NonNull DrawerLayout dl,
      @NonNull FrameLayout flDrawer, @NonNull DirectionalViewpager folioPageViewPager,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView tvPage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.bottomEdit = bottomEdit;
    this.bottomFontSize = bottomFontSize;
    this.bottomTheme = bottomTheme;
    this.dl = dl;
    this.flDrawer = flDrawer;
    this.folioPageViewPager = folioPageViewPager;
    this.main = main;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attachToParent adds it afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      FolioAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The included panel is bound right after its view is found, so its bind runs before any
      // later id is checked.
      LayoutBottomReaderBinding bindingBottom = LayoutBottomReaderBinding.bind(bottom);

      id = R.id.bottom_edit;
      View bottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (bottomEdit == null) {
        break missingId;
      }
      LayoutBottomEditBinding bindingBottomEdit = LayoutBottomEditBinding.bind(bottomEdit);

      id = R.id.bottom_font_size;
      View bottomFontSize = ViewBindings.findChildViewById(rootView, id);
      if (bottomFontSize == null) {
        break missingId;
      }
      LayoutBottomFontSizeBinding bindingBottomFontSize = LayoutBottomFontSizeBinding.bind(bottomFontSize);

      id = R.id.bottom_theme;
      View bottomTheme = ViewBindings.findChildViewById(rootView, id);
      if (bottomTheme == null) {
        break missingId;
      }
      LayoutBottomThemeBinding bindingBottomTheme = LayoutBottomThemeBinding.bind(bottomTheme);

      // The drawer is the root itself, so it is cast rather than searched for; the id lookup only
      // searches descendants of rootView.
      DrawerLayout dl = (DrawerLayout) rootView;

      id = R.id.fl_drawer;
      FrameLayout flDrawer = ViewBindings.findChildViewById(rootView, id);
      if (flDrawer == null) {
        break missingId;
      }

      id = R.id.folioPageViewPager;
      DirectionalViewpager folioPageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (folioPageViewPager == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tv_page;
      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout would already have failed the cast above.
      return new ActivityReaderBinding((DrawerLayout) rootView, appBarLayout, bindingBottom,
          bindingBottomEdit, bindingBottomFontSize, bindingBottomTheme, dl, flDrawer,
          folioPageViewPager, main, tvPage);
    }
    // id holds the last id tried, which is the one not found, for example R.id.fl_drawer when the
    // drawer container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
