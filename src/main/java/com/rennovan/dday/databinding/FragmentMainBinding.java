/*
 * Binds the main list layout, exposing its coordinator container, add button, RecyclerView and a
 * blank-state text as final typed fields. Callers go through inflate or bind, and bind resolves
 * the four children in the order coord, fab_add, recycler_view, tv_blank, stopping at the first
 * one absent. The root must be a RelativeLayout, since bind casts it before calling the private
 * constructor.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rennovan.dday.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coord;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBlank;

  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull CoordinatorLayout coord,
      @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBlank) {
    this.rootView = rootView;
    this.coord = coord;
    this.fabAdd = fabAdd;
    this.recyclerView = recyclerView;
    this.tvBlank = tvBlank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent, so nothing is attached and the caller
    // adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the layout root that bind casts; a true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the view not found;
      // if only tv_blank is absent, the first three lookups succeed and the exception names
      // tv_blank.
      id = R.id.coord;
      CoordinatorLayout coord = ViewBindings.findChildViewById(rootView, id);
      if (coord == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_blank;
      TextView tvBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      return new FragmentMainBinding((RelativeLayout) rootView, coord, fabAdd, recyclerView,
          tvBlank);
    }
    // The resource name, not the raw int, goes into the message, so the failing view is readable
    // in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
