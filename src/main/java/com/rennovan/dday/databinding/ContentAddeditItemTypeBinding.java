/*
 * Binds the add/edit type layout: a ConstraintLayout root plus a MaterialCardView, an ImageView, a
 * RelativeLayout and three TextViews resolved by ID. Callers either inflate through one of the two
 * overloads or hand an existing view to bind; both paths end in bind. bind checks each child in
 * declaration order and throws a NullPointerException naming the first absent ID. The resulting
 * object only exposes the views and holds no other state.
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

public final class ContentAddeditItemTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a MaterialCardView in the layout; a different view class under card_view_type makes
   * the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final MaterialCardView cardViewType;

  @NonNull
  public final ImageView ivAddeditCountColor;

  @NonNull
  public final RelativeLayout rlAddeditCountColor;

  @NonNull
  public final TextView tvAddeditTypeDescription;

  @NonNull
  public final TextView tvAddeditTypeSubject;

  @NonNull
  public final TextView tvAddeditTypeTitle;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ContentAddeditItemTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewType, @NonNull ImageView ivAddeditCountColor,
      @NonNull RelativeLayout rlAddeditCountColor, @NonNull TextView tvAddeditTypeDescription,
      @NonNull TextView tvAddeditTypeSubject, @NonNull TextView tvAddeditTypeTitle) {
    this.rootView = rootView;
    this.cardViewType = cardViewType;
    this.ivAddeditCountColor = ivAddeditCountColor;
    this.rlAddeditCountColor = rlAddeditCountColor;
    this.tvAddeditTypeDescription = tvAddeditTypeDescription;
    this.tvAddeditTypeSubject = tvAddeditTypeSubject;
    this.tvAddeditTypeTitle = tvAddeditTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddeditItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddeditItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the XML layout attributes be applied through
    // parent's LayoutParams type without adding the view yet.
    View root = inflater.inflate(R.layout.content_addedit_item_type, parent, false);
    // With attachToParent true and parent null this line throws NullPointerException, so the two
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddeditItemTypeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the exception below.
    int id;
    // Each lookup sets id after the call and before the null test, so a break always carries the
    // ID of the view that failed.
    missingId: {
      MaterialCardView cardViewType = ViewBindings.findChildViewById(rootView, R.id.card_view_type);
      id = R.id.card_view_type;
      if (cardViewType == null) {
        break missingId;
      }

      ImageView ivAddeditCountColor = ViewBindings.findChildViewById(rootView, R.id.iv_addedit_count_color);
      id = R.id.iv_addedit_count_color;
      if (ivAddeditCountColor == null) {
        break missingId;
      }

      RelativeLayout rlAddeditCountColor = ViewBindings.findChildViewById(rootView, R.id.rl_addedit_count_color);
      id = R.id.rl_addedit_count_color;
      if (rlAddeditCountColor == null) {
        break missingId;
      }

      TextView tvAddeditTypeDescription = ViewBindings.findChildViewById(rootView, R.id.tv_addedit_type_description);
      id = R.id.tv_addedit_type_description;
      if (tvAddeditTypeDescription == null) {
        break missingId;
      }

      TextView tvAddeditTypeSubject = ViewBindings.findChildViewById(rootView, R.id.tv_addedit_type_subject);
      id = R.id.tv_addedit_type_subject;
      if (tvAddeditTypeSubject == null) {
        break missingId;
      }

      // Last check: passing it means all six children exist and the constructor call below runs.
      TextView tvAddeditTypeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_addedit_type_title);
      id = R.id.tv_addedit_type_title;
      if (tvAddeditTypeTitle == null) {
        break missingId;
      }

      // rootView is cast here rather than looked up; a root that is not a ConstraintLayout raises
      // ClassCastException even when all children exist.
      return new ContentAddeditItemTypeBinding((ConstraintLayout) rootView, cardViewType,
          ivAddeditCountColor, rlAddeditCountColor, tvAddeditTypeDescription, tvAddeditTypeSubject,
          tvAddeditTypeTitle);
    }
    // Runs only after a break; resolving the name turns the integer ID into something a developer
    // can match to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
