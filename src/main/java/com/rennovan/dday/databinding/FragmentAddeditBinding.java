/*
 * Wraps the fragment_addedit layout, whose LinearLayout root must contain a Toolbar with ID
 * toolbar_addedit. inflate builds the view tree and hands it to bind, which finds the toolbar and
 * either returns the binding or throws.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class FragmentAddeditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarAddedit;

  private FragmentAddeditBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarAddedit) {
    this.rootView = rootView;
    this.toolbarAddedit = toolbarAddedit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddeditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout parameters apply while leaving
    // attachment to the flag; passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_addedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddeditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_addedit;
      Toolbar toolbarAddedit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddedit == null) {
        break missingId;
      }

      return new FragmentAddeditBinding((LinearLayout) rootView, toolbarAddedit);
    }
    // This line is reached only through the break, so id holds the toolbar's ID, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
