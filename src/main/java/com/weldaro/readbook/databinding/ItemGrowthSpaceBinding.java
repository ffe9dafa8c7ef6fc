/*
 * Binds the item_growth_space layout, a ShapeConstraintLayout holding two text views, a
 * ShapeTextView and a line view, to typed public fields. Both inflate overloads funnel into bind,
 * which looks up each child once and either returns a binding whose fields are all non-null or
 * throws naming the first ID it could not find.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class ItemGrowthSpaceBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ShapeTextView tvType;

  @NonNull
  public final View vLine;

  private ItemGrowthSpaceBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle,
      @NonNull ShapeTextView tvType, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_growth_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthSpaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error code after the block, with id
    // still holding the ID that was being searched.
    missingId: {
      id = R.id.tv_date;
      // findChildViewById searches the root's descendants, not the root itself; a view of the
      // wrong class fails here with ClassCastException rather than with the missing-ID error.
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemGrowthSpaceBinding((ShapeConstraintLayout) rootView, tvDate, tvTitle, tvType,
          vLine);
    }
    // Reached only through a break: if tv_date and v_line were both absent, id is tv_date's,
    // because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
