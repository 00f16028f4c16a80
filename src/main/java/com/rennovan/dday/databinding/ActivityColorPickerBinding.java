/*
 * Binds the activity_color_picker layout, exposing its content_main RelativeLayout and its
 * toolbar_color_picker Toolbar under a LinearLayout root; this layout has no stub_adview. Both
 * inflate overloads inflate the layout and pass it to bind. bind runs the lookups in field order,
 * and the first one that returns null stops the rest and becomes a NullPointerException naming
 * that id.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ActivityColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final Toolbar toolbarColorPicker;

  private ActivityColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentMain, @NonNull Toolbar toolbarColorPicker) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.toolbarColorPicker = toolbarColorPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is a separate step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If content_main is missing, id stays R.id.content_main and toolbar_color_picker is never
    // searched. The message therefore reports only the first absent view, even when both are gone.
    missingId: {
      id = R.id.content_main;
      RelativeLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.toolbar_color_picker;
      Toolbar toolbarColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (toolbarColorPicker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ActivityColorPickerBinding((LinearLayout) rootView, contentMain,
          toolbarColorPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
