/*
 * Binds the main app bar, which holds a toolbar plus three child layouts, each wrapped in its own
 * binding type. Bind looks up the views in a fixed order: day of week, month title, title today,
 * then toolbar. It builds each nested binding as soon as its view is found. The first lookup that
 * comes back empty records that id and leaves the labeled block, so the code after the block can
 * only run on failure and names exactly one missing view.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding for a child layout rather than a raw view, so callers reach its inner views
   * through this object.
   */
  @NonNull
  public final ContentDayofweekBinding appbarDayofweek;

  @NonNull
  public final ContentMonthTitleBinding appbarMonthTitle;

  @NonNull
  public final ContentTitleTodayBinding appbarTitleToday;

  @NonNull
  public final Toolbar toolbarMain;

  /**
   * Private, so every instance has passed bind's four presence checks.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentDayofweekBinding appbarDayofweek,
      @NonNull ContentMonthTitleBinding appbarMonthTitle,
      @NonNull ContentTitleTodayBinding appbarTitleToday, @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.appbarDayofweek = appbarDayofweek;
    this.appbarMonthTitle = appbarMonthTitle;
    this.appbarTitleToday = appbarTitleToday;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is added to the parent explicitly when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      View appbarDayofweek = ViewBindings.findChildViewById(rootView, R.id.appbar_dayofweek);
      if (appbarDayofweek == null) {
        // Here id is assigned only on the failure path, right before the break, so a normal return
        // never reads it.
        id = R.id.appbar_dayofweek;
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so the child layouts are bound
      // in the same order as their checks.
      ContentDayofweekBinding binding_appbarDayofweek = ContentDayofweekBinding.bind(appbarDayofweek);

      View appbarMonthTitle = ViewBindings.findChildViewById(rootView, R.id.appbar_month_title);
      if (appbarMonthTitle == null) {
        id = R.id.appbar_month_title;
        break missingId;
      }
      ContentMonthTitleBinding binding_appbarMonthTitle = ContentMonthTitleBinding.bind(appbarMonthTitle);

      View appbarTitleToday = ViewBindings.findChildViewById(rootView, R.id.appbar_title_today);
      if (appbarTitleToday == null) {
        id = R.id.appbar_title_today;
        break missingId;
      }
      ContentTitleTodayBinding binding_appbarTitleToday = ContentTitleTodayBinding.bind(appbarTitleToday);

      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, R.id.toolbar_main);
      if (toolbarMain == null) {
        id = R.id.toolbar_main;
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the root to be a
      // CoordinatorLayout.
      return new AppBarMainBinding((CoordinatorLayout) rootView, binding_appbarDayofweek,
          binding_appbarMonthTitle, binding_appbarTitleToday, toolbarMain);
    }
    // Control gets here only through a break, so id is the first missing view in lookup order. For
    // example, if the month title is absent, the day-of-week binding was already built but the
    // message names appbar_month_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
