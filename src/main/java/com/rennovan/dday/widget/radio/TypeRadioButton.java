/*
 * Compound view that inflates the type_radio_button layout and fills its title and description
 * text views from XML attributes. Each attribute constructor parses first and inflates second,
 * because setupView reads strTitle and strDescription.
 */
package com.rennovan.dday.widget.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennovan.dday.R;

public class TypeRadioButton extends ConstraintLayout {

    private String strTitle;
    private String strDescription;
    private int textTitleColor;
    private int textPressedColor;
    private int textDescriptionColor;

    private TextView tvTitle;
    private TextView tvDescription;

    public TypeRadioButton(Context a_context) {
        super(a_context);
        setupView();
    }

    public TypeRadioButton(Context a_context, AttributeSet a_attrs) {
        super(a_context, a_attrs);
        // Must come before setupView, or the texts would still be null when they are applied.
        parseAttributes(a_attrs);
        setupView();
    }

    public TypeRadioButton(Context a_context, AttributeSet a_attrs, int a_defAttrStyle) {
        super(a_context, a_attrs, a_defAttrStyle);
        parseAttributes(a_attrs);
        setupView();
    }

    private void parseAttributes(AttributeSet a_attrs) {
        // The color fields default to black, white and gray when their attributes are absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(a_attrs, R.styleable.TypeRadioButton, 0, 0);

        try {
            this.strTitle = typedArray.getString(R.styleable.TypeRadioButton_typeTitle);
            this.strDescription = typedArray.getString(R.styleable.TypeRadioButton_typeDescription);
            this.textTitleColor = typedArray.getColor(R.styleable.TypeRadioButton_typeTitleColor, Color.BLACK);
            this.textPressedColor = typedArray.getColor(R.styleable.TypeRadioButton_typePressedColor, Color.WHITE);
            this.textDescriptionColor = typedArray.getColor(R.styleable.TypeRadioButton_typeDescriptionColor, Color.GRAY);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }
    }

    private void setupView() {
        // Attached to this view so that findViewById below can find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.type_radio_button, this, true);

        this.tvTitle = findViewById(R.id.tv_title);
        this.tvTitle.setText(this.strTitle);

        this.tvDescription = findViewById(R.id.tv_description);
        this.tvDescription.setText(this.strDescription);
    }
}
