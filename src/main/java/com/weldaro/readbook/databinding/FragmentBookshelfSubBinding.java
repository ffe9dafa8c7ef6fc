/*
 * Binds the fragment_bookshelf_sub layout to a ShapeButton, a RecyclerView and a text view, with
 * its ConstraintLayout root also serving as the cl field. inflate builds the tree and calls bind.
 * bind looks up btn, rv and tv below the root and throws NullPointerException naming the first id
 * it does not find.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;

public final class FragmentBookshelfSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btn;

  /**
   * This is the same object as rootView, because bind assigns it by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tv;

  private FragmentBookshelfSubBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton btn,
      @NonNull ConstraintLayout cl, @NonNull RecyclerView rv, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.btn = btn;
    this.cl = cl;
    this.rv = rv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, and passing parent still lets the root take its
    // layout params from it.
    View root = inflater.inflate(R.layout.fragment_bookshelf_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn;
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // No lookup happens here, because findChildViewById searches only the root's descendants, so
      // the root itself is taken as cl by casting. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after btn has been found and before rv and tv are
      // searched.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new FragmentBookshelfSubBinding((ConstraintLayout) rootView, btn, cl, rv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
