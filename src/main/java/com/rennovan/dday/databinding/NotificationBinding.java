/*
 * Wraps the notification layout in an object holding its root LinearLayout and three TextViews.
 * The inflate overloads load the layout and pass its root to bind. bind uses the root itself as
 * llNotiRoot and looks up only the three text views by ID. It throws a NullPointerException naming
 * the first one it cannot find.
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

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout llNotiRoot;

  @NonNull
  public final TextView tvCountDate;

  @NonNull
  public final TextView tvNotiDate;

  @NonNull
  public final TextView tvNotiTitle;

  private NotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotiRoot,
      @NonNull TextView tvCountDate, @NonNull TextView tvNotiDate, @NonNull TextView tvNotiTitle) {
    this.rootView = rootView;
    this.llNotiRoot = llNotiRoot;
    this.tvCountDate = tvCountDate;
    this.tvNotiDate = tvNotiDate;
    this.tvNotiTitle = tvNotiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false means bind gets the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The root is cast without any ID lookup, so a root that is not a LinearLayout throws a
      // ClassCastException before any text view is checked.
      LinearLayout llNotiRoot = (LinearLayout) rootView;

      id = R.id.tv_count_date;
      TextView tvCountDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDate == null) {
        break missingId;
      }

      id = R.id.tv_noti_date;
      TextView tvNotiDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiDate == null) {
        break missingId;
      }

      id = R.id.tv_noti_title;
      TextView tvNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiTitle == null) {
        break missingId;
      }

      return new NotificationBinding((LinearLayout) rootView, llNotiRoot, tvCountDate, tvNotiDate,
          tvNotiTitle);
    }
    // id still holds the ID of the lookup that failed, because each lookup assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
