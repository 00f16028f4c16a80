/*
 * Declares a single callback that receives a chosen PhDayType.
 */
package com.rennovan.dday.widget.radio;

import com.rennovan.dday.main.dayextension.PhDayType;

public interface TypeRadioGroupListener {
    void updateType(PhDayType a_dayType);
}
