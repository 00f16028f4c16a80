/*
 * Reads the app's display locale and installed version name from a Context.
 */
package com.rennovan.dday.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.util.Locale

object PhUtils {
    fun getLocale(a_context: Context): Locale {
        // From API 24, locales is a list, and entry 0 is the preferred locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            a_context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            a_context.resources.configuration.locale
        }
    }

    fun getVersion(a_context: Context): String {
        // A failed package lookup yields an empty string instead of an exception.
        return try {
            a_context.packageManager.getPackageInfo(a_context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
