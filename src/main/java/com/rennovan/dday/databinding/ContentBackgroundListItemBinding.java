/*
 * Binds the background list-item layout, exposing a ConstraintLayout root and two ImageViews found
 * by ID. inflate builds the view and passes it to bind. bind looks up iv_background first and
 * iv_background2 second, stops at the first null, and reports its resource name in a
 * NullPointerException.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentBackgroundListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.iv_background; the binding keeps a direct reference so callers need no
   * repeated lookups.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackground2;

  private ContentBackgroundListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBackground2) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBackground2 = ivBackground2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBackgroundListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has none to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBackgroundListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachment, if requested, is done by addView below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.content_background_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBackgroundListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    // Example: if iv_background is present but iv_background2 is not, id ends as
    // R.id.iv_background2 and the exception names that entry.
    missingId: {
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.iv_background);
      id = R.id.iv_background;
      if (ivBackground == null) {
        break missingId;
      }

      ImageView ivBackground2 = ViewBindings.findChildViewById(rootView, R.id.iv_background2);
      id = R.id.iv_background2;
      if (ivBackground2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ContentBackgroundListItemBinding((ConstraintLayout) rootView, ivBackground,
          ivBackground2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
