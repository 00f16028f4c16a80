/*
 * Binds the calendar month pager item layout to a typed holder. inflate builds the view tree and
 * hands it to bind, which finds the single grid view by id and wraps it with the root. bind can
 * also be called on an already-inflated view whose children include the grid.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentCalendarMonthPagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView calendarMonthGridview;

  private ContentCalendarMonthPagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView calendarMonthGridview) {
    this.rootView = rootView;
    this.calendarMonthGridview = calendarMonthGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCalendarMonthPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalendarMonthPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_calendar_month_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCalendarMonthPagerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      GridView calendarMonthGridview = ViewBindings.findChildViewById(rootView, R.id.calendar_month_gridview);
      if (calendarMonthGridview == null) {
        id = R.id.calendar_month_gridview;
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new ContentCalendarMonthPagerItemBinding((RelativeLayout) rootView,
          calendarMonthGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
