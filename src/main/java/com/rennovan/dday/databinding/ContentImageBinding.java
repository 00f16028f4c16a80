/*
 * Exposes the content_image layout, whose root ConstraintLayout is the only bound view, so
 * contentImage and getRoot return the same instance.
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

public final class ContentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentImage;

  private ContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated root instead of parent, while parent
    // still supplies its layout params. Attaching then happens below.
    View root = inflater.inflate(R.layout.content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentImageBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly even though the parameter is marked non-null. A root that is not
    // a ConstraintLayout fails at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout contentImage = (ConstraintLayout) rootView;

    return new ContentImageBinding((ConstraintLayout) rootView, contentImage);
  }
}
