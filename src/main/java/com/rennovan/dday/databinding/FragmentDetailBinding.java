/*
 * Binds fragment_detail: a LinearLayout root with a toolbar, a background AppCompatImageView, a
 * round main icon, a nested LinearLayout, count, title and date-type texts, and a RecyclerView.
 * inflate builds the tree from the layout and passes the root to bind, and bind also works on a
 * view inflated elsewhere. bind looks up the eight children in a fixed order and builds the
 * binding only when every one is present, so callers never see a null field.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;
import com.rennovan.dday.widget.PhRoundImageView;

public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDetailVistaBg;

  /**
   * bind assigns the found view to a PhRoundImageView local, so a view of another class under
   * iv_detail_vista_main_icon causes a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PhRoundImageView ivDetailVistaMainIcon;

  @NonNull
  public final LinearLayout llDetailVistaMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbarDetail;

  @NonNull
  public final AppCompatTextView tvDetailVistaCount;

  @NonNull
  public final TextView tvDetailVistaMainDateType;

  @NonNull
  public final TextView tvDetailVistaMainTitle;

  private FragmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDetailVistaBg,
      @NonNull PhRoundImageView ivDetailVistaMainIcon, @NonNull LinearLayout llDetailVistaMain,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbarDetail,
      @NonNull AppCompatTextView tvDetailVistaCount, @NonNull TextView tvDetailVistaMainDateType,
      @NonNull TextView tvDetailVistaMainTitle) {
    this.rootView = rootView;
    this.ivDetailVistaBg = ivDetailVistaBg;
    this.ivDetailVistaMainIcon = ivDetailVistaMainIcon;
    this.llDetailVistaMain = llDetailVistaMain;
    this.recyclerView = recyclerView;
    this.toolbarDetail = toolbarDetail;
    this.tvDetailVistaCount = tvDetailVistaCount;
    this.tvDetailVistaMainDateType = tvDetailVistaMainDateType;
    this.tvDetailVistaMainTitle = tvDetailVistaMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for parent without
    // adding the view. addView below attaches it, and attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before searching, so after a break id names the absent view.
    // The order is background image, icon, main layout, recycler_view, toolbar, count, date type,
    // then title, and only the first missing view is reported.
    missingId: {
      id = R.id.iv_detail_vista_bg;
      AppCompatImageView ivDetailVistaBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailVistaBg == null) {
        break missingId;
      }

      id = R.id.iv_detail_vista_main_icon;
      PhRoundImageView ivDetailVistaMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailVistaMainIcon == null) {
        break missingId;
      }

      id = R.id.ll_detail_vista_main;
      LinearLayout llDetailVistaMain = ViewBindings.findChildViewById(rootView, id);
      if (llDetailVistaMain == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_detail;
      Toolbar toolbarDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_vista_count;
      AppCompatTextView tvDetailVistaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailVistaCount == null) {
        break missingId;
      }

      id = R.id.tv_detail_vista_main_date_type;
      TextView tvDetailVistaMainDateType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailVistaMainDateType == null) {
        break missingId;
      }

      id = R.id.tv_detail_vista_main_title;
      TextView tvDetailVistaMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailVistaMainTitle == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout; another root type throws
      // ClassCastException even though all eight lookups succeeded.
      return new FragmentDetailBinding((LinearLayout) rootView, ivDetailVistaBg,
          ivDetailVistaMainIcon, llDetailVistaMain, recyclerView, toolbarDetail, tvDetailVistaCount,
          tvDetailVistaMainDateType, tvDetailVistaMainTitle);
    }
    // getResourceName turns the numeric ID into a readable resource name, and the exception type
    // stays NullPointerException, as in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
