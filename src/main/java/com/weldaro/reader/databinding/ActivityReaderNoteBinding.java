/*
 * Binds the activity_reader_note layout: an edit field, a book label, delete and save labels, a
 * save view and the ConstraintLayout root. bind searches each child id in order and throws with
 * the missing id's resource name if one is absent. It reuses the root as layout_2.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

public final class ActivityReaderNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText et;

  /**
   * Refers to the same ConstraintLayout as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final View vSave;

  private ActivityReaderNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText et, @NonNull ConstraintLayout layout_2,
      @NonNull AppCompatTextView tvBook, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvSave, @NonNull View vSave) {
    this.rootView = rootView;
    this.et = et;
    this.layout_2 = layout_2;
    this.tvBook = tvBook;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; when attachToParent is true it is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_reader_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // The root has no lookup because the id search covers only descendants. It is cast, so a
      // root of another type throws ClassCastException before tv_book is checked.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.v_save;
      View vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same object.
      return new ActivityReaderNoteBinding((ConstraintLayout) rootView, et, layout2, tvBook,
          tvDelete, tvSave, vSave);
    }
    // id still holds the failed lookup's id, for example R.id.tv_save when the save label is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
