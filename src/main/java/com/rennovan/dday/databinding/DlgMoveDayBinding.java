/*
 * Holds typed references to the views of the dlg_move_day layout: a date picker and a radio group
 * with two radio buttons, all under a RelativeLayout root. Callers get an instance from inflate,
 * which builds the layout and hands it to bind, or from bind on a view that is already inflated.
 * bind resolves every required ID before it calls the private constructor, so a returned binding
 * never holds a null field.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class DlgMoveDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker dpDate;

  @NonNull
  public final RadioButton rbLunar;

  @NonNull
  public final RadioButton rbSolar;

  @NonNull
  public final RadioGroup rgLunar;

  private DlgMoveDayBinding(@NonNull RelativeLayout rootView, @NonNull DatePicker dpDate,
      @NonNull RadioButton rbLunar, @NonNull RadioButton rbSolar, @NonNull RadioGroup rgLunar) {
    this.rootView = rootView;
    this.dpDate = dpDate;
    this.rbLunar = rbLunar;
    this.rbSolar = rbSolar;
    this.rgLunar = rgLunar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMoveDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMoveDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so that it only supplies layout parameters; attaching
    // happens below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_move_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMoveDayBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID looked up, so a break reports exactly that view; lookups run in field
    // order, so when several views are absent the first one is named.
    missingId: {
      id = R.id.dp_date;
      DatePicker dpDate = ViewBindings.findChildViewById(rootView, id);
      if (dpDate == null) {
        break missingId;
      }

      id = R.id.rb_lunar;
      RadioButton rbLunar = ViewBindings.findChildViewById(rootView, id);
      if (rbLunar == null) {
        break missingId;
      }

      id = R.id.rb_solar;
      RadioButton rbSolar = ViewBindings.findChildViewById(rootView, id);
      if (rbSolar == null) {
        break missingId;
      }

      id = R.id.rg_lunar;
      RadioGroup rgLunar = ViewBindings.findChildViewById(rootView, id);
      if (rgLunar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new DlgMoveDayBinding((RelativeLayout) rootView, dpDate, rbLunar, rbSolar, rgLunar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
