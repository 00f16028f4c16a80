/*
 * Binds the content_setting_dday_list_item_style panel: a ConstraintLayout root containing a reset
 * button, five ConstraintLayout sections, a CheckedTextView, three SeekBars and four TextViews.
 * Both inflate overloads end in bind, which resolves all fourteen children by ID in a fixed order.
 * bind throws on the first missing child, so every field of any instance is non-null. The SeekBars
 * and the TextViews share font-size names for title, date type and count, but this class does not
 * connect them to each other.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentSettingDdayListItemStyleBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot. Unlike the single-view layouts, it is not
   * also exposed as a named field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnListStyleReset;

  @NonNull
  public final ConstraintLayout clListStyleCount;

  @NonNull
  public final ConstraintLayout clListStyleDateType;

  @NonNull
  public final ConstraintLayout clListStyleDateTypeOneLine;

  @NonNull
  public final ConstraintLayout clListStyleDefault;

  @NonNull
  public final ConstraintLayout clListStyleFont;

  @NonNull
  public final CheckedTextView ctvListStyleDateTypeOneLine;

  @NonNull
  public final SeekBar seekbarListStyleCountFontSize;

  @NonNull
  public final SeekBar seekbarListStyleDateTypeFontSize;

  @NonNull
  public final SeekBar seekbarListStyleTitleFontSize;

  @NonNull
  public final TextView tvListStyleCountFontSize;

  @NonNull
  public final TextView tvListStyleDateTypeFontSize;

  @NonNull
  public final TextView tvListStyleTitle;

  @NonNull
  public final TextView tvListStyleTitleFontSize;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null. The parameter order must match the argument list at the end of
   * bind.
   */
  private ContentSettingDdayListItemStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnListStyleReset, @NonNull ConstraintLayout clListStyleCount,
      @NonNull ConstraintLayout clListStyleDateType,
      @NonNull ConstraintLayout clListStyleDateTypeOneLine,
      @NonNull ConstraintLayout clListStyleDefault, @NonNull ConstraintLayout clListStyleFont,
      @NonNull CheckedTextView ctvListStyleDateTypeOneLine,
      @NonNull SeekBar seekbarListStyleCountFontSize,
      @NonNull SeekBar seekbarListStyleDateTypeFontSize,
      @NonNull SeekBar seekbarListStyleTitleFontSize, @NonNull TextView tvListStyleCountFontSize,
      @NonNull TextView tvListStyleDateTypeFontSize, @NonNull TextView tvListStyleTitle,
      @NonNull TextView tvListStyleTitleFontSize) {
    this.rootView = rootView;
    this.btnListStyleReset = btnListStyleReset;
    this.clListStyleCount = clListStyleCount;
    this.clListStyleDateType = clListStyleDateType;
    this.clListStyleDateTypeOneLine = clListStyleDateTypeOneLine;
    this.clListStyleDefault = clListStyleDefault;
    this.clListStyleFont = clListStyleFont;
    this.ctvListStyleDateTypeOneLine = ctvListStyleDateTypeOneLine;
    this.seekbarListStyleCountFontSize = seekbarListStyleCountFontSize;
    this.seekbarListStyleDateTypeFontSize = seekbarListStyleDateTypeFontSize;
    this.seekbarListStyleTitleFontSize = seekbarListStyleTitleFontSize;
    this.tvListStyleCountFontSize = tvListStyleCountFontSize;
    this.tvListStyleDateTypeFontSize = tvListStyleDateTypeFontSize;
    this.tvListStyleTitle = tvListStyleTitle;
    this.tvListStyleTitleFontSize = tvListStyleTitleFontSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingDdayListItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingDdayListItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns this panel's root instead of parent, which
    // bind requires. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.content_setting_dday_list_item_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingDdayListItemStyleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    // Lookups run in field order and each one sets id first, so breaking out leaves id equal to
    // the first absent child. For example, if only cl_list_style_font is missing, the five lookups
    // before it succeed, the message names cl_list_style_font, and the remaining eight are
    // skipped.
    missingId: {
      id = R.id.btn_list_style_reset;
      Button btnListStyleReset = ViewBindings.findChildViewById(rootView, id);
      if (btnListStyleReset == null) {
        break missingId;
      }

      id = R.id.cl_list_style_count;
      ConstraintLayout clListStyleCount = ViewBindings.findChildViewById(rootView, id);
      if (clListStyleCount == null) {
        break missingId;
      }

      id = R.id.cl_list_style_date_type;
      ConstraintLayout clListStyleDateType = ViewBindings.findChildViewById(rootView, id);
      if (clListStyleDateType == null) {
        break missingId;
      }

      id = R.id.cl_list_style_date_type_one_line;
      ConstraintLayout clListStyleDateTypeOneLine = ViewBindings.findChildViewById(rootView, id);
      if (clListStyleDateTypeOneLine == null) {
        break missingId;
      }

      id = R.id.cl_list_style_default;
      ConstraintLayout clListStyleDefault = ViewBindings.findChildViewById(rootView, id);
      if (clListStyleDefault == null) {
        break missingId;
      }

      id = R.id.cl_list_style_font;
      ConstraintLayout clListStyleFont = ViewBindings.findChildViewById(rootView, id);
      if (clListStyleFont == null) {
        break missingId;
      }

      // The CheckedTextView is found by its own ID, separate from clListStyleDateTypeOneLine. Each
      // of the two is checked and reported on its own.
      id = R.id.ctv_list_style_date_type_one_line;
      CheckedTextView ctvListStyleDateTypeOneLine = ViewBindings.findChildViewById(rootView, id);
      if (ctvListStyleDateTypeOneLine == null) {
        break missingId;
      }

      // Each SeekBar is assigned as the exact SeekBar type. If a view with this ID exists but has
      // another class, the generic assignment fails with ClassCastException rather than the
      // missing-view error.
      id = R.id.seekbar_list_style_count_font_size;
      SeekBar seekbarListStyleCountFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarListStyleCountFontSize == null) {
        break missingId;
      }

      id = R.id.seekbar_list_style_date_type_font_size;
      SeekBar seekbarListStyleDateTypeFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarListStyleDateTypeFontSize == null) {
        break missingId;
      }

      id = R.id.seekbar_list_style_title_font_size;
      SeekBar seekbarListStyleTitleFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarListStyleTitleFontSize == null) {
        break missingId;
      }

      // The four TextViews come after the SeekBars, so a failure here still means every earlier
      // child was found.
      id = R.id.tv_list_style_count_font_size;
      TextView tvListStyleCountFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvListStyleCountFontSize == null) {
        break missingId;
      }

      id = R.id.tv_list_style_date_type_font_size;
      TextView tvListStyleDateTypeFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvListStyleDateTypeFontSize == null) {
        break missingId;
      }

      id = R.id.tv_list_style_title;
      TextView tvListStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListStyleTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_style_title_font_size;
      TextView tvListStyleTitleFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvListStyleTitleFontSize == null) {
        break missingId;
      }

      // The fourteen children and the cast root go to the constructor in the same order as its
      // parameters. A root that is not a ConstraintLayout throws ClassCastException here, after
      // all lookups have passed.
      return new ContentSettingDdayListItemStyleBinding((ConstraintLayout) rootView,
          btnListStyleReset, clListStyleCount, clListStyleDateType, clListStyleDateTypeOneLine,
          clListStyleDefault, clListStyleFont, ctvListStyleDateTypeOneLine,
          seekbarListStyleCountFontSize, seekbarListStyleDateTypeFontSize,
          seekbarListStyleTitleFontSize, tvListStyleCountFontSize, tvListStyleDateTypeFontSize,
          tvListStyleTitle, tvListStyleTitleFontSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name from getResourceName, which includes
    // the package and resource type, not only the short ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
