/*
 * Binds a calendar month grid cell layout with a RelativeLayout root and eight views: seven found
 * by ID, plus gridItemRlRoot, which is the root itself. bind resolves them in declaration order
 * and throws a NullPointerException naming the first missing ID. The root is taken by cast, not
 * lookup, so it can never be reported missing. Compared with ContentCalendarMonthGridItemBinding,
 * this binding adds gridItemIvHome and otherwise has the same fields.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;
import com.rennovan.dday.widget.PhRoundImageView;

public final class ContentCalendarMonthBigThemeGridItemBinding implements ViewBinding {
  /**
   * Held for getRoot; gridItemRlRoot refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved first in bind, so a layout lacking grid_item_iv_home fails before any other child is
   * checked.
   */
  @NonNull
  public final ImageView gridItemIvHome;

  @NonNull
  public final PhRoundImageView gridItemIvInlineDday;

  @NonNull
  public final LinearLayout gridItemLlDday;

  /**
   * Not looked up by ID: bind fills it with rootView cast to RelativeLayout.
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
   * Receives rootView twice, once as the root and once as gridItemRlRoot.
   */
  private ContentCalendarMonthBigThemeGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gridItemIvHome, @NonNull PhRoundImageView gridItemIvInlineDday,
      @NonNull LinearLayout gridItemLlDday, @NonNull RelativeLayout gridItemRlRoot,
      @NonNull TextView gridItemTvDesc1, @NonNull TextView gridItemTvDesc2,
      @NonNull TextView gridItemTvInlineDday, @NonNull TextView gridItemTvSolarDay) {
    this.rootView = rootView;
    this.gridItemIvHome = gridItemIvHome;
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
  public static ContentCalendarMonthBigThemeGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalendarMonthBigThemeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the cell's own root; addView below attaches it
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_calendar_month_big_theme_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCalendarMonthBigThemeGridItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    missingId: {
      ImageView gridItemIvHome = ViewBindings.findChildViewById(rootView, R.id.grid_item_iv_home);
      id = R.id.grid_item_iv_home;
      if (gridItemIvHome == null) {
        break missingId;
      }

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

      // No id update or null check here. The root is already non-null, and id still holds
      // R.id.grid_item_ll_dday, which is only read after a break that cannot come from this line.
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

      // Last lookup; a cell missing only grid_item_tv_solar_day gets past the six earlier checks
      // before failing with that name.
      TextView gridItemTvSolarDay = ViewBindings.findChildViewById(rootView, R.id.grid_item_tv_solar_day);
      id = R.id.grid_item_tv_solar_day;
      if (gridItemTvSolarDay == null) {
        break missingId;
      }

      return new ContentCalendarMonthBigThemeGridItemBinding((RelativeLayout) rootView,
          gridItemIvHome, gridItemIvInlineDday, gridItemLlDday, gridItemRlRoot, gridItemTvDesc1,
          gridItemTvDesc2, gridItemTvInlineDday, gridItemTvSolarDay);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
