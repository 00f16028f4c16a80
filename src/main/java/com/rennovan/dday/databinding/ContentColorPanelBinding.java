/*
 * Binds the color panel layout. inflate builds it, and bind fetches nine radio buttons, one plain
 * button and the radio group by id before wrapping them with the root. Lookups run in a fixed
 * order, buttons first and the group last, and the first one missing ends bind with a
 * NullPointerException naming that id. Callers then reach the views only through the final public
 * fields; the binding keeps no other state.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentColorPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nine numbered radio buttons are separate fields with no array, so code that treats them as
   * a set must list all nine itself.
   */
  @NonNull
  public final RadioButton rbColorPanel1;

  @NonNull
  public final RadioButton rbColorPanel2;

  @NonNull
  public final RadioButton rbColorPanel3;

  @NonNull
  public final RadioButton rbColorPanel4;

  @NonNull
  public final RadioButton rbColorPanel5;

  @NonNull
  public final RadioButton rbColorPanel6;

  @NonNull
  public final RadioButton rbColorPanel7;

  @NonNull
  public final RadioButton rbColorPanel8;

  @NonNull
  public final RadioButton rbColorPanel9;

  /**
   * Declared as a plain Button, not a RadioButton, so it has no checked state of its own.
   */
  @NonNull
  public final Button rbPalette;

  /**
   * Found by id like the buttons; bind does not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgColors;

  private ContentColorPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbColorPanel1, @NonNull RadioButton rbColorPanel2,
      @NonNull RadioButton rbColorPanel3, @NonNull RadioButton rbColorPanel4,
      @NonNull RadioButton rbColorPanel5, @NonNull RadioButton rbColorPanel6,
      @NonNull RadioButton rbColorPanel7, @NonNull RadioButton rbColorPanel8,
      @NonNull RadioButton rbColorPanel9, @NonNull Button rbPalette,
      @NonNull RadioGroup rgColors) {
    this.rootView = rootView;
    this.rbColorPanel1 = rbColorPanel1;
    this.rbColorPanel2 = rbColorPanel2;
    this.rbColorPanel3 = rbColorPanel3;
    this.rbColorPanel4 = rbColorPanel4;
    this.rbColorPanel5 = rbColorPanel5;
    this.rbColorPanel6 = rbColorPanel6;
    this.rbColorPanel7 = rbColorPanel7;
    this.rbColorPanel8 = rbColorPanel8;
    this.rbColorPanel9 = rbColorPanel9;
    this.rbPalette = rbPalette;
    this.rgColors = rgColors;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentColorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentColorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout
    // params. Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_color_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentColorPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup searches the root's children and their descendants. The first null result
      // records its id and leaves the labeled block, skipping all later lookups.
      RadioButton rbColorPanel1 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel1);
      if (rbColorPanel1 == null) {
        id = R.id.rb_color_panel1;
        break missingId;
      }

      RadioButton rbColorPanel2 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel2);
      if (rbColorPanel2 == null) {
        id = R.id.rb_color_panel2;
        break missingId;
      }

      RadioButton rbColorPanel3 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel3);
      if (rbColorPanel3 == null) {
        id = R.id.rb_color_panel3;
        break missingId;
      }

      RadioButton rbColorPanel4 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel4);
      if (rbColorPanel4 == null) {
        id = R.id.rb_color_panel4;
        break missingId;
      }

      RadioButton rbColorPanel5 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel5);
      if (rbColorPanel5 == null) {
        id = R.id.rb_color_panel5;
        break missingId;
      }

      RadioButton rbColorPanel6 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel6);
      if (rbColorPanel6 == null) {
        id = R.id.rb_color_panel6;
        break missingId;
      }

      RadioButton rbColorPanel7 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel7);
      if (rbColorPanel7 == null) {
        id = R.id.rb_color_panel7;
        break missingId;
      }

      RadioButton rbColorPanel8 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel8);
      if (rbColorPanel8 == null) {
        id = R.id.rb_color_panel8;
        break missingId;
      }

      RadioButton rbColorPanel9 = ViewBindings.findChildViewById(rootView, R.id.rb_color_panel9);
      if (rbColorPanel9 == null) {
        id = R.id.rb_color_panel9;
        break missingId;
      }

      // If the view with this id is not a Button, the generic lookup's unchecked result fails at
      // this assignment with ClassCastException rather than returning null.
      Button rbPalette = ViewBindings.findChildViewById(rootView, R.id.rb_palette);
      if (rbPalette == null) {
        id = R.id.rb_palette;
        break missingId;
      }

      RadioGroup rgColors = ViewBindings.findChildViewById(rootView, R.id.rg_colors);
      if (rgColors == null) {
        id = R.id.rg_colors;
        break missingId;
      }

      // Arguments are positional and most share the RadioButton type, so their order must match
      // the constructor. Otherwise buttons land in the wrong fields without a compile error.
      return new ContentColorPanelBinding((RelativeLayout) rootView, rbColorPanel1, rbColorPanel2,
          rbColorPanel3, rbColorPanel4, rbColorPanel5, rbColorPanel6, rbColorPanel7, rbColorPanel8,
          rbColorPanel9, rbPalette, rgColors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
