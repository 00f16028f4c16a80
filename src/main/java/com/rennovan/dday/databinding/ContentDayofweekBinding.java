/*
 * Binds the day-of-week header layout, exposing one text view per weekday. bind looks the seven
 * views up by id and fails with a NullPointerException naming the first id that is absent; the
 * root must be a LinearLayout.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentDayofweekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, lookups and constructor parameters follow alphabetical order (Fri, Mon, Sat, Sun, Thu,
   * Tue, Wed), not weekday order. Code that needs weekday order must map each day to its field
   * itself.
   */
  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * All seven parameters are TextViews, so swapping two arguments compiles and silently puts a
   * label in the wrong day's field.
   */
  private ContentDayofweekBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFri,
      @NonNull TextView tvMon, @NonNull TextView tvSat, @NonNull TextView tvSun,
      @NonNull TextView tvThu, @NonNull TextView tvTue, @NonNull TextView tvWed) {
    this.rootView = rootView;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDayofweekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDayofweekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the attach happens in the branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.content_dayofweek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDayofweekBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // For example, a layout lacking tv_mon but having tv_fri passes this check and stops at the
      // next one, reporting tv_mon by name.
      TextView tvFri = ViewBindings.findChildViewById(rootView, R.id.tv_fri);
      if (tvFri == null) {
        id = R.id.tv_fri;
        break missingId;
      }

      TextView tvMon = ViewBindings.findChildViewById(rootView, R.id.tv_mon);
      if (tvMon == null) {
        id = R.id.tv_mon;
        break missingId;
      }

      TextView tvSat = ViewBindings.findChildViewById(rootView, R.id.tv_sat);
      if (tvSat == null) {
        id = R.id.tv_sat;
        break missingId;
      }

      TextView tvSun = ViewBindings.findChildViewById(rootView, R.id.tv_sun);
      if (tvSun == null) {
        id = R.id.tv_sun;
        break missingId;
      }

      TextView tvThu = ViewBindings.findChildViewById(rootView, R.id.tv_thu);
      if (tvThu == null) {
        id = R.id.tv_thu;
        break missingId;
      }

      TextView tvTue = ViewBindings.findChildViewById(rootView, R.id.tv_tue);
      if (tvTue == null) {
        id = R.id.tv_tue;
        break missingId;
      }

      TextView tvWed = ViewBindings.findChildViewById(rootView, R.id.tv_wed);
      if (tvWed == null) {
        id = R.id.tv_wed;
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout, even when all seven children were found.
      return new ContentDayofweekBinding((LinearLayout) rootView, tvFri, tvMon, tvSat, tvSun, tvThu,
          tvTue, tvWed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
