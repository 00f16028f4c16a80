/*
 * Binds the activity_setting layout: a LinearLayout root with the content_main RelativeLayout, the
 * stub_adview ViewStub and the toolbar_setting Toolbar. bind looks these up in that order, and
 * both inflate overloads run through it. A binding therefore exists only when all three are
 * present.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final ViewStub stubAdview;

  @NonNull
  public final Toolbar toolbarSetting;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentMain, @NonNull ViewStub stubAdview,
      @NonNull Toolbar toolbarSetting) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.stubAdview = stubAdview;
    this.toolbarSetting = toolbarSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies the parent's layout params without adding the
    // view. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All three lookups share id. If content_main and stub_adview are found but toolbar_setting is
    // not, id ends as R.id.toolbar_setting and the exception names it.
    missingId: {
      id = R.id.content_main;
      RelativeLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.stub_adview;
      ViewStub stubAdview = ViewBindings.findChildViewById(rootView, id);
      if (stubAdview == null) {
        break missingId;
      }

      id = R.id.toolbar_setting;
      Toolbar toolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ActivitySettingBinding((LinearLayout) rootView, contentMain, stubAdview,
          toolbarSetting);
    }
    // getResourceName renders the failing id as a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
