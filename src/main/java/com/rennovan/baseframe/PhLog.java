package com.rennovan.baseframe;

import android.util.Log;

/**
 * Writes to logcat only while logging is enabled. Messages without a tag go under "rennovan".
 */
public class PhLog {
    private static final String TAG = "rennovan";

    private static boolean sLoggingEnabled = true;

    public static void setLoggingEnabled(boolean enabled) {
        sLoggingEnabled = enabled;
    }

    public static void d(String msg) {
        if (sLoggingEnabled) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (sLoggingEnabled) Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sLoggingEnabled) Log.e(tag, msg);
    }
}
