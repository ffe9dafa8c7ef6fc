/*
 * Binds the dialog_edit_notes layout: a heading label, a text field and a save button inside a
 * RelativeLayout root. bind checks the three ids in the order save button, edit field, heading. A
 * missing one stops the search and throws with its resource name. inflate calls bind on the newly
 * inflated root.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

public final class DialogEditNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveNote;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final TextView lblHeading;

  private DialogEditNotesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSaveNote,
      @NonNull EditText editNote, @NonNull TextView lblHeading) {
    this.rootView = rootView;
    this.btnSaveNote = btnSaveNote;
    this.editNote = editNote;
    this.lblHeading = lblHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by an explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNotesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the view not found, for
    // example R.id.edit_note when the field is absent.
    missingId: {
      id = R.id.btn_save_note;
      Button btnSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNote == null) {
        break missingId;
      }

      id = R.id.edit_note;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.lbl_heading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogEditNotesBinding((RelativeLayout) rootView, btnSaveNote, editNote,
          lblHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
