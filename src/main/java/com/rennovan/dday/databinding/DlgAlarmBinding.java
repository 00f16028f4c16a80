/*
 * Holds typed references to the eleven views of the dlg_alarm layout and its ConstraintLayout
 * root: seven MaterialButtons, three MaterialButtonToggleGroups and a Guideline. Callers use them
 * without repeated id lookups. Both inflate overloads create the view tree from the layout and
 * pass it to bind. bind resolves every id and only then calls the private constructor. A binding
 * therefore exists only when all eleven views were found; otherwise bind throws and nothing is
 * returned. Fields are final and set once, so the binding stays tied to the tree it was built
 * from.
 */
package com.rennovan.dday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.rennovan.dday.R;

public final class DlgAlarmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btn10daysLeft;

  @NonNull
  public final MaterialButton btn1dayLeft;

  @NonNull
  public final MaterialButton btn2daysLeft;

  @NonNull
  public final MaterialButton btn5daysLeft;

  @NonNull
  public final MaterialButton btn7daysLeft;

  @NonNull
  public final MaterialButton btnNone;

  @NonNull
  public final MaterialButton btnTheVeryDay;

  @NonNull
  public final MaterialButtonToggleGroup btnToggleGroup1;

  @NonNull
  public final MaterialButtonToggleGroup btnToggleGroup2;

  @NonNull
  public final MaterialButtonToggleGroup btnToggleGroupNone;

  @NonNull
  public final Guideline guideLineBtnToggle;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private DlgAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btn10daysLeft,
      @NonNull MaterialButton btn1dayLeft, @NonNull MaterialButton btn2daysLeft,
      @NonNull MaterialButton btn5daysLeft, @NonNull MaterialButton btn7daysLeft,
      @NonNull MaterialButton btnNone, @NonNull MaterialButton btnTheVeryDay,
      @NonNull MaterialButtonToggleGroup btnToggleGroup1,
      @NonNull MaterialButtonToggleGroup btnToggleGroup2,
      @NonNull MaterialButtonToggleGroup btnToggleGroupNone, @NonNull Guideline guideLineBtnToggle) {
    this.rootView = rootView;
    this.btn10daysLeft = btn10daysLeft;
    this.btn1dayLeft = btn1dayLeft;
    this.btn2daysLeft = btn2daysLeft;
    this.btn5daysLeft = btn5daysLeft;
    this.btn7daysLeft = btn7daysLeft;
    this.btnNone = btnNone;
    this.btnTheVeryDay = btnTheVeryDay;
    this.btnToggleGroup1 = btnToggleGroup1;
    this.btnToggleGroup2 = btnToggleGroup2;
    this.btnToggleGroupNone = btnToggleGroupNone;
    this.guideLineBtnToggle = guideLineBtnToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. A given parent then only supplies layout params, and attaching is done below by
    // addView.
    View root = inflater.inflate(R.layout.dlg_alarm, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // view not found, in the order below. For example, if btn_2days_left is absent, the lookups
    // stop there and the message names that id, even if later views are missing too.
    missingId: {
      id = R.id.btn_10days_left;
      MaterialButton btn10daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (btn10daysLeft == null) {
        break missingId;
      }

      id = R.id.btn_1day_left;
      MaterialButton btn1dayLeft = ViewBindings.findChildViewById(rootView, id);
      if (btn1dayLeft == null) {
        break missingId;
      }

      id = R.id.btn_2days_left;
      MaterialButton btn2daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (btn2daysLeft == null) {
        break missingId;
      }

      id = R.id.btn_5days_left;
      MaterialButton btn5daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (btn5daysLeft == null) {
        break missingId;
      }

      id = R.id.btn_7days_left;
      MaterialButton btn7daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (btn7daysLeft == null) {
        break missingId;
      }

      id = R.id.btn_none;
      MaterialButton btnNone = ViewBindings.findChildViewById(rootView, id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.btn_the_very_day;
      MaterialButton btnTheVeryDay = ViewBindings.findChildViewById(rootView, id);
      if (btnTheVeryDay == null) {
        break missingId;
      }

      id = R.id.btn_toggle_group_1;
      MaterialButtonToggleGroup btnToggleGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleGroup1 == null) {
        break missingId;
      }

      id = R.id.btn_toggle_group_2;
      MaterialButtonToggleGroup btnToggleGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleGroup2 == null) {
        break missingId;
      }

      id = R.id.btn_toggle_group_none;
      MaterialButtonToggleGroup btnToggleGroupNone = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleGroupNone == null) {
        break missingId;
      }

      id = R.id.guide_line_btn_toggle;
      Guideline guideLineBtnToggle = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBtnToggle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout; any other root type throws ClassCastException instead of the
      // missing-view message.
      return new DlgAlarmBinding((ConstraintLayout) rootView, btn10daysLeft, btn1dayLeft,
          btn2daysLeft, btn5daysLeft, btn7daysLeft, btnNone, btnTheVeryDay, btnToggleGroup1,
          btnToggleGroup2, btnToggleGroupNone, guideLineBtnToggle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Throwing
    // ends bind, so no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
