/*
 * Binds a calendar month grid cell with a RelativeLayout root, six children found by ID, and
 * gridItemRlRoot, which bind sets to the root itself. Lookups run in declaration order inside a
 * labeled block. The first null breaks out, and the resource name of that ID is thrown in a
 * NullPointerException. This class matches ContentCalendarMonthBigThemeGridItemBinding except that
 * it has no gridItemIvHome field or lookup.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;
import com.rennovan.dday.widget.PhRoundImageView;

public final class ContentCalendarMonthGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a PhRoundImageView in the layout; the lookup result is cast on assignment, so another
   * class fails with ClassCastException.
   */
  @NonNull
  public final PhRoundImageView gridItemIvInlineDday;

  @NonNull
  public final LinearLayout gridItemLlDday;

  /**
   * Same instance as rootView, exposed under a named field.
   */
  @NonNull
  public final RelativeLayout gridItemRlRoot;

  @NonNull
  public final TextView gridItemTvDesc1;

  @NonNull
  public final TextView gridItemTvDesc2;

  @NonNull
  public final TextView gridItemTvInlineDday;

  @NonNull
  public final TextView gridItemTvSolarDay;

  /**
   * Private: bind is the only creator, so all fields are non-null once constructed.
   */
  private ContentCalendarMonthGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PhRoundImageView gridItemIvInlineDday, @NonNull LinearLayout gridItemLlDday,
      @NonNull RelativeLayout gridItemRlRoot, @NonNull TextView gridItemTvDesc1,
      @NonNull TextView gridItemTvDesc2, @NonNull TextView gridItemTvInlineDday,
      @NonNull TextView gridItemTvSolarDay) {
    this.rootView = rootView;
    this.gridItemIvInlineDday = gridItemIvInlineDday;
    this.gridItemLlDday = gridItemLlDday;
    this.gridItemRlRoot = gridItemRlRoot;
    this.gridItemTvDesc1 = gridItemTvDesc1;
    this.gridItemTvDesc2 = gridItemTvDesc2;
    this.gridItemTvInlineDday = gridItemTvInlineDday;
    this.gridItemTvSolarDay = gridItemTvSolarDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCalendarMonthGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalendarMonthGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands in parent only for layout params; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.content_calendar_month_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCalendarMonthGridItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    // Each break skips the remaining lookups. For example, a missing grid_item_tv_desc2 stops
    // after four checks with id set to R.id.grid_item_tv_desc2.
    missingId: {
      PhRoundImageView gridItemIvInlineDday = ViewBindings.findChildViewById(rootView, R.id.grid_item_iv_inline_dday);
      id = R.id.grid_item_iv_inline_dday;
      if (gridItemIvInlineDday == null) {
        break missingId;
      }

      LinearLayout gridItemLlDday = ViewBindings.findChildViewById(rootView, R.id.grid_item_ll_dday);
      id = R.id.grid_item_ll_dday;
      if (gridItemLlDday == null) {
        break missingId;
      }

      // Taken by cast, not lookup, so it is never the reported missing ID.
      RelativeLayout gridItemRlRoot = (RelativeLayout) rootView;

      TextView gridItemTvDesc1 = ViewBindings.findChildViewById(rootView, R.id.grid_item_tv_desc1);
      id = R.id.grid_item_tv_desc1;
      if (gridItemTvDesc1 == null) {
        break missingId;
      }

      TextView gridItemTvDesc2 = ViewBindings.findChildViewById(rootView, R.id.grid_item_tv_desc2);
      id = R.id.grid_item_tv_desc2;
      if (gridItemTvDesc2 == null) {
        break missingId;
      }

      TextView gridItemTvInlineDday = ViewBindings.findChildViewById(rootView, R.id.grid_item_tv_inline_dday);
      id = R.id.grid_item_tv_inline_dday;
      if (gridItemTvInlineDday == null) {
        break missingId;
      }

      TextView gridItemTvSolarDay = ViewBindings.findChildViewById(rootView, R.id.grid_item_tv_solar_day);
      id = R.id.grid_item_tv_solar_day;
      if (gridItemTvSolarDay == null) {
        break missingId;
      }

      // Cast to RelativeLayout again for the root field; a different root type fails earlier, at
      // the gridItemRlRoot cast.
      return new ContentCalendarMonthGridItemBinding((RelativeLayout) rootView,
          gridItemIvInlineDday, gridItemLlDday, gridItemRlRoot, gridItemTvDesc1, gridItemTvDesc2,
          gridItemTvInlineDday, gridItemTvSolarDay);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
