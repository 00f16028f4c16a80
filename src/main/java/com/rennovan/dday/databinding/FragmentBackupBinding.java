/*
 * Binds the fragment_backup layout: a CoordinatorLayout root holding three buttons, a LinearLayout
 * container and a RecyclerView. inflate creates the tree from the layout resource and forwards the
 * root to bind. bind looks up the five required views one after another and builds the binding
 * only once all of them are found, so every public field is non-null after construction.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentBackupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnBackupData;

  @NonNull
  public final Button btnImportDataGoogle;

  @NonNull
  public final Button btnImportDataLocal;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerViewBackup;

  private FragmentBackupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnBackupData, @NonNull Button btnImportDataGoogle,
      @NonNull Button btnImportDataLocal, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView recyclerViewBackup) {
    this.rootView = rootView;
    this.btnBackupData = btnBackupData;
    this.btnImportDataGoogle = btnImportDataGoogle;
    this.btnImportDataLocal = btnImportDataLocal;
    this.llContainer = llContainer;
    this.recyclerViewBackup = recyclerViewBackup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    // Because the inflater was told not to attach, the view joins parent only through this call;
    // with attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so after any break id names the missing
    // view. If both import buttons were absent, for example, btn_import_data_google is reported,
    // because it is checked before btn_import_data_local.
    missingId: {
      id = R.id.btn_backup_data;
      Button btnBackupData = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupData == null) {
        break missingId;
      }

      id = R.id.btn_import_data_google;
      Button btnImportDataGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnImportDataGoogle == null) {
        break missingId;
      }

      id = R.id.btn_import_data_local;
      Button btnImportDataLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnImportDataLocal == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView_backup;
      RecyclerView recyclerViewBackup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBackup == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout; otherwise
      // ClassCastException is thrown even though all five lookups succeeded.
      return new FragmentBackupBinding((CoordinatorLayout) rootView, btnBackupData,
          btnImportDataGoogle, btnImportDataLocal, llContainer, recyclerViewBackup);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
