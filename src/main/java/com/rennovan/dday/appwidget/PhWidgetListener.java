/*
 * Callback through which the hosting activity receives taps on widget menu items.
 */
package com.rennovan.dday.appwidget;

public interface PhWidgetListener {
    public void onClick(int buttonId);
}
