/*
 * Wraps the content_file_picker layout, whose root is itself a ConstraintLayout and the only view
 * exposed. Both inflate overloads build the view tree and hand it to bind. bind only casts the
 * root, so rootView and contentFilePicker are the same object.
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

public final class ContentFilePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentFilePicker;

  private ContentFilePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentFilePicker) {
    this.rootView = rootView;
    this.contentFilePicker = contentFilePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params derived from
    // parent, while still returning the root itself. Because attaching is done afterwards by hand,
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFilePickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout contentFilePicker = (ConstraintLayout) rootView;

    return new ContentFilePickerBinding((ConstraintLayout) rootView, contentFilePicker);
  }
}
