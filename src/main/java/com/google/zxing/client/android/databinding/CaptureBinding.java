/*
 * Holds typed references to the views of the capture layout, found once by id so callers skip
 * repeated lookups. inflate inflates the layout straight into the given parent and then binds
 * against that parent, so the parent becomes the root. bind can also be called directly on any
 * view tree that already holds the layout. All lookups happen in bind, which either builds the
 * binding with every required view or throws naming the first missing id, and the resulting fields
 * are final.
 */
package com.google.zxing.client.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.ViewfinderView;

import java.util.Objects;

public final class CaptureBinding implements ViewBinding {
  /**
   * The view the lookups were made under; when built by inflate this is the parent passed in, not
   * a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final TextView contentsSupplementTextView;

  @NonNull
  public final TextView contentsTextView;

  /**
   * Null when the layout has no fl_back view; the only field bind lets be absent, so check it
   * before use.
   */
  @Nullable
  public final FrameLayout flBack;

  @NonNull
  public final TextView formatTextView;

  @NonNull
  public final TextView metaTextView;

  @NonNull
  public final TextView metaTextViewLabel;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final LinearLayout resultButtonView;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Only bind calls this, after every required lookup succeeded, so each non-null field holds a
   * real view.
   */
  private CaptureBinding(@NonNull View rootView, @NonNull ImageView barcodeImageView,
      @NonNull TextView contentsSupplementTextView, @NonNull TextView contentsTextView,
      @Nullable FrameLayout flBack, @NonNull TextView formatTextView,
      @NonNull TextView metaTextView, @NonNull TextView metaTextViewLabel,
      @NonNull SurfaceView previewView, @NonNull LinearLayout resultButtonView,
      @NonNull LinearLayout resultView, @NonNull TextView statusView,
      @NonNull TextView timeTextView, @NonNull TextView typeTextView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.contentsSupplementTextView = contentsSupplementTextView;
    this.contentsTextView = contentsTextView;
    this.flBack = flBack;
    this.formatTextView = formatTextView;
    this.metaTextView = metaTextView;
    this.metaTextViewLabel = metaTextViewLabel;
    this.previewView = previewView;
    this.resultButtonView = resultButtonView;
    this.resultView = resultView;
    this.statusView = statusView;
    this.timeTextView = timeTextView;
    this.typeTextView = typeTextView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout is inflated into parent and parent then becomes the binding
    // root; a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this two-argument inflate attaches the inflated views to parent, so
    // the next line binds against parent rather than against the return value.
    inflater.inflate(R.layout.capture, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with its id to report it.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id naming the missing view; the
      // checks run in this order, so with several views absent, the earliest one here is the one
      // reported.
      id = R.id.barcode_image_view;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.contents_supplement_text_view;
      TextView contentsSupplementTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsSupplementTextView == null) {
        break missingId;
      }

      id = R.id.contents_text_view;
      TextView contentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsTextView == null) {
        break missingId;
      }

      // Optional view, may be absent from the layout.
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, R.id.fl_back);

      // The optional fl_back lookup above leaves id untouched, since its absence never causes a
      // break.
      id = R.id.format_text_view;
      TextView formatTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatTextView == null) {
        break missingId;
      }

      id = R.id.meta_text_view;
      TextView metaTextView = ViewBindings.findChildViewById(rootView, id);
      if (metaTextView == null) {
        break missingId;
      }

      id = R.id.meta_text_view_label;
      TextView metaTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (metaTextViewLabel == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.result_button_view;
      LinearLayout resultButtonView = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonView == null) {
        break missingId;
      }

      id = R.id.result_view;
      LinearLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.type_text_view;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when every required lookup returned a view; flBack may still be null.
      return new CaptureBinding(rootView, barcodeImageView, contentsSupplementTextView,
          contentsTextView, flBack, formatTextView, metaTextView, metaTextViewLabel, previewView,
          resultButtonView, resultView, statusView, timeTextView, typeTextView, viewfinderView);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/entry name, so a missing preview_view yields a message ending in
    // id/preview_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout lacking a required view never produces a binding
    // with a null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
