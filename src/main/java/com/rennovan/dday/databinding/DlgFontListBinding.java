/*
 * Binds the dlg_font_list layout, a ConstraintLayout root holding a ProgressBar and a
 * RecyclerView. inflate builds the tree and calls bind. bind looks up font_progress and then
 * recycler_view_font_list, and builds the binding only when both exist. The binding does not
 * configure the RecyclerView; any adapter or layout manager must be set by the caller.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class DlgFontListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar fontProgress;

  @NonNull
  public final RecyclerView recyclerViewFontList;

  private DlgFontListBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar fontProgress,
      @NonNull RecyclerView recyclerViewFontList) {
    this.rootView = rootView;
    this.fontProgress = fontProgress;
    this.recyclerViewFontList = recyclerViewFontList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFontListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view is the layout root; a given parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.dlg_font_list, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFontListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // font_progress is checked first, so when both views are absent the message names
      // font_progress.
      id = R.id.font_progress;
      ProgressBar fontProgress = ViewBindings.findChildViewById(rootView, id);
      if (fontProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view_font_list;
      RecyclerView recyclerViewFontList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFontList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new DlgFontListBinding((ConstraintLayout) rootView, fontProgress,
          recyclerViewFontList);
    }
    // The resource name of the first missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
