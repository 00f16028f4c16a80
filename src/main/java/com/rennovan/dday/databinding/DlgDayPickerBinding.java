/*
 * Binds the dlg_day_picker layout, a RelativeLayout root containing one DatePicker, dpDate.
 * inflate produces the tree, and bind checks for dp_date before building the binding. If dp_date
 * is missing, bind throws with that id's resource name.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class DlgDayPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker dpDate;

  private DlgDayPickerBinding(@NonNull RelativeLayout rootView, @NonNull DatePicker dpDate) {
    this.rootView = rootView;
    this.dpDate = dpDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent, which bind
    // needs for its cast to RelativeLayout.
    View root = inflater.inflate(R.layout.dlg_day_picker, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDayPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dp_date;
      DatePicker dpDate = ViewBindings.findChildViewById(rootView, id);
      if (dpDate == null) {
        break missingId;
      }

      // Reached only when dp_date was found; the root must be a RelativeLayout or the cast throws.
      return new DlgDayPickerBinding((RelativeLayout) rootView, dpDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
