/*
 * Maps the activity_feedback_old layout onto typed fields, several of them custom Shape widgets: a
 * button, two edit texts, an upload row, a text view for adding, a RecyclerView, a ScrollView, a
 * top-bar include wrapped in LayoutTopNewBinding and five plain text views. inflate inflates the
 * layout without attaching it, optionally adds it to a parent, and passes the root to bind. bind
 * resolves thirteen ids one after another and constructs the binding only when none are missing. A
 * missing id ends the search at once and is reported by resource name in a NullPointerException.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;
import com.weldaro.readbook.view.custom.ShapeEditText;
import com.weldaro.readbook.view.custom.ShapeLinearLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class ActivityFeedbackOldBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast means the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btn;

  @NonNull
  public final ShapeEditText etContact;

  @NonNull
  public final ShapeEditText etFeedback;

  @NonNull
  public final LayoutTopNewBinding layoutTop;

  @NonNull
  public final ShapeLinearLayout llUpload;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final ShapeTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvUpload;

  /**
   * Private, so bind is the only way to build this, and it passes only views it has already found.
   */
  private ActivityFeedbackOldBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton btn,
      @NonNull ShapeEditText etContact, @NonNull ShapeEditText etFeedback,
      @NonNull LayoutTopNewBinding layoutTop, @NonNull ShapeLinearLayout llUpload,
      @NonNull RecyclerView rv, @NonNull ScrollView sv, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3, @NonNull ShapeTextView tvAdd,
      @NonNull AppCompatTextView tvBottom, @NonNull AppCompatTextView tvUpload) {
    this.rootView = rootView;
    this.btn = btn;
    this.etContact = etContact;
    this.etFeedback = etFeedback;
    this.layoutTop = layoutTop;
    this.llUpload = llUpload;
    this.rv = rv;
    this.sv = sv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAdd = tvAdd;
    this.tvBottom = tvBottom;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes the layout params;
    // addView below then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackOldBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so breaking out of this block leaves it
    // naming the first absent view; e.g. if et_feedback is gone, btn and et_contact were found but
    // the error names et_feedback.
    missingId: {
      id = R.id.btn;
      // The declared ShapeButton type fixes findChildViewById's generic result, so a view of
      // another class with this id throws ClassCastException rather than breaking out.
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et_contact;
      ShapeEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      ShapeEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // An include tag, so it is found as a plain View and its children are resolved by
      // LayoutTopNewBinding.bind.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutTopNewBinding binding_layoutTop = LayoutTopNewBinding.bind(layoutTop);

      id = R.id.ll_upload;
      ShapeLinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // This resource id is spelled tvAdd, not in the underscored style of its neighbours, so the
      // layout must use exactly that id or the lookup fails.
      id = R.id.tvAdd;
      ShapeTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      AppCompatTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null.
      return new ActivityFeedbackOldBinding((ConstraintLayout) rootView, btn, etContact, etFeedback,
          binding_layoutTop, llUpload, rv, sv, tv1, tv2, tv3, tvAdd, tvBottom, tvUpload);
    }
    // Turns the stored numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
