/*
 * Binds the widget menu layout, a LinearLayout root holding two required TextViews for the list
 * and setting entries. inflate creates the tree and passes the root to bind, which looks the two
 * views up in order and builds the binding only when both exist.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentWidgetMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWidgetMenuList;

  @NonNull
  public final TextView tvWidgetMenuSetting;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null by
   * construction.
   */
  private FragmentWidgetMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWidgetMenuList, @NonNull TextView tvWidgetMenuSetting) {
    this.rootView = rootView;
    this.tvWidgetMenuList = tvWidgetMenuList;
    this.tvWidgetMenuSetting = tvWidgetMenuSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root; a true attachToParent then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_widget_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_widget_menu_list;
      TextView tvWidgetMenuList = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetMenuList == null) {
        break missingId;
      }

      // Runs only when the list entry was found; a missing setting view leaves id at
      // tv_widget_menu_setting for the message.
      id = R.id.tv_widget_menu_setting;
      TextView tvWidgetMenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetMenuSetting == null) {
        break missingId;
      }

      return new FragmentWidgetMenuBinding((LinearLayout) rootView, tvWidgetMenuList,
          tvWidgetMenuSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
