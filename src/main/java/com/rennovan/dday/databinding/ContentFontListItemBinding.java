/*
 * Holds the list item layout content_font_list_item, a RelativeLayout root with two images and a
 * name label. Callers either inflate the layout or pass an existing root to bind. bind looks each
 * child up by ID and fails at once if any is absent, so every exposed field is non-null once an
 * instance exists.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentFontListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFontGet;

  @NonNull
  public final ImageView ivFontImage;

  @NonNull
  public final TextView tvFontName;

  private ContentFontListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFontGet,
      @NonNull ImageView ivFontImage, @NonNull TextView tvFontName) {
    this.rootView = rootView;
    this.ivFontGet = ivFontGet;
    this.ivFontImage = ivFontImage;
    this.tvFontName = tvFontName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFontListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFontListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this item rather than parent. The manual
    // addView that follows then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_font_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFontListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    // The labelled block runs the lookups in field order, and the first null breaks out with id
    // still holding that child's ID. For example, if iv_font_get is found but iv_font_image is
    // not, the message names iv_font_image and tv_font_name is never searched.
    missingId: {
      id = R.id.iv_font_get;
      ImageView ivFontGet = ViewBindings.findChildViewById(rootView, id);
      if (ivFontGet == null) {
        break missingId;
      }

      id = R.id.iv_font_image;
      ImageView ivFontImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFontImage == null) {
        break missingId;
      }

      id = R.id.tv_font_name;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      return new ContentFontListItemBinding((RelativeLayout) rootView, ivFontGet, ivFontImage,
          tvFontName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
