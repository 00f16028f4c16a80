/*
 * Binds the widget settings screen: three color panels, three RelativeLayout rows, a LinearLayout
 * preview background and six TextViews for labels and preview text. Each color panel is an
 * included layout wrapped in its own ContentColorPanelBinding. inflate builds the tree and passes
 * its root to bind, which resolves thirteen children in declaration order and binds each panel as
 * soon as its view is found. Any missing child or nested panel failure throws before the private
 * constructor runs, so a returned binding has every field set. The root is cast to LinearLayout,
 * which the layout must have at its top.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View; bind creates it from the view found at
   * rg_widget_setting_color_bg.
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
   * Holds a LinearLayout, unlike the three RelativeLayout rows above; bind's typed lookup requires
   * that class at rl_widget_setting_preview_bg.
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
   * Takes all thirteen children plus the root; reached only from bind after every lookup
   * succeeded, so no argument is null.
   */
  private FragmentWidgetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ContentColorPanelBinding rgWidgetSettingColorBg,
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
   * Returns the same LinearLayout that bind cast, so the whole settings tree hangs from it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true the
    // root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rg_widget_setting_color_bg;
      // Typed as plain View since only the nested binding built next needs it; no field stores
      // this view directly.
      View rgWidgetSettingColorBg = ViewBindings.findChildViewById(rootView, id);
      if (rgWidgetSettingColorBg == null) {
        break missingId;
      }
      // The panel is bound right after its view is found, so an exception from
      // ContentColorPanelBinding.bind passes out unchanged before the later ids are checked.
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

      // From here on each child is stored directly; a wrong widget class under any id throws
      // ClassCastException at its typed assignment.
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

      // Last lookup; reaching the return below means all thirteen children were found.
      id = R.id.tv_widget_setting_preview_title;
      TextView tvWidgetSettingPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSettingPreviewTitle == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the raw panel views, matching the field types.
      return new FragmentWidgetSettingBinding((LinearLayout) rootView,
          binding_rgWidgetSettingColorBg, binding_rgWidgetSettingColorCount,
          binding_rgWidgetSettingColorTitle, rlWidgetSettingColorBg, rlWidgetSettingColorCount,
          rlWidgetSettingColorTitle, rlWidgetSettingPreviewBg, tvWidgetSettingColorBg,
          tvWidgetSettingColorCount, tvWidgetSettingColorTitle, tvWidgetSettingPreview,
          tvWidgetSettingPreviewCount, tvWidgetSettingPreviewTitle);
    }
    // The message carries the resource name of the first missing id; with only
    // tv_widget_setting_preview absent, the ten earlier lookups succeed and the text ends with
    // tv_widget_setting_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
