/*
 * Binds one row of the dday list: a card holding a frame and a linear layout, a background image,
 * an icon, an overflow button and four text views. inflate creates the card, and bind resolves
 * nine children by id in a fixed order, then wraps them with the root. The card field is the root
 * itself, so it is never looked up. The first absent child ends bind with a NullPointerException
 * that names its id.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;
import com.rennovan.dday.widget.PhRoundImageView;

public final class ContentDdayListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root returned by getRoot, set from the cast in bind rather than a lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flDayListRoot;

  @NonNull
  public final ImageButton ibDayListItemOverflow;

  @NonNull
  public final AppCompatImageView ivDayListBg;

  /**
   * Must be found as a PhRoundImageView; a plain image view under this id fails at its assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final PhRoundImageView ivDayListItemIcon;

  @NonNull
  public final LinearLayout llDayList;

  @NonNull
  public final TextView tvDayListItemCount;

  @NonNull
  public final TextView tvDayListItemDate;

  @NonNull
  public final TextView tvDayListItemTitle;

  @NonNull
  public final TextView tvDayListItemType;

  private ContentDdayListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flDayListRoot, @NonNull ImageButton ibDayListItemOverflow,
      @NonNull AppCompatImageView ivDayListBg, @NonNull PhRoundImageView ivDayListItemIcon,
      @NonNull LinearLayout llDayList, @NonNull TextView tvDayListItemCount,
      @NonNull TextView tvDayListItemDate, @NonNull TextView tvDayListItemTitle,
      @NonNull TextView tvDayListItemType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flDayListRoot = flDayListRoot;
    this.ibDayListItemOverflow = ibDayListItemOverflow;
    this.ivDayListBg = ivDayListBg;
    this.ivDayListItemIcon = ivDayListItemIcon;
    this.llDayList = llDayList;
    this.tvDayListItemCount = tvDayListItemCount;
    this.tvDayListItemDate = tvDayListItemDate;
    this.tvDayListItemTitle = tvDayListItemTitle;
    this.tvDayListItemType = tvDayListItemType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDdayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDdayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root joins the parent in the branch below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_dday_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDdayListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView throws ClassCastException even if
      // every child exists.
      CardView cardView = (CardView) rootView;

      // Each lookup searches the card's children and their descendants, not the card itself. A
      // null result stores the id and jumps past the constructor call to the error below.
      FrameLayout flDayListRoot = ViewBindings.findChildViewById(rootView, R.id.fl_day_list_root);
      if (flDayListRoot == null) {
        id = R.id.fl_day_list_root;
        break missingId;
      }

      ImageButton ibDayListItemOverflow = ViewBindings.findChildViewById(rootView, R.id.ib_day_list_item_overflow);
      if (ibDayListItemOverflow == null) {
        id = R.id.ib_day_list_item_overflow;
        break missingId;
      }

      AppCompatImageView ivDayListBg = ViewBindings.findChildViewById(rootView, R.id.iv_day_list_bg);
      if (ivDayListBg == null) {
        id = R.id.iv_day_list_bg;
        break missingId;
      }

      PhRoundImageView ivDayListItemIcon = ViewBindings.findChildViewById(rootView, R.id.iv_day_list_item_icon);
      if (ivDayListItemIcon == null) {
        id = R.id.iv_day_list_item_icon;
        break missingId;
      }

      LinearLayout llDayList = ViewBindings.findChildViewById(rootView, R.id.ll_day_list);
      if (llDayList == null) {
        id = R.id.ll_day_list;
        break missingId;
      }

      TextView tvDayListItemCount = ViewBindings.findChildViewById(rootView, R.id.tv_day_list_item_count);
      if (tvDayListItemCount == null) {
        id = R.id.tv_day_list_item_count;
        break missingId;
      }

      TextView tvDayListItemDate = ViewBindings.findChildViewById(rootView, R.id.tv_day_list_item_date);
      if (tvDayListItemDate == null) {
        id = R.id.tv_day_list_item_date;
        break missingId;
      }

      TextView tvDayListItemTitle = ViewBindings.findChildViewById(rootView, R.id.tv_day_list_item_title);
      if (tvDayListItemTitle == null) {
        id = R.id.tv_day_list_item_title;
        break missingId;
      }

      TextView tvDayListItemType = ViewBindings.findChildViewById(rootView, R.id.tv_day_list_item_type);
      if (tvDayListItemType == null) {
        id = R.id.tv_day_list_item_type;
        break missingId;
      }

      // rootView is cast again for the root field, giving two references to the same card. The
      // other nine arguments must keep the constructor's order; the four text views share a type,
      // so a swap still compiles.
      return new ContentDdayListItemBinding((CardView) rootView, cardView, flDayListRoot,
          ibDayListItemOverflow, ivDayListBg, ivDayListItemIcon, llDayList, tvDayListItemCount,
          tvDayListItemDate, tvDayListItemTitle, tvDayListItemType);
    }
    // getResourceName maps the numeric id to its package:type/name text, so the message names the
    // view the layout lacks. For example, it names the overflow button id if that is the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
