/*
 * Binds the app_bar_background layout, a CoordinatorLayout whose toolbar_background Toolbar is its
 * one required child. ActivityBackgroundBinding.bind calls this bind on its included view, and the
 * inflate overloads offer the same path for standalone use. Either way, a missing toolbar ends in
 * a NullPointerException naming toolbar_background.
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

public final class AppBarBackgroundBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbarBackground;

  private AppBarBackgroundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbarBackground) {
    this.rootView = rootView;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. attachToParent true with a null parent
    // fails at the addView below.
    View root = inflater.inflate(R.layout.app_bar_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.toolbar_background;
      Toolbar toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, including when bind is called on an
      // included view; any other root throws ClassCastException.
      return new AppBarBackgroundBinding((CoordinatorLayout) rootView, toolbarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
