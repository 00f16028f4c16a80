/*
 * Binds the backup list-item layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout, along with two TextViews found by ID. Either inflate overload ends in bind.
 * bind looks up tv_backup_date and then tv_backup_title, and throws a NullPointerException naming
 * the first one missing.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentBackupListItemBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBackupDate;

  @NonNull
  public final TextView tvBackupTitle;

  private ContentBackupListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBackupDate, @NonNull TextView tvBackupTitle) {
    this.rootView = rootView;
    this.tvBackupDate = tvBackupDate;
    this.tvBackupTitle = tvBackupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBackupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBackupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the item root; the boolean argument separately
    // decides whether it is added to parent.
    View root = inflater.inflate(R.layout.content_backup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBackupListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    // Reaching the return means both TextViews were found; any break goes straight to naming the
    // missing ID.
    missingId: {
      TextView tvBackupDate = ViewBindings.findChildViewById(rootView, R.id.tv_backup_date);
      id = R.id.tv_backup_date;
      if (tvBackupDate == null) {
        break missingId;
      }

      TextView tvBackupTitle = ViewBindings.findChildViewById(rootView, R.id.tv_backup_title);
      id = R.id.tv_backup_title;
      if (tvBackupTitle == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a RelativeLayout.
      return new ContentBackupListItemBinding((RelativeLayout) rootView, tvBackupDate,
          tvBackupTitle);
    }
    // Example: a layout lacking tv_backup_date fails on the first check, so tv_backup_title is
    // never looked up and the message names tv_backup_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
