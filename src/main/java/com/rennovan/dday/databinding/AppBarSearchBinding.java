/*
 * Gives the search screen typed access to its app bar toolbar, inside a CoordinatorLayout root.
 * Callers either inflate through one of the two inflate methods or hand an existing tree to bind.
 * Both routes validate that the toolbar is present before a binding object exists.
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

public final class AppBarSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbarSearch;

  private AppBarSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbarSearch) {
    this.rootView = rootView;
    this.toolbarSearch = toolbarSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarSearchBinding bind(@NonNull View rootView) {
    // Looks through the children of rootView. It returns null rather than throwing when the id is
    // absent, hence the explicit check.
    Toolbar toolbarSearch = ViewBindings.findChildViewById(rootView, R.id.toolbar_search);
    if (toolbarSearch == null) {
      String missingId =
                rootView.getResources().getResourceName(R.id.toolbar_search);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }

    // ClassCastException results if rootView is any type other than CoordinatorLayout.
    return new AppBarSearchBinding((CoordinatorLayout) rootView, toolbarSearch);
  }
}
