/*
 * Wraps the fragment_background layout: a ConstraintLayout root with one RecyclerView,
 * recyclerView_background. Both inflate overloads inflate the layout and pass the root to bind,
 * which is also the entry point for an existing view. bind either returns a binding with both
 * fields set or throws.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewBackground;

  private FragmentBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewBackground) {
    this.rootView = rootView;
    this.recyclerViewBackground = recyclerViewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    // Attachment happens only here, after inflating with false, so the view is added to parent
    // once; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView_background;
      // The lookup searches beneath rootView; a null result means the layout lacks the list and
      // jumps to the exception below.
      RecyclerView recyclerViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBackground == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new FragmentBackgroundBinding((ConstraintLayout) rootView, recyclerViewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
