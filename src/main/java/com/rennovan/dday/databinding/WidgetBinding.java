/*
 * Wraps the widget layout in an object holding its FrameLayout root, a background ImageView, an
 * inner LinearLayout and two TextViews. The inflate overloads load the layout and pass its root to
 * bind. bind finds the four children by ID in the order background, inner layout, count, title. It
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class WidgetBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWidgetBackground;

  /**
   * Unlike the root, this is found among the root's children by ID, so the layout needs a separate
   * LinearLayout with ll_widget_root inside the FrameLayout.
   */
  @NonNull
  public final LinearLayout llWidgetRoot;

  @NonNull
  public final TextView tvWidgetCount;

  @NonNull
  public final TextView tvWidgetTitle;

  private WidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWidgetBackground,
      @NonNull LinearLayout llWidgetRoot, @NonNull TextView tvWidgetCount,
      @NonNull TextView tvWidgetTitle) {
    this.rootView = rootView;
    this.ivWidgetBackground = ivWidgetBackground;
    this.llWidgetRoot = llWidgetRoot;
    this.tvWidgetCount = tvWidgetCount;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand after inflating with false means bind is always given the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when a lookup breaks out, id names that view; for
   * example, a layout missing both tv_widget_count and tv_widget_title reports only
   * tv_widget_count.
   */
  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_widget_background;
      ImageView ivWidgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetBackground == null) {
        break missingId;
      }

      id = R.id.ll_widget_root;
      LinearLayout llWidgetRoot = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetRoot == null) {
        break missingId;
      }

      id = R.id.tv_widget_count;
      TextView tvWidgetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetCount == null) {
        break missingId;
      }

      id = R.id.tv_widget_title;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all four lookups have succeeded.
      return new WidgetBinding((FrameLayout) rootView, ivWidgetBackground, llWidgetRoot,
          tvWidgetCount, tvWidgetTitle);
    }
    // getResourceName turns the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
