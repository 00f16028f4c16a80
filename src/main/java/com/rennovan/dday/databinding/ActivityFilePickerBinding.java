/*
 * Binds the activity_file_picker layout: a LinearLayout root holding the included
 * appbar_file_picker and the stub_adview ViewStub. bind finds the include, wraps it through
 * AppBarFilePickerBinding.bind so its contents are reachable as appbarFilePicker, and then finds
 * the stub. Both inflate overloads finish in bind, which returns a complete binding or throws
 * naming the first missing id.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class ActivityFilePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarFilePickerBinding appbarFilePicker;

  @NonNull
  public final ViewStub stubAdview;

  private ActivityFilePickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarFilePickerBinding appbarFilePicker, @NonNull ViewStub stubAdview) {
    this.rootView = rootView;
    this.appbarFilePicker = appbarFilePicker;
    this.stubAdview = stubAdview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Adding to the parent happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar_file_picker;
      View appbarFilePicker = ViewBindings.findChildViewById(rootView, id);
      if (appbarFilePicker == null) {
        break missingId;
      }
      // Any exception from AppBarFilePickerBinding.bind propagates uncaught, ending this method
      // before stub_adview is looked up.
      AppBarFilePickerBinding binding_appbarFilePicker = AppBarFilePickerBinding.bind(appbarFilePicker);

      id = R.id.stub_adview;
      ViewStub stubAdview = ViewBindings.findChildViewById(rootView, id);
      if (stubAdview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new ActivityFilePickerBinding((LinearLayout) rootView, binding_appbarFilePicker,
          stubAdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
