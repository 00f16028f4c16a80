/*
 * Binds the activity_image layout, whose LinearLayout root has a single required child: the
 * included appbar_image, wrapped in an AppBarImageBinding. Both inflate overloads lead to bind.
 * Because bind has only one lookup, the missing-view exception raised in this file can only name
 * appbar_image.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarImageBinding appbarImage;

  private ActivityImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarImageBinding appbarImage) {
    this.rootView = rootView;
    this.appbarImage = appbarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only contributes layout params. attachToParent true
    // with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar_image;
      View appbarImage = ViewBindings.findChildViewById(rootView, id);
      if (appbarImage == null) {
        break missingId;
      }
      // Any exception from AppBarImageBinding.bind, such as one for a view missing inside the
      // include, passes out of this method uncaught.
      AppBarImageBinding binding_appbarImage = AppBarImageBinding.bind(appbarImage);

      return new ActivityImageBinding((LinearLayout) rootView, binding_appbarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
