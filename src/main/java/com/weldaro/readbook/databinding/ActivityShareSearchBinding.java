/*
 * Binds the activity_share_search layout, which includes two RecyclerViews, a ShapeEditText and an
 * included layout wrapped in LayoutEmptyBinding. Both inflate overloads end in bind, which
 * resolves each id in order and constructs the object only when all are found; otherwise it
 * throws, naming the first missing id. The layout field is filled with the root itself rather than
 * a looked-up child, so layout and getRoot return the same view.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeEditText;

/**
 * Instances come only from the static methods; all fields are final and set once.
 */
@SuppressWarnings("all")
public final class ActivityShareSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeEditText et;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Not a child: bind stores the root here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Wrapper binding for the included layout found under R.id.layout_empty.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvFastFilter;

  @NonNull
  public final View vClear;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTop;

  private ActivityShareSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeEditText et,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearch,
      @NonNull ConstraintLayout layout, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull RecyclerView rvSuggest, @NonNull RecyclerView rvTag, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvFastFilter,
      @NonNull View vClear, @NonNull View vLine, @NonNull View vTop) {
    this.rootView = rootView;
    this.et = et;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.layout = layout;
    this.layoutEmpty = layoutEmpty;
    this.rvSuggest = rvSuggest;
    this.rvTag = rvTag;
    this.tv = tv;
    this.tvClose = tvClose;
    this.tvFastFilter = tvFastFilter;
    this.vClear = vClear;
    this.vLine = vLine;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityShareSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; addView does that afterwards when asked, and a null parent
    // with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id. Example: if et and iv_clear exist but iv_search does not, id
   * ends as R.id.iv_search, the message names it, and the root cast for layout never runs.
   */
  @NonNull
  public static ActivityShareSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.et;
      ShapeEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The root is cast here, before layout_empty and later ids are checked, so a root of another
      // type throws ClassCastException even when some of those later views are missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Wrapped as soon as the included view is found, so the stored field is the binding and not
      // the raw view.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.rv_suggest;
      RecyclerView rvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggest == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_fast_filter;
      AppCompatTextView tvFastFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFastFilter == null) {
        break missingId;
      }

      id = R.id.v_clear;
      View vClear = ViewBindings.findChildViewById(rootView, id);
      if (vClear == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object
      // already held in layout.
      return new ActivityShareSearchBinding((ConstraintLayout) rootView, et, ivClear, ivSearch,
          layout, binding_layoutEmpty, rvSuggest, rvTag, tv, tvClose, tvFastFilter, vClear, vLine,
          vTop);
    }
    // Reached only through a break; id holds the failed id, which is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
