/*
 * Wraps an inflated add/edit title layout. It holds the ConstraintLayout root and six child views
 * looked up by ID, so callers reach them as fields instead of searching the view tree. Both
 * inflate overloads funnel into bind, which resolves each child in a fixed order. If any lookup
 * returns null, bind fails fast with that view's resource name. Once built, the binding does not
 * change: every field is final and is set only by the private constructor that bind calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rennovan.dday.R;
import com.rennovan.dday.widget.PhRoundImageView;

public final class ContentAddeditItemTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as PhRoundImageView, so the view under iv_addedit_icon must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhRoundImageView ivAddeditIcon;

  @NonNull
  public final ImageView ivAddeditTitleColor;

  @NonNull
  public final RelativeLayout rlAddeditTitleColor;

  @NonNull
  public final TextInputLayout tiAddeditTitle;

  @NonNull
  public final TextInputEditText tietAddeditTitle;

  @NonNull
  public final TextView tvAddeditTitleSubject;

  /**
   * Private so instances come only from bind, after every lookup has returned non-null.
   */
  private ContentAddeditItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhRoundImageView ivAddeditIcon, @NonNull ImageView ivAddeditTitleColor,
      @NonNull RelativeLayout rlAddeditTitleColor, @NonNull TextInputLayout tiAddeditTitle,
      @NonNull TextInputEditText tietAddeditTitle, @NonNull TextView tvAddeditTitleSubject) {
    this.rootView = rootView;
    this.ivAddeditIcon = ivAddeditIcon;
    this.ivAddeditTitleColor = ivAddeditTitleColor;
    this.rlAddeditTitleColor = rlAddeditTitleColor;
    this.tiAddeditTitle = tiAddeditTitle;
    this.tietAddeditTitle = tietAddeditTitle;
    this.tvAddeditTitleSubject = tvAddeditTitleSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddeditItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater has no parent to build layout
    // params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddeditItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is used only to build layout params,
    // and attaching happens below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.content_addedit_item_title, parent, false);
    // Requires parent to be non-null whenever attachToParent is true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddeditItemTitleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception; reaching the return
    // inside it means all six views were found.
    missingId: {
      PhRoundImageView ivAddeditIcon = ViewBindings.findChildViewById(rootView, R.id.iv_addedit_icon);
      id = R.id.iv_addedit_icon;
      if (ivAddeditIcon == null) {
        break missingId;
      }

      ImageView ivAddeditTitleColor = ViewBindings.findChildViewById(rootView, R.id.iv_addedit_title_color);
      id = R.id.iv_addedit_title_color;
      if (ivAddeditTitleColor == null) {
        break missingId;
      }

      RelativeLayout rlAddeditTitleColor = ViewBindings.findChildViewById(rootView, R.id.rl_addedit_title_color);
      id = R.id.rl_addedit_title_color;
      if (rlAddeditTitleColor == null) {
        break missingId;
      }

      TextInputLayout tiAddeditTitle = ViewBindings.findChildViewById(rootView, R.id.ti_addedit_title);
      id = R.id.ti_addedit_title;
      if (tiAddeditTitle == null) {
        break missingId;
      }

      TextInputEditText tietAddeditTitle = ViewBindings.findChildViewById(rootView, R.id.tiet_addedit_title);
      id = R.id.tiet_addedit_title;
      if (tietAddeditTitle == null) {
        break missingId;
      }

      // Example: if only this view is absent, the five earlier lookups pass, id becomes
      // R.id.tv_addedit_title_subject, and the break lands on the resource-name lookup below.
      TextView tvAddeditTitleSubject = ViewBindings.findChildViewById(rootView, R.id.tv_addedit_title_subject);
      id = R.id.tv_addedit_title_subject;
      if (tvAddeditTitleSubject == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ContentAddeditItemTitleBinding((ConstraintLayout) rootView, ivAddeditIcon,
          ivAddeditTitleColor, rlAddeditTitleColor, tiAddeditTitle, tietAddeditTitle,
          tvAddeditTitleSubject);
    }
    // getResourceName yields the full package:type/entry name for a readable message; it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
