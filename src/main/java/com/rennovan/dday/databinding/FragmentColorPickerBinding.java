/*
 * Binds fragment_color_picker: a LinearLayout root holding red, green and blue EditText fields, an
 * RGB TextView, and the custom PhColorView, PhHueView, PhMainView and PhTransparencyView. inflate
 * creates the tree and passes it to bind. bind resolves eight child views by ID, reuses the root
 * for colorpickerLinearlayout, and only then calls the constructor. The result has nine public
 * fields, all non-null, and colorpickerLinearlayout and getRoot return the same object.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhColorView;
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhHueView;
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhMainView;
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhTransparencyView;

public final class FragmentColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText colorpickerBlueInputfield;

  @NonNull
  public final PhColorView colorpickerColor;

  @NonNull
  public final EditText colorpickerGreenInputfield;

  @NonNull
  public final PhHueView colorpickerHue;

  /**
   * This is the same view as rootView, not a separate child; bind sets it from the root without an
   * ID lookup.
   */
  @NonNull
  public final LinearLayout colorpickerLinearlayout;

  @NonNull
  public final PhMainView colorpickerMain;

  @NonNull
  public final EditText colorpickerRedInputfield;

  @NonNull
  public final TextView colorpickerRgb;

  @NonNull
  public final PhTransparencyView colorpickerTransparency;

  private FragmentColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText colorpickerBlueInputfield, @NonNull PhColorView colorpickerColor,
      @NonNull EditText colorpickerGreenInputfield, @NonNull PhHueView colorpickerHue,
      @NonNull LinearLayout colorpickerLinearlayout, @NonNull PhMainView colorpickerMain,
      @NonNull EditText colorpickerRedInputfield, @NonNull TextView colorpickerRgb,
      @NonNull PhTransparencyView colorpickerTransparency) {
    this.rootView = rootView;
    this.colorpickerBlueInputfield = colorpickerBlueInputfield;
    this.colorpickerColor = colorpickerColor;
    this.colorpickerGreenInputfield = colorpickerGreenInputfield;
    this.colorpickerHue = colorpickerHue;
    this.colorpickerLinearlayout = colorpickerLinearlayout;
    this.colorpickerMain = colorpickerMain;
    this.colorpickerRedInputfield = colorpickerRedInputfield;
    this.colorpickerRgb = colorpickerRgb;
    this.colorpickerTransparency = colorpickerTransparency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_color_picker, parent, false);
    // The inflater was told not to attach, so this is the only place the view joins parent;
    // passing true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID whose view was not
    // found. Lookups run blue, color, green, hue, main, red, rgb, transparency, and the earliest
    // missing one is reported.
    missingId: {
      id = R.id.colorpicker_blue_inputfield;
      EditText colorpickerBlueInputfield = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerBlueInputfield == null) {
        break missingId;
      }

      id = R.id.colorpicker_color;
      PhColorView colorpickerColor = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerColor == null) {
        break missingId;
      }

      id = R.id.colorpicker_green_inputfield;
      EditText colorpickerGreenInputfield = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerGreenInputfield == null) {
        break missingId;
      }

      id = R.id.colorpicker_hue;
      PhHueView colorpickerHue = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerHue == null) {
        break missingId;
      }

      // The root itself fills this field, so no ID check applies. The cast runs after the first
      // four lookups: a root that is not a LinearLayout throws ClassCastException here only when
      // those four views exist; otherwise a missing-view exception comes first.
      LinearLayout colorpickerLinearlayout = (LinearLayout) rootView;

      id = R.id.colorpicker_main;
      PhMainView colorpickerMain = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerMain == null) {
        break missingId;
      }

      id = R.id.colorpicker_red_inputfield;
      EditText colorpickerRedInputfield = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerRedInputfield == null) {
        break missingId;
      }

      id = R.id.colorpicker_rgb;
      TextView colorpickerRgb = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerRgb == null) {
        break missingId;
      }

      id = R.id.colorpicker_transparency;
      PhTransparencyView colorpickerTransparency = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerTransparency == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as rootView and once as
      // colorpickerLinearlayout.
      return new FragmentColorPickerBinding((LinearLayout) rootView, colorpickerBlueInputfield,
          colorpickerColor, colorpickerGreenInputfield, colorpickerHue, colorpickerLinearlayout,
          colorpickerMain, colorpickerRedInputfield, colorpickerRgb, colorpickerTransparency);
    }
    // getResourceName converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
