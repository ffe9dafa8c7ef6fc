/*
 * Gives a confirm dialog's layout typed handles to its four text views and its LinearLayout root,
 * so callers can set title, description and button labels and listeners directly. inflate builds
 * the tree and passes it to bind. bind resolves the four child ids in order and either returns the
 * holder or throws, naming the first id it could not find.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class WidgetDialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are plain TextViews, so clicks are wired through the ordinary View listener
   * methods.
   */
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private WidgetDialogCommonConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. The addView below attaches on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_dialog_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogCommonConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_left;
      // A view under this id that is not a TextView throws ClassCastException from the generic
      // cast instead of returning null.
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children are TextViews, so any reordering of these arguments, such as swapping
      // btnLeft and btnRight, compiles but binds the wrong views. The cast throws if the root is
      // not a LinearLayout.
      return new WidgetDialogCommonConfirmBinding((LinearLayout) rootView, btnLeft, btnRight, tvDes,
          tvTitle);
    }
    // For example, if btn_right is missing, id still holds R.id.btn_right at the break, so tv_des
    // and tv_title are never checked. getResourceName throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
