/*
 * Turns a layout with a CoordinatorLayout root and a single toolbar child into a typed holder. The
 * one-argument inflate delegates to the three-argument one, which inflates, optionally attaches,
 * then calls bind. Bind is also the entry point for a view that is already inflated, and it
 * rejects a tree that lacks the toolbar.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class AppBarFilePickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbarFilePicker;

  private AppBarFilePickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbarFilePicker) {
    this.rootView = rootView;
    this.toolbarFilePicker = toolbarFilePicker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarFilePickerBinding bind(@NonNull View rootView) {
    // Searches only the descendants of rootView, not rootView itself. A null result means the
    // layout has no view with this id.
    Toolbar toolbarFilePicker = ViewBindings.findChildViewById(rootView, R.id.toolbar_file_picker);
    if (toolbarFilePicker == null) {
      String missingId =
                rootView.getResources().getResourceName(R.id.toolbar_file_picker);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }

    // The cast throws ClassCastException if the view handed to bind is not a CoordinatorLayout.
    return new AppBarFilePickerBinding((CoordinatorLayout) rootView, toolbarFilePicker);
  }
}
