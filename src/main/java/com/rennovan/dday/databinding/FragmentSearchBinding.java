/*
 * Binds the search results layout: a RecyclerView for hits and a TextView for the empty case, both
 * required. inflate creates the tree unattached, optionally adds it to the parent, and hands the
 * root to bind, which checks both children before building the object.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it gets to RelativeLayout, so binding a view of
   * another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final TextView tvSearchEmpty;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewSearch, @NonNull TextView tvSearchEmpty) {
    this.rootView = rootView;
    this.recyclerViewSearch = recyclerViewSearch;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the layout root; with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view_search;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      // Reached only after the RecyclerView was found; if both views are missing the message names
      // recycler_view_search, the first one checked.
      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      return new FragmentSearchBinding((RelativeLayout) rootView, recyclerViewSearch,
          tvSearchEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
