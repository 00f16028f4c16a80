/*
 * Wraps the inflated folder picker layout and holds typed references to its path bar, progress
 * indicator, file list and path text. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves each required child in a fixed order and only then calls the private
 * constructor. A failed lookup throws instead of returning a partial object, and every field is
 * final, so one binding describes one view tree for its whole life.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentFolderPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fileListPath;

  @NonNull
  public final ProgressBar fileListProgress;

  @NonNull
  public final RecyclerView recyclerViewFileList;

  @NonNull
  public final TextView tvFileListPath;

  private FragmentFolderPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fileListPath, @NonNull ProgressBar fileListProgress,
      @NonNull RecyclerView recyclerViewFileList, @NonNull TextView tvFileListPath) {
    this.rootView = rootView;
    this.fileListPath = fileListPath;
    this.fileListProgress = fileListProgress;
    this.recyclerViewFileList = recyclerViewFileList;
    this.tvFileListPath = tvFileListPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns the layout's own root rather than the
    // parent, which bind needs; the parent still supplies layout params and attaching is done by
    // hand below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_folder_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id; a
      // missing progress bar leaves id at R.id.file_list_progress.
      id = R.id.file_list_path;
      RelativeLayout fileListPath = ViewBindings.findChildViewById(rootView, id);
      if (fileListPath == null) {
        break missingId;
      }

      id = R.id.file_list_progress;
      ProgressBar fileListProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileListProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view_file_list;
      RecyclerView recyclerViewFileList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFileList == null) {
        break missingId;
      }

      id = R.id.tv_file_list_path;
      TextView tvFileListPath = ViewBindings.findChildViewById(rootView, id);
      if (tvFileListPath == null) {
        break missingId;
      }

      return new FragmentFolderPickerBinding((ConstraintLayout) rootView, fileListPath,
          fileListProgress, recyclerViewFileList, tvFileListPath);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // text; views found before the failure are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
