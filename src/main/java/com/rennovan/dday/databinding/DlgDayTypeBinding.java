/*
 * Binds the dlg_day_type layout: a ScrollView root holding a TypeRadioGroup, seven TypeRadioButton
 * references and two title TextViews. inflate creates the tree and passes it to bind. bind
 * requires nine views and treats crb_lunar as the only optional one. In the resulting binding
 * every field except crbLunar is non-null, so code using crbLunar must check it for null first.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;
import com.rennovan.dday.widget.radio.TypeRadioButton;
import com.rennovan.dday.widget.radio.TypeRadioGroup;

public final class DlgDayTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TypeRadioButton crbAnniversary;

  @NonNull
  public final TypeRadioButton crbAnnually;

  @NonNull
  public final TypeRadioButton crbDday;

  /**
   * May be null; bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final TypeRadioButton crbLunar;

  @NonNull
  public final TypeRadioButton crbMonthCount;

  @NonNull
  public final TypeRadioButton crbMonthly;

  @NonNull
  public final TypeRadioButton crbYymmdd;

  @NonNull
  public final TypeRadioGroup crgContainer;

  @NonNull
  public final TextView tvTitleOnce;

  @NonNull
  public final TextView tvTitleRepeat;

  private DlgDayTypeBinding(@NonNull ScrollView rootView,
      @NonNull TypeRadioButton crbAnniversary, @NonNull TypeRadioButton crbAnnually,
      @NonNull TypeRadioButton crbDday, @Nullable TypeRadioButton crbLunar,
      @NonNull TypeRadioButton crbMonthCount, @NonNull TypeRadioButton crbMonthly,
      @NonNull TypeRadioButton crbYymmdd, @NonNull TypeRadioGroup crgContainer,
      @NonNull TextView tvTitleOnce, @NonNull TextView tvTitleRepeat) {
    this.rootView = rootView;
    this.crbAnniversary = crbAnniversary;
    this.crbAnnually = crbAnnually;
    this.crbDday = crbDday;
    this.crbLunar = crbLunar;
    this.crbMonthCount = crbMonthCount;
    this.crbMonthly = crbMonthly;
    this.crbYymmdd = crbYymmdd;
    this.crgContainer = crgContainer;
    this.tvTitleOnce = tvTitleOnce;
    this.tvTitleRepeat = tvTitleRepeat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the ScrollView root itself; attaching, when
    // asked, is done by addView with a non-null parent required.
    View root = inflater.inflate(R.layout.dlg_day_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups store their id before searching. The optional crb_lunar lookup passes its
    // id directly and leaves id untouched, so a missing lunar button never triggers the throw or
    // appears in its message.
    missingId: {
      id = R.id.crb_anniversary;
      TypeRadioButton crbAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (crbAnniversary == null) {
        break missingId;
      }

      id = R.id.crb_annually;
      TypeRadioButton crbAnnually = ViewBindings.findChildViewById(rootView, id);
      if (crbAnnually == null) {
        break missingId;
      }

      id = R.id.crb_dday;
      TypeRadioButton crbDday = ViewBindings.findChildViewById(rootView, id);
      if (crbDday == null) {
        break missingId;
      }

      // Optional view: absent from some layout variants
      TypeRadioButton crbLunar = ViewBindings.findChildViewById(rootView, R.id.crb_lunar);

      // Checks resume after the optional lookup. If crb_month_count is absent, id is set to it
      // just before the search, so the message names crb_month_count and never crb_lunar.
      id = R.id.crb_month_count;
      TypeRadioButton crbMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (crbMonthCount == null) {
        break missingId;
      }

      id = R.id.crb_monthly;
      TypeRadioButton crbMonthly = ViewBindings.findChildViewById(rootView, id);
      if (crbMonthly == null) {
        break missingId;
      }

      id = R.id.crb_yymmdd;
      TypeRadioButton crbYymmdd = ViewBindings.findChildViewById(rootView, id);
      if (crbYymmdd == null) {
        break missingId;
      }

      id = R.id.crg_container;
      TypeRadioGroup crgContainer = ViewBindings.findChildViewById(rootView, id);
      if (crgContainer == null) {
        break missingId;
      }

      id = R.id.tv_title_once;
      TextView tvTitleOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOnce == null) {
        break missingId;
      }

      id = R.id.tv_title_repeat;
      TextView tvTitleRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRepeat == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; crbLunar is passed through as found, null included.
      return new DlgDayTypeBinding((ScrollView) rootView, crbAnniversary, crbAnnually, crbDday,
          crbLunar, crbMonthCount, crbMonthly, crbYymmdd, crgContainer, tvTitleOnce, tvTitleRepeat);
    }
    // id here is always one of the nine required ids, the first one missing in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
