/*
 * Binds item_share_search_suggest, whose root is itself the only bound view, an AppCompatTextView.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldaro.readbook.R;

public final class ItemShareSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, since bind passes that one view for both.
   */
  @NonNull
  public final AppCompatTextView tv;

  private ItemShareSearchSuggestBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSearchSuggestBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, because the @NonNull
    // annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no ID lookup here; the cast requires the root view to be an AppCompatTextView and
    // throws ClassCastException otherwise.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new ItemShareSearchSuggestBinding((AppCompatTextView) rootView, tv);
  }
}
