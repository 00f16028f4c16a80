/*
 * Wraps the widget image settings layout in an object whose final fields hold its views, so
 * callers reach them without repeated ID lookups. Either inflate overload loads the layout and
 * hands its root to bind. bind looks up every child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Three of the children are passed on to
 * ContentColorPanelBinding.bind, so for those panels the caller gets nested binding objects rather
 * than raw views. The private constructor sets each field once, so a binding keeps referring to
 * the views found when bind ran.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentWidgetSettingImageBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the root view to LinearLayout, so
   * a layout with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWidgetSettingPreviewBg;

  /**
   * Holds the nested ContentColorPanelBinding built from the view with this ID, not the view
   * itself; the two fields below work the same way, so their inner views are reached through those
   * bindings.
   */
  @NonNull
  public final ContentColorPanelBinding rgWidgetSettingColorBg;

  @NonNull
  public final ContentColorPanelBinding rgWidgetSettingColorCount;

  @NonNull
  public final ContentColorPanelBinding rgWidgetSettingColorTitle;

  @NonNull
  public final RelativeLayout rlWidgetSettingColorBg;

  @NonNull
  public final RelativeLayout rlWidgetSettingColorCount;

  @NonNull
  public final RelativeLayout rlWidgetSettingColorTitle;

  /**
   * Looked up and stored as a LinearLayout, unlike the three RelativeLayout fields above it.
   */
  @NonNull
  public final LinearLayout rlWidgetSettingPreviewBg;

  @NonNull
  public final TextView tvWidgetSettingColorBg;

  @NonNull
  public final TextView tvWidgetSettingColorCount;

  @NonNull
  public final TextView tvWidgetSettingColorTitle;

  @NonNull
  public final TextView tvWidgetSettingPreview;

  @NonNull
  public final TextView tvWidgetSettingPreviewCount;

  @NonNull
  public final TextView tvWidgetSettingPreviewTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the fields
   * can be null.
   */
  private FragmentWidgetSettingImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWidgetSettingPreviewBg, @NonNull ContentColorPanelBinding rgWidgetSettingColorBg,
      @NonNull ContentColorPanelBinding rgWidgetSettingColorCount,
      @NonNull ContentColorPanelBinding rgWidgetSettingColorTitle,
      @NonNull RelativeLayout rlWidgetSettingColorBg,
      @NonNull RelativeLayout rlWidgetSettingColorCount,
      @NonNull RelativeLayout rlWidgetSettingColorTitle,
      @NonNull LinearLayout rlWidgetSettingPreviewBg, @NonNull TextView tvWidgetSettingColorBg,
      @NonNull TextView tvWidgetSettingColorCount, @NonNull TextView tvWidgetSettingColorTitle,
      @NonNull TextView tvWidgetSettingPreview, @NonNull TextView tvWidgetSettingPreviewCount,
      @NonNull TextView tvWidgetSettingPreviewTitle) {
    this.rootView = rootView;
    this.ivWidgetSettingPreviewBg = ivWidgetSettingPreviewBg;
    this.rgWidgetSettingColorBg = rgWidgetSettingColorBg;
    this.rgWidgetSettingColorCount = rgWidgetSettingColorCount;
    this.rgWidgetSettingColorTitle = rgWidgetSettingColorTitle;
    this.rlWidgetSettingColorBg = rlWidgetSettingColorBg;
    this.rlWidgetSettingColorCount = rlWidgetSettingColorCount;
    this.rlWidgetSettingColorTitle = rlWidgetSettingColorTitle;
    this.rlWidgetSettingPreviewBg = rlWidgetSettingPreviewBg;
    this.tvWidgetSettingColorBg = tvWidgetSettingColorBg;
    this.tvWidgetSettingColorCount = tvWidgetSettingColorCount;
    this.tvWidgetSettingColorTitle = tvWidgetSettingColorTitle;
    this.tvWidgetSettingPreview = tvWidgetSettingPreview;
    this.tvWidgetSettingPreviewCount = tvWidgetSettingPreviewCount;
    this.tvWidgetSettingPreviewTitle = tvWidgetSettingPreviewTitle;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers can use LinearLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and layout parameters that
   * depend on a parent are not applied.
   */
  @NonNull
  public static FragmentWidgetSettingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand when
   * attachToParent is true; LayoutInflater returns the parent when it attaches, so this order
   * makes sure bind receives the layout's own root.
   */
  @NonNull
  public static FragmentWidgetSettingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_widget_setting_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its resource ID in id, so when a lookup fails, id still names that
   * view. Lookups stop at the first missing view: if both tv_widget_setting_color_bg and
   * tv_widget_setting_preview are absent, the exception names only tv_widget_setting_color_bg,
   * because it is checked first.
   */
  @NonNull
  public static FragmentWidgetSettingImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_widget_setting_preview_bg;
      ImageView ivWidgetSettingPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetSettingPreviewBg == null) {
        break missingId;
      }

      id = R.id.rg_widget_setting_color_bg;
      View rgWidgetSettingColorBg = ViewBindings.findChildViewById(rootView, id);
      if (rgWidgetSettingColorBg == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before later IDs are checked, so an
      // error raised inside it surfaces before any later missing ID here is reported.
      ContentColorPanelBinding binding_rgWidgetSettingColorBg = ContentColorPanelBinding.bind(rgWidgetSettingColorBg);

      id = R.id.rg_widget_setting_color_count;
      View rgWidgetSettingColorCount = ViewBindings.findChildViewById(rootView, id);
      if (rgWidgetSettingColorCount == null) {
        break missingId;
      }
      ContentColorPanelBinding binding_rgWidgetSettingColorCount = ContentColorPanelBinding.bind(rgWidgetSettingColorCount);

      id = R.id.rg_widget_setting_color_title;
      View rgWidgetSettingColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgWidgetSettingColorTitle == null) {
        break missingId;
      }
      ContentColorPanelBinding binding_rgWidgetSettingColorTitle = ContentColorPanelBinding.bind(rgWidgetSettingColorTitle);

      id = R.id.rl_widget_setting_color_bg;
      RelativeLayout rlWidgetSettingColorBg = ViewBindings.findChildViewById(rootView, id);
      if (rlWidgetSettingColorBg == null) {
        break missingId;
      }

      id = R.id.rl_widget_setting_color_count;
      RelativeLayout rlWidgetSettingColorCount = ViewBindings.findChildViewById(rootView, id);
      if (rlWidgetSettingColorCount == null) {
        break missingId;
      }

      id = R.id.rl_widget_setting_color_title;
      RelativeLayout rlWidgetSettingColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlWidgetSettingColorTitle == null) {
        break missingId;
      }

      id = R.id.rl_widget_setting_preview_bg;
      LinearLayout rlWidgetSettingPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (rlWidgetSettingPreviewBg == null) {
        break missingId;
      }

      id = R.id.tv_widget_setting_color_bg;
      TextView tvWidgetSettingColorBg = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSettingColorBg == null) {
        break missingId;
      }

      id = R.id.tv_widget_setting_color_count;
      TextView tvWidgetSettingColorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSettingColorCount == null) {
        break missingId;
      }

      id = R.id.tv_widget_setting_color_title;
      TextView tvWidgetSettingColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSettingColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_widget_setting_preview;
      TextView tvWidgetSettingPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSettingPreview == null) {
        break missingId;
      }

      id = R.id.tv_widget_setting_preview_count;
      TextView tvWidgetSettingPreviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSettingPreviewCount == null) {
        break missingId;
      }

      id = R.id.tv_widget_setting_preview_title;
      TextView tvWidgetSettingPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSettingPreviewTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing child is reported by ID
      // before a wrong root type can raise a ClassCastException.
      return new FragmentWidgetSettingImageBinding((LinearLayout) rootView,
          ivWidgetSettingPreviewBg, binding_rgWidgetSettingColorBg,
          binding_rgWidgetSettingColorCount, binding_rgWidgetSettingColorTitle,
          rlWidgetSettingColorBg, rlWidgetSettingColorCount, rlWidgetSettingColorTitle,
          rlWidgetSettingPreviewBg, tvWidgetSettingColorBg, tvWidgetSettingColorCount,
          tvWidgetSettingColorTitle, tvWidgetSettingPreview, tvWidgetSettingPreviewCount,
          tvWidgetSettingPreviewTitle);
    }
    // Resources.getResourceName gives the full package:type/entry name for the failed ID, which
    // makes the message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
