/*
 * Binds the notification row of the add/edit form: a ConstraintLayout root with a card, a Material
 * switch and a subject text view. Bind checks the card, then the switch, then the text. Any absent
 * view ends the labeled block with its id, and the exception after the block reports that id.
 * Callers reach bind through either inflate overload or directly with an already inflated tree.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rennovan.dday.R;

public final class ContentAddeditItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewNotification;

  /**
   * Typed as SwitchMaterial, so callers can use its checked state without casting.
   */
  @NonNull
  public final SwitchMaterial switchAddeditNotification;

  @NonNull
  public final TextView tvAddeditNotificationSubject;

  /**
   * Private, so each instance comes from bind with all three views confirmed present.
   */
  private ContentAddeditItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewNotification,
      @NonNull SwitchMaterial switchAddeditNotification,
      @NonNull TextView tvAddeditNotificationSubject) {
    this.rootView = rootView;
    this.cardViewNotification = cardViewNotification;
    this.switchAddeditNotification = switchAddeditNotification;
    this.tvAddeditNotificationSubject = tvAddeditNotificationSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddeditItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddeditItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The explicit addView below is the single place
    // the root gets attached.
    View root = inflater.inflate(R.layout.content_addedit_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddeditItemNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.card_view_notification;
      MaterialCardView cardViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNotification == null) {
        break missingId;
      }

      // The id is updated before the search, so if the switch is missing, the break reports its id
      // rather than the card's.
      id = R.id.switch_addedit_notification;
      SwitchMaterial switchAddeditNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAddeditNotification == null) {
        break missingId;
      }

      id = R.id.tv_addedit_notification_subject;
      TextView tvAddeditNotificationSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvAddeditNotificationSubject == null) {
        break missingId;
      }

      // Only reached when every lookup found its view. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ContentAddeditItemNotificationBinding((ConstraintLayout) rootView,
          cardViewNotification, switchAddeditNotification, tvAddeditNotificationSubject);
    }
    // Example: with the card present but switch_addedit_notification missing, id holds the
    // switch's id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
