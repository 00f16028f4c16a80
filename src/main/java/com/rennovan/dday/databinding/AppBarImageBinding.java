/*
 * Binds the image screen's app bar layout: a CoordinatorLayout root holding one toolbar. Inflation
 * and binding are separate so the same check also covers views inflated elsewhere. Bind stops with
 * a NullPointerException naming the missing id instead of returning a partial binding.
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

public final class AppBarImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Guaranteed non-null because bind only constructs the binding after a successful lookup.
   */
  @NonNull
  public final Toolbar toolbarImage;

  private AppBarImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbarImage) {
    this.rootView = rootView;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the return value the inflated root
    // in both attach modes.
    View root = inflater.inflate(R.layout.app_bar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarImageBinding bind(@NonNull View rootView) {
    Toolbar toolbarImage = ViewBindings.findChildViewById(rootView, R.id.toolbar_image);
    if (toolbarImage == null) {
      String missingId =
                rootView.getResources().getResourceName(R.id.toolbar_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }

    // The root must be a CoordinatorLayout, or this cast fails with ClassCastException.
    return new AppBarImageBinding((CoordinatorLayout) rootView, toolbarImage);
  }
}
