/*
 * Binds fragment_calendar, whose LinearLayout root must contain a ViewPager with ID
 * month_main_viewpager. inflate produces the view tree and passes it to bind. bind returns the
 * binding only when the pager is found; otherwise it throws NullPointerException with the ID's
 * resource name.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rennovan.dday.R;

/**
 * fragment_calendar.xml
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager monthMainViewpager;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager monthMainViewpager) {
    this.rootView = rootView;
    this.monthMainViewpager = monthMainViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view; the
    // optional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.month_main_viewpager;
      ViewPager monthMainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (monthMainViewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different top-level view type throws
      // ClassCastException instead.
      return new FragmentCalendarBinding((LinearLayout) rootView, monthMainViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
