/*
 * Binds the activity_background layout, whose LinearLayout root holds an included app bar and the
 * stub_adview ViewStub. bind resolves the include and wraps it in its own AppBarBackgroundBinding,
 * so the toolbar inside is reached as appbarBackground.toolbarBackground. The stub is resolved
 * after that. Either inflate overload ends in bind, which yields a complete binding or throws.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ActivityBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBackgroundBinding appbarBackground;

  @NonNull
  public final ViewStub stubAdview;

  private ActivityBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBackgroundBinding appbarBackground, @NonNull ViewStub stubAdview) {
    this.rootView = rootView;
    this.appbarBackground = appbarBackground;
    this.stubAdview = stubAdview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar_background;
      View appbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (appbarBackground == null) {
        break missingId;
      }
      // AppBarBackgroundBinding.bind throws its own NullPointerException naming toolbar_background
      // if that toolbar is absent from the include. That happens before stub_adview is checked.
      AppBarBackgroundBinding binding_appbarBackground = AppBarBackgroundBinding.bind(appbarBackground);

      id = R.id.stub_adview;
      ViewStub stubAdview = ViewBindings.findChildViewById(rootView, id);
      if (stubAdview == null) {
        break missingId;
      }

      return new ActivityBackgroundBinding((LinearLayout) rootView, binding_appbarBackground,
          stubAdview);
    }
    // id holds whichever lookup failed. getResourceName turns it into a package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
