/*
 * Single-choice group of TypeRadioButton children, tracked by the view id held in checkedId. A
 * click on a child, setChecked or the typeCheckedButton XML attribute sets that id.
 * invalidateCheck then dims every direct TypeRadioButton child and highlights the chosen one.
 * getChecked maps the stored id back to a PhDayType value.
 */
package com.rennovan.dday.widget.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennovan.dday.R;
import com.rennovan.dday.main.dayextension.PhDayType;

public final class TypeRadioGroup extends ConstraintLayout {

    /**
     * NO_ID means nothing is selected; invalidateCheck then leaves every button as it is.
     */
    private int checkedId = View.NO_ID;

    public TypeRadioGroup(Context a_context) {
        super(a_context);
    }

    public TypeRadioGroup(Context a_context, AttributeSet a_attrs) {
        super(a_context, a_attrs);
        parseAttributes(a_attrs);
    }

    public TypeRadioGroup(Context a_context, AttributeSet a_attrs, int a_defAttrStyle) {
        super(a_context, a_attrs, a_defAttrStyle);
        parseAttributes(a_attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children added during inflation also pass through here, so every TypeRadioButton gets
        // the selection listener. A click listener set on the button later replaces it and ends
        // selection for that button.
        if (child instanceof TypeRadioButton) {
            final TypeRadioButton radioButton = (TypeRadioButton) child;
            radioButton.setOnClickListener(view -> {
                setAllButtonsToUnselectedState();
                setSelectedButtonToSelectedState(radioButton);
                checkedId = radioButton.getId();
            });
        }

        super.addView(child, index, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the XML-chosen button only once the children exist; from the constructor,
        // findViewById would find nothing.
        invalidateCheck();
    }

    /**
     * A type with no case here leaves checkedId unchanged, and the current choice is simply
     * redrawn.
     */
    public void setChecked(final PhDayType a_dayType) {
        switch (a_dayType) {
            case DDAY:
                checkedId = R.id.crb_dday;
                break;
            case ANNIVERSARY:
                checkedId = R.id.crb_anniversary;
                break;
            case MONTH_COUNT:
                checkedId = R.id.crb_month_count;
                break;
            case YYMMDD:
                checkedId = R.id.crb_yymmdd;
                break;
            case ANNUALLY:
                checkedId = R.id.crb_annually;
                break;
            case MONTHLY:
                checkedId = R.id.crb_monthly;
                break;
            case LUNAR:
                checkedId = R.id.crb_lunar;
                break;
            default:
                break;
        }
        invalidateCheck();
    }

    /**
     * NO_ID and any id not listed fall to default, so DDAY is returned when nothing is selected.
     */
    public int getChecked() {
        int returnValue = 0;

        switch (this.checkedId) {
            case R.id.crb_anniversary:
                returnValue = PhDayType.ANNIVERSARY.getValue();
                break;
            case R.id.crb_annually:
                returnValue = PhDayType.ANNUALLY.getValue();
                break;
            case R.id.crb_lunar:
                returnValue = PhDayType.LUNAR.getValue();
                break;
            case R.id.crb_month_count:
                returnValue = PhDayType.MONTH_COUNT.getValue();
                break;
            case R.id.crb_monthly:
                returnValue = PhDayType.MONTHLY.getValue();
                break;
            case R.id.crb_yymmdd:
                returnValue = PhDayType.YYMMDD.getValue();
                break;
            default:
                returnValue = PhDayType.DDAY.getValue();
                break;
        }
        return returnValue;
    }

    private void parseAttributes(AttributeSet a_attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(a_attrs, R.styleable.TypeRadioGroup, 0, 0);

        try {
            this.checkedId = typedArray.getResourceId(R.styleable.TypeRadioGroup_typeCheckedButton, View.NO_ID);
        } finally {
            typedArray.recycle();
        }
    }

    private void invalidateCheck() {
        if (this.checkedId == View.NO_ID) {
            return;
        }

        setAllButtonsToUnselectedState();
        // checkedId must be the id of a TypeRadioButton inside this group; any other view fails
        // the cast, and a missing id gives null to the next call.
        TypeRadioButton radioButton = findViewById(this.checkedId);
        setSelectedButtonToSelectedState(radioButton);
    }

    private void setAllButtonsToUnselectedState() {
        // Only direct children are checked, so buttons nested in another layout are never dimmed.
        for (int i = 0; i < getChildCount(); i++) {
            View containerView = getChildAt(i);
            if (containerView instanceof TypeRadioButton) {
                setButtonToUnselectedState((TypeRadioButton) containerView);
            }
        }
    }

    private void setButtonToUnselectedState(TypeRadioButton a_containerView) {
        // Unselected buttons are drawn at 30% opacity, and the selected one is restored to full
        // opacity.
        a_containerView.setAlpha(0.3f);
        a_containerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_custom_radio_unselected));
    }

    private void setSelectedButtonToSelectedState(TypeRadioButton a_selected) {
        a_selected.setAlpha(1.0f);
        a_selected.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_custom_radio_selected));
    }
}
