/*
 * Callbacks from the saturation/value panel, hue bar and transparency bar.
 */
package com.rennovan.dday.appwidget.colorpanel.colorpicker;

public interface PhColorPickerListener {
    void onChangeSV(float s, float v);
    void onChangeH(float h);
    void onChangeTransparency(int transparency);
}
