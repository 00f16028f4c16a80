/*
 * Holds three int colors for a widget's title text, count text and background, each 0 until its
 * setter is called.
 */
package com.rennovan.dday.appwidget.colorpanel;

public class PhColorInfo {
    private int mWidgetTitleColor;
    private int mWidgetCountColor;
    private int mWidgetBgColor;

    public PhColorInfo() {
    }

    public void setTitleColor(int color) {
        mWidgetTitleColor = color;
    }

    public void setCountColor(int color) {
        mWidgetCountColor = color;
    }

    public void setBgColor(int color) {
        mWidgetBgColor = color;
    }

    public int getTitleColor() {
        return mWidgetTitleColor;
    }

    public int getCountColor() {
        return mWidgetCountColor;
    }

    public int getBgColor() {
        return mWidgetBgColor;
    }
}
