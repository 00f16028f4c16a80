/*
 * Gives typed access to the activity_detail layout's content_main RelativeLayout and stub_adview
 * ViewStub, under a LinearLayout root returned by getRoot. The inflate overloads inflate that
 * layout and hand the result to bind. bind checks that both children exist before calling the
 * private constructor, so no field of a built binding is null.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final ViewStub stubAdview;

  private ActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentMain, @NonNull ViewStub stubAdview) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.stubAdview = stubAdview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root takes the parent's layout params without being added
    // yet. If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. For example, a missing content_main breaks out with id equal
    // to R.id.content_main, and stub_adview is not searched.
    missingId: {
      id = R.id.content_main;
      RelativeLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.stub_adview;
      ViewStub stubAdview = ViewBindings.findChildViewById(rootView, id);
      if (stubAdview == null) {
        break missingId;
      }

      return new ActivityDetailBinding((LinearLayout) rootView, contentMain, stubAdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
