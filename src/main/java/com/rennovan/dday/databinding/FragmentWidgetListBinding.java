/*
 * Binds the widget list layout, whose only required child is widgetRecyclerView. bind finds it
 * under the given root, casts the root to RelativeLayout and builds the binding, or throws
 * NullPointerException naming widget_recycler_view when the child is absent. The constructor is
 * private, so bind is the only way to get an instance.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentWidgetListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView widgetRecyclerView;

  private FragmentWidgetListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView widgetRecyclerView) {
    this.rootView = rootView;
    this.widgetRecyclerView = widgetRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind casts; if
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.widget_recycler_view;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // before the null check.
      RecyclerView widgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (widgetRecyclerView == null) {
        break missingId;
      }

      return new FragmentWidgetListBinding((RelativeLayout) rootView, widgetRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
