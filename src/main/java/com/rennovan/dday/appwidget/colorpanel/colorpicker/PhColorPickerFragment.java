/*
 * Lets the user edit one color through three linked inputs: a saturation/value panel with a hue
 * bar, a transparency bar, and red, green and blue text fields. The starting color comes from the
 * intent's COLOR_VALUE extra. mColor holds the current value, and each input's callback rebuilds
 * it and pushes it to the other views. The done item returns mColor with RESULT_OK. The text
 * fields are both written by code and watched, so the watcher acts only on the field that has
 * focus.
 */
package com.rennovan.dday.appwidget.colorpanel.colorpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rennovan.baseframe.PhBaseFragment;
import com.rennovan.dday.PhDdayDefine;
import com.rennovan.dday.R;

public class PhColorPickerFragment extends PhBaseFragment implements PhColorPickerListener {

    public static final String TAG = "ColorPickerFragmentC";
    /**
     * Each red, green or blue field must hold a value in this inclusive range.
     */
    private final int MIN_COLOR_VALUE = 0;
    private final int MAX_COLOR_VALUE = 255;

    /**
     * Current color as an ARGB int, including alpha; this is what the done item returns.
     */
    private int mColor;
    private PhMainView mMainView;
    private PhHueView mHueView;
    private PhTransparencyView mTransparencyView;
    private PhColorView mColorView;

    private EditText mEtColorRed;
    private EditText mEtColorGreen;
    private EditText mEtColorBlue;

    /**
     * One watcher is shared by all three fields, so the field that changed is worked out later
     * from focus and text.
     */
    private TextWatcher mColorTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String strColor = s.toString();
            onEditTextColorChanged(strColor);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Falls back to 0 when the intent has no COLOR_VALUE extra.
        mColor = getActivity().getIntent().getIntExtra(PhDdayDefine.PhExtraId.COLOR_VALUE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View colorPickerView = inflater.inflate(R.layout.fragment_color_picker, null);

        mColorView = colorPickerView.findViewById(R.id.colorpicker_color);
        // The starting color is set only here, so the lower half of the preview keeps it while the
        // upper half follows edits.
        mColorView.setOrgColor(mColor);
        mColorView.setColor(mColor);

        mEtColorRed = colorPickerView.findViewById(R.id.colorpicker_red_inputfield);
        mEtColorRed.setText("" + Color.red(mColor));
        mEtColorGreen = colorPickerView.findViewById(R.id.colorpicker_green_inputfield);
        mEtColorGreen.setText("" + Color.green(mColor));
        mEtColorBlue = colorPickerView.findViewById(R.id.colorpicker_blue_inputfield);
        mEtColorBlue.setText("" + Color.blue(mColor));

        // Watchers are added after the initial setText calls, so those calls do not reach
        // onEditTextColorChanged.
        mEtColorRed.addTextChangedListener(mColorTextWatcher);
        mEtColorGreen.addTextChangedListener(mColorTextWatcher);
        mEtColorBlue.addTextChangedListener(mColorTextWatcher);

        mMainView = colorPickerView.findViewById(R.id.colorpicker_main);
        mMainView.setColorPickerListener(this);

        mHueView = colorPickerView.findViewById(R.id.colorpicker_hue);
        mHueView.setColorPickerListener(this);

        mTransparencyView = colorPickerView.findViewById(R.id.colorpicker_transparency);
        mTransparencyView.setColorPickerListener(this);
        mTransparencyView.setColor(mColor);

        // Places the panel and hue marker from the starting color, e.g. 0xFFFF0000 gives hue 0,
        // saturation 1, value 1.
        float[] outArr = new float[3];
        Color.RGBToHSV(Color.red(mColor), Color.green(mColor), Color.blue(mColor), outArr);
        mHueView.setHue(outArr[0]);
        mMainView.setHSV(outArr[0], outArr[1], outArr[2]);

        return colorPickerView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        float[] outArr = new float[3];
        Color.RGBToHSV(Color.red(mColor), Color.green(mColor), Color.blue(mColor), outArr);
        mMainView.setHSV(outArr[0], outArr[1], outArr[2]);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.toolbar_color_picker, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_done:
                Intent intent = new Intent();
                intent.putExtra(PhDdayDefine.PhExtraId.COLOR_VALUE, mColor);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onChangeSV(float s, float v) {
        // HSVToColor without an alpha argument gives alpha 255, so any transparency chosen earlier
        // is replaced.
        float[] outArr = {mHueView.getHue(), s, v};
        mColor = Color.HSVToColor(outArr);
        updateColor();
    }

    @Override
    public void onChangeH(float h) {
        // Keeps the panel's current saturation and value; the result is opaque, as in onChangeSV.
        float[] outArr = {h, mMainView.getSaturation(), mMainView.getValue()};
        mColor = Color.HSVToColor(outArr);
        // The panel is given the new hue so it redraws its gradient for that hue.
        mMainView.setHSV(h, outArr[1], outArr[2]);
        updateColor();
    }

    @Override
    public void onChangeTransparency(int transparency) {
        // Only alpha changes, so the text fields, panel and hue bar need no update and only the
        // preview is refreshed.
        mColor = Color.argb(transparency, Color.red(mColor), Color.green(mColor), Color.blue(mColor));
        mColorView.setColor(mColor);
    }

    private void onChangeRed(int red) {
        // An unchanged value returns at once, which makes the field rewrites in updateColor()
        // harmless; e.g. writing "255" when red is already 255 does nothing.
        if (red == Color.red(mColor))
            return;
        updateColor(red, Color.green(mColor), Color.blue(mColor));
    }

    private void onChangeGreen(int green) {
        if (green == Color.green(mColor))
            return;
        updateColor(Color.red(mColor), green, Color.blue(mColor));
    }

    private void onChangeBlue(int blue) {
        if (blue == Color.blue(mColor))
            return;
        updateColor(Color.red(mColor), Color.green(mColor), blue);
    }

    private void updateColor(int r, int g, int b) {
        // Typing a channel forces alpha to 255; the transparency bar shows it.
        mColor = Color.argb(255, r, g, b);
        // The panel and hue bar follow the typed value; the text fields are left alone because one
        // of them caused this change.
        float[] outArr = new float[3];
        Color.RGBToHSV(r, g, b, outArr);
        mMainView.setHSV(outArr[0], outArr[1], outArr[2]);
        mHueView.setHue(outArr[0]);

        mColorView.setColor(mColor);
        mTransparencyView.setColor(mColor);
    }

    /**
     * Used after panel or hue changes to push mColor to the preview, transparency bar and all
     * three fields.
     */
    private void updateColor() {
        mColorView.setColor(mColor);

        mTransparencyView.setColor(mColor);

        // If a field still has focus, its setText reaches the watcher, but the value matches
        // mColor's channel, so onChangeRed, onChangeGreen or onChangeBlue returns early; clearing
        // focus keeps later rewrites from being treated as typing.
        mEtColorRed.setText("" + Color.red(mColor));
        mEtColorRed.clearFocus();
        mEtColorGreen.setText("" + Color.green(mColor));
        mEtColorGreen.clearFocus();
        mEtColorBlue.setText("" + Color.blue(mColor));
        mEtColorBlue.clearFocus();
    }

    private void onEditTextColorChanged(String strColor) {
        EditText etColor = null;
        // A field counts as the source only if it has focus and its text equals the edited text,
        // so rewrites of fields without focus are ignored.
        if (mEtColorRed.hasFocus() && mEtColorRed.getEditableText().toString().equals(strColor)) {
            etColor = mEtColorRed;
        } else if (mEtColorGreen.hasFocus() && mEtColorGreen.getEditableText().toString().equals(strColor)) {
            etColor = mEtColorGreen;
        } else if (mEtColorBlue.hasFocus() && mEtColorBlue.getEditableText().toString().equals(strColor)) {
            etColor = mEtColorBlue;
        }

        if (etColor == null)
            return;

        String strColorValue = etColor.getText().toString();
        strColorValue.trim();
        // An emptied field becomes "0", selected so the next digit replaces it; that setText
        // re-enters the watcher, which then applies 0.
        if (strColorValue.length() == 0) {
            etColor.setText("0");
            etColor.setSelection(0, etColor.length());
        } else {
            // A value outside the range is rewritten as 255, e.g. typing "300" leaves "255", and
            // the re-entered watcher applies that value.
            int colorValue = Integer.parseInt(strColorValue);
            if (colorValue >= MIN_COLOR_VALUE && colorValue <= MAX_COLOR_VALUE) {
                // update Color with each RGB value
                if (mEtColorRed.hasFocus())
                    onChangeRed(colorValue);
                else if (mEtColorGreen.hasFocus())
                    onChangeGreen(colorValue);
                else
                    onChangeBlue(colorValue);
            } else {
                // If more than MAX_COLOR_VALUE -> 255
                etColor.setText("" + MAX_COLOR_VALUE);
                // Selecting the clamped text lets the next keystroke replace it.
                etColor.setSelection(0, etColor.length());
            }
        }
    }
}
