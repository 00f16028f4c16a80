/*
 * Binds the activity_widget layout, exposing content_main (a LinearLayout in this layout), the
 * toolbar_widget Toolbar and widgetRoot. Only two children are looked up; widgetRoot is the root
 * itself, so getRoot and widgetRoot return the same LinearLayout. bind is the common end of both
 * inflate overloads and either returns a complete binding or throws naming the first missing id.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ActivityWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final Toolbar toolbarWidget;

  @NonNull
  public final LinearLayout widgetRoot;

  private ActivityWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentMain, @NonNull Toolbar toolbarWidget,
      @NonNull LinearLayout widgetRoot) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.toolbarWidget = toolbarWidget;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_main;
      // findChildViewById is generic and its result is cast to the assigned type. A content_main
      // that exists but is not a LinearLayout therefore fails with ClassCastException here, not
      // with the missing-view exception.
      LinearLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.toolbar_widget;
      Toolbar toolbarWidget = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidget == null) {
        break missingId;
      }

      // The root view itself is the widget root.
      LinearLayout widgetRoot = (LinearLayout) rootView;

      // rootView is passed twice, once as the root and once as widgetRoot, so both references
      // always point to one view.
      return new ActivityWidgetBinding((LinearLayout) rootView, contentMain, toolbarWidget,
          widgetRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
