/*
 * Binds the fragment_teacher_wbrc_detail layout, a ConstraintLayout holding a RecyclerView and an
 * included layout bound by LayoutEmptyNewBinding. Both inflate methods route through bind, which
 * resolves the two children by id and throws on the first one missing.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

/**
 * The included layout is exposed as its own LayoutEmptyNewBinding rather than a raw View, so its
 * children are reached through that nested object.
 */
public final class FragmentTeacherWbrcDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final RecyclerView rv;

  private FragmentTeacherWbrcDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyNewBinding layoutEmptyNew, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.layoutEmptyNew = layoutEmptyNew;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherWbrcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherWbrcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens separately
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teacher_wbrc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherWbrcDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.layout_empty_new;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, so any exception from
      // LayoutEmptyNewBinding.bind propagates and rv is never looked up.
      LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentTeacherWbrcDetailBinding((ConstraintLayout) rootView,
          binding_layoutEmptyNew, rv);
    }
    // The recorded id is either layout_empty_new or rv, whichever lookup failed first, and is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
