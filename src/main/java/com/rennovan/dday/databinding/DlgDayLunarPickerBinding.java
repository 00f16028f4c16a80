/*
 * Binds the dlg_day_lunar_picker layout: a LinearLayout root with a DatePicker and a TextView.
 * inflate builds the tree and calls bind. bind needs both views and resolves them in field order,
 * DatePicker first. It throws on the first one that is absent, so a layout lacking both reports
 * only dp_lunar_date.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class DlgDayLunarPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker dpLunarDate;

  @NonNull
  public final TextView tvLunar;

  private DlgDayLunarPickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker dpLunarDate, @NonNull TextView tvLunar) {
    this.rootView = rootView;
    this.dpLunarDate = dpLunarDate;
    this.tvLunar = tvLunar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDayLunarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDayLunarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the LinearLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.dlg_day_lunar_picker, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDayLunarPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dp_lunar_date;
      DatePicker dpLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (dpLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type fails with ClassCastException
      // rather than the missing-view message.
      return new DlgDayLunarPickerBinding((LinearLayout) rootView, dpLunarDate, tvLunar);
    }
    // id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
