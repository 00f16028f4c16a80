package com.rennovan.baseframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

public class PhUtils {
    /**
     * The versionName of this package. Empty string when the package lookup fails.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The color with its alpha multiplied by factor; red, green and blue are kept.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
