/*
 * Binds the dlg_battery layout, whose ConstraintLayout root holds one required CheckBox, cbAsk.
 * inflate creates the tree and hands it to bind, which looks up cb_ask and either builds the
 * binding or throws naming the missing id.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennovan.dday.R;

public final class DlgBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAsk;

  private DlgBatteryBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAsk) {
    this.rootView = rootView;
    this.cbAsk = cbAsk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens through addView below, so
    // bind always receives the layout root, never the parent.
    View root = inflater.inflate(R.layout.dlg_battery, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the id reported at the throw below can only be cb_ask.
      id = R.id.cb_ask;
      CheckBox cbAsk = ViewBindings.findChildViewById(rootView, id);
      if (cbAsk == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DlgBatteryBinding((ConstraintLayout) rootView, cbAsk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
