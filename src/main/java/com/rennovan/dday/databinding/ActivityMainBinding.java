/*
 * Binds the activity_main layout, whose root is a DrawerLayout holding the included appbar_main,
 * the nav_view NavigationView and the stub_adview ViewStub. bind checks those children in that
 * order and stores them, together with the wrapped app bar, in the holder. getRoot and the
 * drawerLayout field refer to the same root object. Both inflate overloads end in bind.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.rennovan.dday.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appbarMain;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ViewStub stubAdview;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding appbarMain, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @NonNull ViewStub stubAdview) {
    this.rootView = rootView;
    this.appbarMain = appbarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.stubAdview = stubAdview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar_main;
      View appbarMain = ViewBindings.findChildViewById(rootView, id);
      if (appbarMain == null) {
        break missingId;
      }
      AppBarMainBinding binding_appbarMain = AppBarMainBinding.bind(appbarMain);

      // The drawer is the root itself, so it needs no lookup and cannot be missing.
      // findChildViewById searches the root's descendants rather than the root, so the drawer
      // could not be found that way. This cast throws ClassCastException if the layout's root is
      // another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.stub_adview;
      ViewStub stubAdview = ViewBindings.findChildViewById(rootView, id);
      if (stubAdview == null) {
        break missingId;
      }

      // The rootView and drawerLayout arguments are the same object, so getRoot and drawerLayout
      // always agree.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_appbarMain, drawerLayout,
          navView, stubAdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
