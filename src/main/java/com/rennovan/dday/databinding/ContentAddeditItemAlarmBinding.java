/*
 * Binds the alarm row of the add/edit form: a ConstraintLayout root containing a card and two text
 * views. Bind checks the three children in the order card, alarm text, subject text and builds the
 * binding only when all are present. If one is missing, the labeled block records its id and the
 * code after the block throws with that resource name. The root is stored twice, once as the
 * ViewBinding root and once as a named field.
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
import com.rennovan.dday.R;

public final class ContentAddeditItemAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView and getRoot. It comes from a cast in bind, not a lookup.
   */
  @NonNull
  public final ConstraintLayout addeditAlarmRoot;

  @NonNull
  public final MaterialCardView cardViewAlarm;

  @NonNull
  public final TextView tvAddeditAlarm;

  @NonNull
  public final TextView tvAddeditAlarmSubject;

  /**
   * Private, so every instance is built by bind after its null checks.
   */
  private ContentAddeditItemAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addeditAlarmRoot, @NonNull MaterialCardView cardViewAlarm,
      @NonNull TextView tvAddeditAlarm, @NonNull TextView tvAddeditAlarmSubject) {
    this.rootView = rootView;
    this.addeditAlarmRoot = addeditAlarmRoot;
    this.cardViewAlarm = cardViewAlarm;
    this.tvAddeditAlarm = tvAddeditAlarm;
    this.tvAddeditAlarmSubject = tvAddeditAlarmSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddeditItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddeditItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the later addView is the only attach, and bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.content_addedit_item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddeditItemAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only at
      // descendants. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any lookup.
      ConstraintLayout addeditAlarmRoot = (ConstraintLayout) rootView;
      // id is set before each lookup, so at a break it already names the view that was not found.
      id = R.id.card_view_alarm;
      MaterialCardView cardViewAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAlarm == null) {
        break missingId;
      }

      id = R.id.tv_addedit_alarm;
      TextView tvAddeditAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAddeditAlarm == null) {
        break missingId;
      }

      id = R.id.tv_addedit_alarm_subject;
      TextView tvAddeditAlarmSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvAddeditAlarmSubject == null) {
        break missingId;
      }

      return new ContentAddeditItemAlarmBinding((ConstraintLayout) rootView, addeditAlarmRoot,
          cardViewAlarm, tvAddeditAlarm, tvAddeditAlarmSubject);
    }
    // Example: if card_view_alarm is found but tv_addedit_alarm is not, id still holds
    // tv_addedit_alarm, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
