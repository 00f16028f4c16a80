/*
 * Binds one cell of the small-theme month grid. inflate creates the cell's view tree, and bind
 * looks up five child views by id in declaration order, then wraps them together with the root.
 * The first id not found stops the search and is reported by its resource name in a
 * NullPointerException, so later ids are not checked in that case. The root doubles as the
 * gridItemRlRoot field, so both names refer to one object.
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

public final class ContentCalendarMonthSmallThemeGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridItemIvHome;

  @NonNull
  public final LinearLayout gridItemLlDday;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout gridItemRlRoot;

  @NonNull
  public final TextView gridItemTvDesc;

  @NonNull
  public final TextView gridItemTvLunar;

  @NonNull
  public final TextView gridItemTvSolarDay;

  private ContentCalendarMonthSmallThemeGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gridItemIvHome, @NonNull LinearLayout gridItemLlDday,
      @NonNull RelativeLayout gridItemRlRoot, @NonNull TextView gridItemTvDesc,
      @NonNull TextView gridItemTvLunar, @NonNull TextView gridItemTvSolarDay) {
    this.rootView = rootView;
    this.gridItemIvHome = gridItemIvHome;
    this.gridItemLlDday = gridItemLlDday;
    this.gridItemRlRoot = gridItemRlRoot;
    this.gridItemTvDesc = gridItemTvDesc;
    this.gridItemTvLunar = gridItemTvLunar;
    this.gridItemTvSolarDay = gridItemTvSolarDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCalendarMonthSmallThemeGridItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalendarMonthSmallThemeGridItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is deferred to the branch below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_calendar_month_small_theme_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCalendarMonthSmallThemeGridItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      ImageView gridItemIvHome = ViewBindings.findChildViewById(rootView, R.id.grid_item_iv_home);
      if (gridItemIvHome == null) {
        id = R.id.grid_item_iv_home;
        break missingId;
      }

      LinearLayout gridItemLlDday = ViewBindings.findChildViewById(rootView, R.id.grid_item_ll_dday);
      if (gridItemLlDday == null) {
        id = R.id.grid_item_ll_dday;
        break missingId;
      }

      // The root is taken directly instead of searched for, because the child lookup only walks
      // views below the root and would not match the root's own id.
      RelativeLayout gridItemRlRoot = (RelativeLayout) rootView;

      TextView gridItemTvDesc = ViewBindings.findChildViewById(rootView, R.id.grid_item_tv_desc);
      if (gridItemTvDesc == null) {
        id = R.id.grid_item_tv_desc;
        break missingId;
      }

      TextView gridItemTvLunar = ViewBindings.findChildViewById(rootView, R.id.grid_item_tv_lunar);
      if (gridItemTvLunar == null) {
        id = R.id.grid_item_tv_lunar;
        break missingId;
      }

      TextView gridItemTvSolarDay = ViewBindings.findChildViewById(rootView, R.id.grid_item_tv_solar_day);
      if (gridItemTvSolarDay == null) {
        id = R.id.grid_item_tv_solar_day;
        break missingId;
      }

      // Every child must exist and be of its declared type; a found view of another class fails at
      // its assignment with ClassCastException.
      return new ContentCalendarMonthSmallThemeGridItemBinding((RelativeLayout) rootView,
          gridItemIvHome, gridItemLlDday, gridItemRlRoot, gridItemTvDesc, gridItemTvLunar,
          gridItemTvSolarDay);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error names the
    // view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
