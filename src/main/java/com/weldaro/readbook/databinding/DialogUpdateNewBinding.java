/*
 * Exposes the views of the dialog_update_new layout through final typed fields: the root
 * ConstraintLayout, three AppCompatTextView fields, three ShapeTextView fields and a ShapeView
 * with id v_version. The static inflate overloads create the view tree and delegate to bind, which
 * casts the root, resolves the seven children in declaration order and stops at the first id it
 * cannot find. Instances are built only by bind, so a holder never contains null views.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;

public final class DialogUpdateNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The three update views share the app's ShapeTextView type; the layout must declare that class
   * for each of these ids or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvUpdateCenter;

  @NonNull
  public final ShapeTextView tvUpdateLeft;

  @NonNull
  public final ShapeTextView tvUpdateRight;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final ShapeView vVersion;

  private DialogUpdateNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle, @NonNull ShapeTextView tvUpdateCenter,
      @NonNull ShapeTextView tvUpdateLeft, @NonNull ShapeTextView tvUpdateRight,
      @NonNull AppCompatTextView tvVersion, @NonNull ShapeView vVersion) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUpdateCenter = tvUpdateCenter;
    this.tvUpdateLeft = tvUpdateLeft;
    this.tvUpdateRight = tvUpdateRight;
    this.tvVersion = tvVersion;
    this.vVersion = vVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation; the root is
    // added afterwards by addView if requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout aliases the root; a root that is not a ConstraintLayout throws ClassCastException
      // here, before any child is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Lookup order is desc, title, center, left, right, version, then v_version; if both
      // tv_update_left and tv_version are absent, the exception names tv_update_left because its
      // break comes first.
      ShapeTextView tvUpdateCenter = ViewBindings.findChildViewById(rootView, R.id.tv_update_center);
      if (tvUpdateCenter == null) {
        id = R.id.tv_update_center;
        break missingId;
      }

      ShapeTextView tvUpdateLeft = ViewBindings.findChildViewById(rootView, R.id.tv_update_left);
      if (tvUpdateLeft == null) {
        id = R.id.tv_update_left;
        break missingId;
      }

      ShapeTextView tvUpdateRight = ViewBindings.findChildViewById(rootView, R.id.tv_update_right);
      if (tvUpdateRight == null) {
        id = R.id.tv_update_right;
        break missingId;
      }

      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, R.id.tv_version);
      if (tvVersion == null) {
        id = R.id.tv_version;
        break missingId;
      }

      // vVersion must also be the app's ShapeView class, not just any view with id v_version.
      ShapeView vVersion = ViewBindings.findChildViewById(rootView, R.id.v_version);
      if (vVersion == null) {
        id = R.id.v_version;
        break missingId;
      }

      // Every break above skips this line, so construction happens only when all seven children
      // were found.
      return new DialogUpdateNewBinding((ConstraintLayout) rootView, layout, tvDesc, tvTitle,
          tvUpdateCenter, tvUpdateLeft, tvUpdateRight, tvVersion, vVersion);
    }
    // id is definitely assigned here because the block can be left without returning only through
    // one of the breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
