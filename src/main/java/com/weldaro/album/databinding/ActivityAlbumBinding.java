/*
 * Holds typed references to the views of the activity_album layout, whose root is a DrawerLayout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child by id and then calls the private constructor, or throws naming the first view it could not
 * find, so an instance never holds a null view.
 */
package com.weldaro.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.album.R;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ConstraintLayout clFolder;

  @NonNull
  public final DrawerLayout dl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way in and every argument has already passed its null check.
   */
  private ActivityAlbumBinding(@NonNull DrawerLayout rootView, @NonNull View bottom,
      @NonNull ConstraintLayout clFolder, @NonNull DrawerLayout dl, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvPreview,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.clFolder = clFolder;
    this.dl = dl;
    this.rv = rv;
    this.tvConfirm = tvConfirm;
    this.tvPreview = tvPreview;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the next step;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cl_folder;
      ConstraintLayout clFolder = ViewBindings.findChildViewById(rootView, id);
      if (clFolder == null) {
        break missingId;
      }

      // No lookup is made because the root itself is dl, so dl and rootView are one object; a root
      // of another type fails this cast with a ClassCastException, and only after bottom and
      // cl_folder were found.
      DrawerLayout dl = (DrawerLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ActivityAlbumBinding((DrawerLayout) rootView, bottom, clFolder, dl, rv, tvConfirm,
          tvPreview, vLine);
    }
    // id still holds the last id tried, so if rv and tv_confirm are both absent the message names
    // rv, in the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
