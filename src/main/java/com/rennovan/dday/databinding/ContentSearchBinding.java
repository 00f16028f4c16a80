/*
 * Provides typed access to the content_search layout. Its ConstraintLayout root is also the single
 * exposed field, contentSearch. Both inflate overloads end in bind, which performs no child
 * lookups.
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

public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentSearch;

  private ContentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentSearch) {
    this.rootView = rootView;
    this.contentSearch = contentSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, not parent. Attaching is then done
    // by hand and needs a non-null parent when it is requested.
    View root = inflater.inflate(R.layout.content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException that names rootView. The cast below then
    // requires the root to be a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout contentSearch = (ConstraintLayout) rootView;

    return new ContentSearchBinding((ConstraintLayout) rootView, contentSearch);
  }
}
