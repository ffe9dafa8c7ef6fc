/*
 * Binds the fragment_discover layout, which is rooted at a SwipeRefreshLayout, to typed fields.
 * These cover a Banner, three image views, three ShadowLayout wrappers, a NestedScrollView, five
 * text views, a top View and an included loading layout. inflate builds the tree and passes it to
 * bind. bind checks each child id in a fixed order, wraps the loading layout in
 * LayoutLoadingBinding, and builds the instance only after all fifteen lookups succeed. The root
 * is exposed twice, through getRoot and through srl, and the first id that cannot be found is
 * named in a NullPointerException.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;
import com.youth.banner.Banner;

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * This field is typed as SwipeRefreshLayout, so getRoot returns that type and callers need no
   * cast to reach its refresh methods.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ShapeImageView ivEBookLibrary;

  @NonNull
  public final ShapeImageView ivWbr;

  /**
   * Binding for the included loading layout, built from the view found under R.id.layout_loading.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ShadowLayout slBanner;

  @NonNull
  public final ShadowLayout slEBookLibrary;

  @NonNull
  public final ShadowLayout slWbr;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final AppCompatTextView tvDiscover;

  @NonNull
  public final AppCompatTextView tvEBookLibrary;

  @NonNull
  public final AppCompatTextView tvEBookLibraryS;

  @NonNull
  public final AppCompatTextView tvWbr;

  @NonNull
  public final AppCompatTextView tvWbrS;

  @NonNull
  public final View vTop;

  private FragmentDiscoverBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Banner banner,
      @NonNull AppCompatImageView ivBg, @NonNull ShapeImageView ivEBookLibrary,
      @NonNull ShapeImageView ivWbr, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ShadowLayout slBanner, @NonNull ShadowLayout slEBookLibrary,
      @NonNull ShadowLayout slWbr, @NonNull SwipeRefreshLayout srl, @NonNull NestedScrollView sv,
      @NonNull AppCompatTextView tvDiscover, @NonNull AppCompatTextView tvEBookLibrary,
      @NonNull AppCompatTextView tvEBookLibraryS, @NonNull AppCompatTextView tvWbr,
      @NonNull AppCompatTextView tvWbrS, @NonNull View vTop) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBg = ivBg;
    this.ivEBookLibrary = ivEBookLibrary;
    this.ivWbr = ivWbr;
    this.layoutLoading = layoutLoading;
    this.slBanner = slBanner;
    this.slEBookLibrary = slEBookLibrary;
    this.slWbr = slWbr;
    this.srl = srl;
    this.sv = sv;
    this.tvDiscover = tvDiscover;
    this.tvEBookLibrary = tvEBookLibrary;
    this.tvEBookLibraryS = tvEBookLibraryS;
    this.tvWbr = tvWbr;
    this.tvWbrS = tvWbrS;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, and addView below attaches it only on request. That call
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner;
      // Banner and ShadowLayout are library view classes, and findChildViewById casts to them just
      // as it casts to framework views. A view with a matching id but a different class throws
      // ClassCastException rather than breaking out.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_e_book_library;
      ShapeImageView ivEBookLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivEBookLibrary == null) {
        break missingId;
      }

      id = R.id.iv_wbr;
      ShapeImageView ivWbr = ViewBindings.findChildViewById(rootView, id);
      if (ivWbr == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // The view is found as a plain View and then handed to LayoutLoadingBinding.bind. Any
      // exception from that call propagates out of this method before sl_banner is searched.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.sl_banner;
      ShadowLayout slBanner = ViewBindings.findChildViewById(rootView, id);
      if (slBanner == null) {
        break missingId;
      }

      id = R.id.sl_e_book_library;
      ShadowLayout slEBookLibrary = ViewBindings.findChildViewById(rootView, id);
      if (slEBookLibrary == null) {
        break missingId;
      }

      id = R.id.sl_wbr;
      ShadowLayout slWbr = ViewBindings.findChildViewById(rootView, id);
      if (slWbr == null) {
        break missingId;
      }

      // srl is the root itself, and the cast happens between the lookups. A wrong root type
      // therefore throws ClassCastException after eight successful lookups and before sv is
      // searched.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_discover;
      AppCompatTextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tv_e_book_library;
      AppCompatTextView tvEBookLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvEBookLibrary == null) {
        break missingId;
      }

      id = R.id.tv_e_book_library_s;
      AppCompatTextView tvEBookLibraryS = ViewBindings.findChildViewById(rootView, id);
      if (tvEBookLibraryS == null) {
        break missingId;
      }

      id = R.id.tv_wbr;
      AppCompatTextView tvWbr = ViewBindings.findChildViewById(rootView, id);
      if (tvWbr == null) {
        break missingId;
      }

      id = R.id.tv_wbr_s;
      AppCompatTextView tvWbrS = ViewBindings.findChildViewById(rootView, id);
      if (tvWbrS == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as srl, so both fields and getRoot
      // refer to one view.
      return new FragmentDiscoverBinding((SwipeRefreshLayout) rootView, banner, ivBg,
          ivEBookLibrary, ivWbr, binding_layoutLoading, slBanner, slEBookLibrary, slWbr, srl, sv,
          tvDiscover, tvEBookLibrary, tvEBookLibraryS, tvWbr, tvWbrS, vTop);
    }
    // For example, if every id up to tv_wbr is found but tv_wbr_s is not, id still holds
    // R.id.tv_wbr_s from its last assignment, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
