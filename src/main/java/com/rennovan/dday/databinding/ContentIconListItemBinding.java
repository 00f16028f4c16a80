/*
 * Binds the content_icon_list_item layout, a LinearLayout root holding one required icon
 * ImageView. inflate creates the tree and defers to bind, which is also the entry point for a root
 * inflated elsewhere. A successful bind guarantees that the icon field is non-null.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentIconListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconListItemIcon;

  private ContentIconListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconListItemIcon) {
    this.rootView = rootView;
    this.ivIconListItemIcon = ivIconListItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIconListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentIconListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done here, so the returned
    // View is always the root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_icon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentIconListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon_list_item_icon;
      ImageView ivIconListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIconListItemIcon == null) {
        break missingId;
      }

      // This line is reached only when the icon was found. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ContentIconListItemBinding((LinearLayout) rootView, ivIconListItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
