/*
 * Binds a detail list item: a RelativeLayout root holding a card and three text views. bind looks
 * up the card and the three texts by id in that order and fails with a NullPointerException naming
 * the first missing id. inflate builds the layout and then calls bind.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ContentDetailListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the root, this card is a child found by id, so getRoot and this field are different
   * views.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailDday;

  @NonNull
  public final TextView tvDetailVistaMainTitle;

  private ContentDetailListItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardview,
      @NonNull TextView tvDetailDate, @NonNull TextView tvDetailDday,
      @NonNull TextView tvDetailVistaMainTitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailDday = tvDetailDday;
    this.tvDetailVistaMainTitle = tvDetailVistaMainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params. The branch below attaches the root and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If the layout has no cardview id, bind stops here and the text views are never looked up.
      CardView cardview = ViewBindings.findChildViewById(rootView, R.id.cardview);
      if (cardview == null) {
        id = R.id.cardview;
        break missingId;
      }

      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, R.id.tv_detail_date);
      if (tvDetailDate == null) {
        id = R.id.tv_detail_date;
        break missingId;
      }

      TextView tvDetailDday = ViewBindings.findChildViewById(rootView, R.id.tv_detail_dday);
      if (tvDetailDday == null) {
        id = R.id.tv_detail_dday;
        break missingId;
      }

      TextView tvDetailVistaMainTitle = ViewBindings.findChildViewById(rootView, R.id.tv_detail_vista_main_title);
      if (tvDetailVistaMainTitle == null) {
        id = R.id.tv_detail_vista_main_title;
        break missingId;
      }

      // Three TextView arguments follow the card; their order must match the constructor, since a
      // swap still compiles and binds the wrong fields.
      return new ContentDetailListItemBinding((RelativeLayout) rootView, cardview, tvDetailDate,
          tvDetailDday, tvDetailVistaMainTitle);
    }
    // The message carries the resource name, not the number; for example, it names tv_detail_dday
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
