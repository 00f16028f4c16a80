/*
 * Binds the content_month_title header: a RelativeLayout root with previous and next image
 * buttons, month, slash and year labels, and a LinearLayout of days. inflate builds the tree and
 * passes it to bind. bind resolves the children in declaration order and throws with the name of
 * the first missing one. monthRlTitle is not looked up but is the root itself, so it and getRoot
 * refer to one object.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentMonthTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout monthLlDay;

  @NonNull
  public final ImageButton monthMainIbNext;

  @NonNull
  public final ImageButton monthMainIbPrev;

  @NonNull
  public final RelativeLayout monthRlTitle;

  @NonNull
  public final TextView monthTitleTvMonth;

  @NonNull
  public final TextView monthTitleTvSlash;

  @NonNull
  public final TextView monthTitleTvYear;

  private ContentMonthTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout monthLlDay, @NonNull ImageButton monthMainIbNext,
      @NonNull ImageButton monthMainIbPrev, @NonNull RelativeLayout monthRlTitle,
      @NonNull TextView monthTitleTvMonth, @NonNull TextView monthTitleTvSlash,
      @NonNull TextView monthTitleTvYear) {
    this.rootView = rootView;
    this.monthLlDay = monthLlDay;
    this.monthMainIbNext = monthMainIbNext;
    this.monthMainIbPrev = monthMainIbPrev;
    this.monthRlTitle = monthRlTitle;
    this.monthTitleTvMonth = monthTitleTvMonth;
    this.monthTitleTvSlash = monthTitleTvSlash;
    this.monthTitleTvYear = monthTitleTvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMonthTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMonthTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. With attach set to false, the returned
    // View stays the title root that bind needs.
    View root = inflater.inflate(R.layout.content_month_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMonthTitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    // Each lookup overwrites id before searching, so a break leaves exactly the missing child's
    // ID. For example, if month_ll_day and both buttons exist but month_title_tv_month does not,
    // the error names month_title_tv_month and the slash and year lookups never run.
    missingId: {
      id = R.id.month_ll_day;
      LinearLayout monthLlDay = ViewBindings.findChildViewById(rootView, id);
      if (monthLlDay == null) {
        break missingId;
      }

      id = R.id.month_main_ib_next;
      ImageButton monthMainIbNext = ViewBindings.findChildViewById(rootView, id);
      if (monthMainIbNext == null) {
        break missingId;
      }

      id = R.id.month_main_ib_prev;
      ImageButton monthMainIbPrev = ViewBindings.findChildViewById(rootView, id);
      if (monthMainIbPrev == null) {
        break missingId;
      }

      // The title layout is the root view, so no search is needed and this step cannot break out.
      // id keeps the previous button's ID here but is overwritten before the next lookup.
      RelativeLayout monthRlTitle = (RelativeLayout) rootView;

      id = R.id.month_title_tv_month;
      TextView monthTitleTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTvMonth == null) {
        break missingId;
      }

      id = R.id.month_title_tv_slash;
      TextView monthTitleTvSlash = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTvSlash == null) {
        break missingId;
      }

      id = R.id.month_title_tv_year;
      TextView monthTitleTvYear = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTvYear == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded, so every field handed to the
      // constructor is non-null.
      return new ContentMonthTitleBinding((RelativeLayout) rootView, monthLlDay, monthMainIbNext,
          monthMainIbPrev, monthRlTitle, monthTitleTvMonth, monthTitleTvSlash, monthTitleTvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
