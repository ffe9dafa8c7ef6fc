/*
 * Holds typed references to the views of the dialog_bottom_calendar layout, whose root is a
 * ConstraintLayout: a MaterialCalendarView, two AppCompatTextViews and two plain Views. Both
 * inflate overloads inflate that layout and pass its root to bind. bind finds each child by id in
 * a fixed order, and either returns a filled holder or throws for the first id it could not find.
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
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class DialogBottomCalendarBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the given view to ConstraintLayout, so a layout
   * whose root has any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvYes;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private DialogBottomCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull AppCompatTextView tvNo,
      @NonNull AppCompatTextView tvYes, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, not parent.
    // Attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.dialog_bottom_calendar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing id, and the
    // later lookups are skipped. For example, if calendarView is found but tv_no is not, id ends
    // as R.id.tv_no.
    missingId: {
      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.tv_no;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      return new DialogBottomCalendarBinding((ConstraintLayout) rootView, calendarView, tvNo, tvYes,
          vLine1, vLine2);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
