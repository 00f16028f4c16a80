/*
 * Wraps a toolbar-only layout whose root is a CoordinatorLayout and keeps a typed reference to
 * that toolbar. Both inflate overloads end in bind, which looks the toolbar up once and throws if
 * it is absent, so a returned binding never holds a null view.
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

public final class AppBarBackupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbarBackup;

  /**
   * Private, so every instance comes from bind, which has already checked that the toolbar exists.
   */
  private AppBarBackupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbarBackup) {
    this.rootView = rootView;
    this.toolbarBackup = toolbarBackup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.app_bar_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBackupBinding bind(@NonNull View rootView) {
    Toolbar toolbarBackup = ViewBindings.findChildViewById(rootView, R.id.toolbar_backup);
    if (toolbarBackup == null) {
      String missingId =
                rootView.getResources().getResourceName(R.id.toolbar_backup);
            // getResourceName gives the full package:type/entry name, so the message says exactly
            // which id the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }

    return new AppBarBackupBinding((CoordinatorLayout) rootView, toolbarBackup);
  }
}
