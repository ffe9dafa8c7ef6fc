/*
 * Holds typed references to the views of the activity_album_preview layout, whose root is a
 * ConstraintLayout and which includes an AlbumViewPager. inflate builds the layout and passes its
 * root to bind. bind looks up seven children by id in a fixed order and builds the binding only
 * when all of them exist; otherwise it throws naming the first one it could not find. The fields
 * are final, so the binding keeps the views found at creation.
 */
package com.weldaro.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.album.R;
import com.weldaro.album.view.AlbumViewPager;

public final class ActivityAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvSelected;

  @NonNull
  public final View vSelected;

  /**
   * The view with id vp must be an AlbumViewPager, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AlbumViewPager vp;

  private ActivityAlbumPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvSelected,
      @NonNull View vSelected, @NonNull AlbumViewPager vp) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivSelected = ivSelected;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.tvSelected = tvSelected;
    this.vSelected = vSelected;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed on as false so the inflater only borrows parent for layout params;
    // the manual addView afterwards does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      AppCompatTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.v_selected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      id = R.id.vp;
      // This is the last lookup, so vp is reported missing only when all six views before it were
      // found.
      AlbumViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityAlbumPreviewBinding((ConstraintLayout) rootView, bottom, ivSelected, tvBack,
          tvConfirm, tvSelected, vSelected, vp);
    }
    // id still holds the id that failed, and here it becomes its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
