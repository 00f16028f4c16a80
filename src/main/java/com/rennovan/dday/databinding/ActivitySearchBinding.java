/*
 * Binds the activity_search layout: a LinearLayout root containing the included appbar_search and
 * the stub_adview ViewStub. bind locates the include, wraps it with AppBarSearchBinding.bind, and
 * then locates the stub. Both inflate overloads route through bind, which either returns a binding
 * with every field set or throws naming the first missing id.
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

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarSearchBinding appbarSearch;

  @NonNull
  public final ViewStub stubAdview;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarSearchBinding appbarSearch, @NonNull ViewStub stubAdview) {
    this.rootView = rootView;
    this.appbarSearch = appbarSearch;
    this.stubAdview = stubAdview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent gives layout params without receiving the view. The
    // branch below adds the view and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar_search;
      View appbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (appbarSearch == null) {
        break missingId;
      }
      // AppBarSearchBinding.bind runs before the stub lookup. Any exception it throws is not
      // caught and ends this method.
      AppBarSearchBinding binding_appbarSearch = AppBarSearchBinding.bind(appbarSearch);

      id = R.id.stub_adview;
      ViewStub stubAdview = ViewBindings.findChildViewById(rootView, id);
      if (stubAdview == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new ActivitySearchBinding((LinearLayout) rootView, binding_appbarSearch, stubAdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
