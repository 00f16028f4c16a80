/*
 * Binds the background row of the add/edit form: a ConstraintLayout root with a card, an image and
 * two text views. Inflation and binding are split, so views inflated elsewhere pass through the
 * same checks. Bind searches for the four children in a fixed order and stops at the first that is
 * absent. It then throws a NullPointerException naming that id, so no binding with a null field is
 * ever returned.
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

import com.google.android.material.card.MaterialCardView;
import com.rennovan.dday.R;

public final class ContentAddeditItemBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four view fields are final and non-null once bind returns. Callers can use them directly
   * without checks.
   */
  @NonNull
  public final MaterialCardView cardViewBg;

  @NonNull
  public final ImageView ivAddeditBg;

  @NonNull
  public final TextView tvAddeditBg;

  @NonNull
  public final TextView tvAddeditBgSubject;

  /**
   * Private constructor, reached only from bind after every lookup succeeded.
   */
  private ContentAddeditItemBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewBg, @NonNull ImageView ivAddeditBg,
      @NonNull TextView tvAddeditBg, @NonNull TextView tvAddeditBgSubject) {
    this.rootView = rootView;
    this.cardViewBg = cardViewBg;
    this.ivAddeditBg = ivAddeditBg;
    this.tvAddeditBg = tvAddeditBg;
    this.tvAddeditBgSubject = tvAddeditBgSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddeditItemBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddeditItemBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested, so a null
    // parent is fine for the no-attach path.
    View root = inflater.inflate(R.layout.content_addedit_item_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddeditItemBgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each step stores its id before searching, which lets a single break report the failing id
      // without a separate assignment.
      id = R.id.card_view_bg;
      MaterialCardView cardViewBg = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBg == null) {
        break missingId;
      }

      id = R.id.iv_addedit_bg;
      ImageView ivAddeditBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddeditBg == null) {
        break missingId;
      }

      id = R.id.tv_addedit_bg;
      TextView tvAddeditBg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddeditBg == null) {
        break missingId;
      }

      id = R.id.tv_addedit_bg_subject;
      TextView tvAddeditBgSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvAddeditBgSubject == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ContentAddeditItemBgBinding((ConstraintLayout) rootView, cardViewBg, ivAddeditBg,
          tvAddeditBg, tvAddeditBgSubject);
    }
    // Runs only after a break. Example: with the card and image present but tv_addedit_bg absent,
    // the third check breaks, and the message names tv_addedit_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
