/*
 * Plain holder for a hue, saturation and value triple; the setters do not check the ranges noted
 * beside the fields.
 */
package com.rennovan.dday.appwidget.colorpanel.colorpicker;

public class PhHSV {
    //  0 <= mHue < 360 (HueValue = mHue / 360)
    private float mHue;

    //  0 <= mSaturation, mValue <= 1
    private float mSaturation;
    private float mValue;

    public void setHue(float h) {
        mHue = h;
    }

    public float getHue() {
        return mHue;
    }

    public void setSaturation(float s) {
        mSaturation = s;
    }

    public float getSaturation() {
        return mSaturation;
    }

    public void setValue(float v) {
        mValue = v;
    }

    public float getValue() {
        return mValue;
    }
}
