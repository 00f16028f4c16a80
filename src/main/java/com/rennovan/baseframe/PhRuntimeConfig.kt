package com.rennovan.baseframe

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Every value is kept in the app's default preferences file, the one the settings screen's
 * preferences write to. Java reaches it through PhRuntimeConfig.INSTANCE. The context may be
 * typed nullable (fragments pass activity or context) but must be set.
 */
object PhRuntimeConfig {
    private fun preferences(context: Context?) = PreferenceManager.getDefaultSharedPreferences(context!!)

    fun getIntPreference(context: Context?, key: String, default: Int): Int =
        preferences(context).getInt(key, default)

    fun setIntPreference(context: Context?, key: String, value: Int) =
        preferences(context).edit().putInt(key, value).apply()

    fun getBooleanPreference(context: Context?, key: String, default: Boolean): Boolean =
        preferences(context).getBoolean(key, default)

    fun setBooleanPreference(context: Context?, key: String, value: Boolean) =
        preferences(context).edit().putBoolean(key, value).apply()

    /**
     * The result has the type of the default: a Kotlin caller passing "" gets a String it needs not
     * test for null, and a Java caller passing null gets null when nothing is stored.
     */
    @Suppress("FINAL_UPPER_BOUND", "UNCHECKED_CAST")
    fun <T : String?> getStringPreference(context: Context?, key: String, default: T): T =
        preferences(context).getString(key, default) as T

    fun setStringPreference(context: Context?, key: String, value: String?) =
        preferences(context).edit().putString(key, value).apply()
}
