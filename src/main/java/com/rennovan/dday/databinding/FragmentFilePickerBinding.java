/*
 * Binds fragment_file_picker: a ConstraintLayout root containing a ProgressBar, a RelativeLayout
 * and a RecyclerView for the file list. inflate creates the tree and forwards its root to bind.
 * bind finds the three views in order and returns the binding, or throws NullPointerException
 * naming the first absent ID.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentFilePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar fileListProgress;

  @NonNull
  public final RelativeLayout fileListType;

  @NonNull
  public final RecyclerView recyclerViewFileList;

  private FragmentFilePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar fileListProgress, @NonNull RelativeLayout fileListType,
      @NonNull RecyclerView recyclerViewFileList) {
    this.rootView = rootView;
    this.fileListProgress = fileListProgress;
    this.fileListType = fileListType;
    this.recyclerViewFileList = recyclerViewFileList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses the parent for layout parameters only; the addView below attaches
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilePickerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID just searched, so the code after the block can report which view is missing;
    // the order is file_list_progress, file_list_type, then recyclerView_file_list.
    missingId: {
      id = R.id.file_list_progress;
      ProgressBar fileListProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileListProgress == null) {
        break missingId;
      }

      id = R.id.file_list_type;
      RelativeLayout fileListType = ViewBindings.findChildViewById(rootView, id);
      if (fileListType == null) {
        break missingId;
      }

      id = R.id.recyclerView_file_list;
      RecyclerView recyclerViewFileList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFileList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // views were found.
      return new FragmentFilePickerBinding((ConstraintLayout) rootView, fileListProgress,
          fileListType, recyclerViewFileList);
    }
    // getResourceName produces the ID's readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
