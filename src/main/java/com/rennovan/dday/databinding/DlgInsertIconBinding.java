/*
 * Binds the dlg_insert_icon layout: a ConstraintLayout root containing two nested
 * ConstraintLayouts, two ImageViews and two TextViews, named in icon and photo pairs. inflate
 * builds the tree and bind resolves all six views in field order. bind throws at the first one
 * missing and builds the binding only when every lookup succeeds.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class DlgInsertIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, separate from rootView. It is found by searching the root's
   * children, so the root's own id cannot satisfy this lookup.
   */
  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvIconDescription;

  @NonNull
  public final TextView tvPhotoDescription;

  private DlgInsertIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIcon, @NonNull ConstraintLayout clPhoto,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPhoto,
      @NonNull TextView tvIconDescription, @NonNull TextView tvPhotoDescription) {
    this.rootView = rootView;
    this.clIcon = clIcon;
    this.clPhoto = clPhoto;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.tvIconDescription = tvIconDescription;
    this.tvPhotoDescription = tvPhotoDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInsertIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgInsertIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching is done below
    // only when asked.
    View root = inflater.inflate(R.layout.dlg_insert_icon, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInsertIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cl_icon, cl_photo, iv_icon, iv_photo, tv_icon_description, then
    // tv_photo_description. Each sets id first, so if iv_photo and tv_icon_description are both
    // absent, the message names only iv_photo.
    missingId: {
      id = R.id.cl_icon;
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_icon_description;
      TextView tvIconDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIconDescription == null) {
        break missingId;
      }

      id = R.id.tv_photo_description;
      TextView tvPhotoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDescription == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new DlgInsertIconBinding((ConstraintLayout) rootView, clIcon, clPhoto, ivIcon, ivPhoto,
          tvIconDescription, tvPhotoDescription);
    }
    // Turns the failing id into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
