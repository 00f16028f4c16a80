/*
 * Binds the dlg_icon_list layout, a ConstraintLayout root with one RecyclerView. inflate produces
 * the tree, and bind resolves recycler_view_icon_list, returning a binding or throwing with that
 * id's name. As with the other bindings, the RecyclerView is handed over unconfigured.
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

public final class DlgIconListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewIconList;

  private DlgIconListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewIconList) {
    this.rootView = rootView;
    this.recyclerViewIconList = recyclerViewIconList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgIconListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.dlg_icon_list, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgIconListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup, so any throw from bind names recycler_view_icon_list.
      id = R.id.recycler_view_icon_list;
      RecyclerView recyclerViewIconList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIconList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DlgIconListBinding((ConstraintLayout) rootView, recyclerViewIconList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
