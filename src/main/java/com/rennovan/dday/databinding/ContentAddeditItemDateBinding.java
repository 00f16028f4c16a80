/*
 * Binds the date row of the add/edit form: a ConstraintLayout root holding a card, a color image
 * inside a relative layout, and three text views. Bind looks up six children in order: card, color
 * image, color container, date text, lunar text, subject text. Every lookup must succeed before
 * the binding is built. The first failure leaves the labeled block with that id, and the tail of
 * the method turns it into a NullPointerException carrying the resource name.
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

import com.google.android.material.card.MaterialCardView;
import com.rennovan.dday.R;

public final class ContentAddeditItemDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction: bind returns only after all six lookups succeed, so callers need no
   * null checks on any field.
   */
  @NonNull
  public final MaterialCardView cardViewDate;

  /**
   * Found by searching all descendants of the root, so it may sit inside rlAddeditDateColor rather
   * than directly under the root.
   */
  @NonNull
  public final ImageView ivAddeditDateColor;

  @NonNull
  public final RelativeLayout rlAddeditDateColor;

  @NonNull
  public final TextView tvAddeditDate;

  @NonNull
  public final TextView tvAddeditDateLunar;

  @NonNull
  public final TextView tvAddeditDateSubject;

  /**
   * Private, so the six views are always supplied by bind, already checked.
   */
  private ContentAddeditItemDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewDate, @NonNull ImageView ivAddeditDateColor,
      @NonNull RelativeLayout rlAddeditDateColor, @NonNull TextView tvAddeditDate,
      @NonNull TextView tvAddeditDateLunar, @NonNull TextView tvAddeditDateSubject) {
    this.rootView = rootView;
    this.cardViewDate = cardViewDate;
    this.ivAddeditDateColor = ivAddeditDateColor;
    this.rlAddeditDateColor = rlAddeditDateColor;
    this.tvAddeditDate = tvAddeditDate;
    this.tvAddeditDateLunar = tvAddeditDateLunar;
    this.tvAddeditDateSubject = tvAddeditDateSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddeditItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddeditItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. When attachToParent is true, it is added to the
    // parent explicitly, and the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.content_addedit_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddeditItemDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id always holds the id of the current lookup, so a break carries the failing one out of
      // the block.
      id = R.id.card_view_date;
      MaterialCardView cardViewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDate == null) {
        break missingId;
      }

      id = R.id.iv_addedit_date_color;
      ImageView ivAddeditDateColor = ViewBindings.findChildViewById(rootView, id);
      if (ivAddeditDateColor == null) {
        break missingId;
      }

      // The container is looked up after the image it encloses. A layout missing both reports
      // iv_addedit_date_color, since that check runs first.
      id = R.id.rl_addedit_date_color;
      RelativeLayout rlAddeditDateColor = ViewBindings.findChildViewById(rootView, id);
      if (rlAddeditDateColor == null) {
        break missingId;
      }

      id = R.id.tv_addedit_date;
      TextView tvAddeditDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddeditDate == null) {
        break missingId;
      }

      id = R.id.tv_addedit_date_lunar;
      TextView tvAddeditDateLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddeditDateLunar == null) {
        break missingId;
      }

      id = R.id.tv_addedit_date_subject;
      TextView tvAddeditDateSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvAddeditDateSubject == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out. The cast demands a ConstraintLayout
      // root.
      return new ContentAddeditItemDateBinding((ConstraintLayout) rootView, cardViewDate,
          ivAddeditDateColor, rlAddeditDateColor, tvAddeditDate, tvAddeditDateLunar,
          tvAddeditDateSubject);
    }
    // Example: if the first four views exist but tv_addedit_date_lunar is missing, the fifth check
    // breaks with id set to it, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
