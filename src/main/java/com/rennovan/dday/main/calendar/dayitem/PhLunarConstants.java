package com.rennovan.dday.main.calendar.dayitem;

/**
 * Mean minutes from ipchun (입춘) to each of the 24 solar terms in order, ipchun first; index 24
 * is the next ipchun, one tropical year (525949 minutes) later.
 */
public class PhLunarConstants {
    public static final int[] month = {
            0, 21355, 42843, 64498, 86335, 108366, 130578, 152958,
            175471, 198077, 220728, 243370, 265955, 288432, 310767, 332928,
            354903, 376685, 398290, 419736, 441060, 462295, 483493, 504693,
            525949
    };
}
