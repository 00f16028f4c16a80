/*
 * Binds the activity_backup layout: a LinearLayout root containing the included appbar_backup and
 * the stub_adview ViewStub. The include is located first and wrapped by AppBarBackupBinding.bind,
 * then the stub is found. Both inflate paths end in bind, which either returns a binding with
 * every field set or throws.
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

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBackupBinding appbarBackup;

  @NonNull
  public final ViewStub stubAdview;

  private ActivityBackupBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBackupBinding appbarBackup, @NonNull ViewStub stubAdview) {
    this.rootView = rootView;
    this.appbarBackup = appbarBackup;
    this.stubAdview = stubAdview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params but leaves adding the
    // view to the branch below. That branch needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar_backup;
      View appbarBackup = ViewBindings.findChildViewById(rootView, id);
      if (appbarBackup == null) {
        break missingId;
      }
      // Any exception AppBarBackupBinding.bind throws is not caught here. It leaves this method
      // before stub_adview is looked up.
      AppBarBackupBinding binding_appbarBackup = AppBarBackupBinding.bind(appbarBackup);

      id = R.id.stub_adview;
      ViewStub stubAdview = ViewBindings.findChildViewById(rootView, id);
      if (stubAdview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityBackupBinding((LinearLayout) rootView, binding_appbarBackup, stubAdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
