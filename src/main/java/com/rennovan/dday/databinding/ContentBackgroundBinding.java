/*
 * Binds the background layout, whose root is its only bound view, so contentBackground and getRoot
 * refer to one ConstraintLayout. bind does no child lookups; it rejects a null root and casts it.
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

public final class ContentBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, offered under the layout's own ID name.
   */
  @NonNull
  public final ConstraintLayout contentBackground;

  private ContentBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentBackground) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBackgroundBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, and casting null succeeds, so without this
    // check the binding would be built holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    ConstraintLayout contentBackground = (ConstraintLayout) rootView;

    return new ContentBackgroundBinding((ConstraintLayout) rootView, contentBackground);
  }
}
