/*
 * Wraps the backup layout, whose root ConstraintLayout is also its single named view, so
 * contentBackup and getRoot return the same instance. There are no child lookups; bind only
 * null-checks and casts the root.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennovan.dday.R;

public final class ContentBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView rather than a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentBackup;

  private ContentBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentBackup) {
    this.rootView = rootView;
    this.contentBackup = contentBackup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBackupBinding bind(@NonNull View rootView) {
    // Stops a null from reaching the binding, which the annotation alone cannot enforce at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type causes ClassCastException here.
    ConstraintLayout contentBackup = (ConstraintLayout) rootView;

    return new ContentBackupBinding((ConstraintLayout) rootView, contentBackup);
  }
}
