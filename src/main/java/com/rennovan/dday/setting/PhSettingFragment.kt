/*
 * Shows the preferences from the settings XML and keeps them in step with the values stored
 * through PhRuntimeConfig. On every resume, setPreference attaches this fragment as the click or
 * change listener, reloads the stored holiday and status-bar values and refreshes the summaries.
 * Changes flow back through onPreferenceChange, which writes the new values to PhRuntimeConfig,
 * while clicks open the backup screen, the font dialog or the license page.
 */
package com.rennovan.dday.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.setting.backup.PhBackupActivity
import com.rennovan.dday.setting.font.PhFontListDialog
import com.rennovan.dday.utils.PhUtils

class PhSettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
    }

    /**
     * Listeners and summaries are set here, not in onCreatePreferences, so values changed while
     * the screen was hidden show up when it returns.
     */
    override fun onResume() {
        super.onResume()
        setPreference()
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            PhSettingActivity.PreferenceKeys.CALENDAR_HOLIDAY -> {
                newValue?.run {
                    // The holiday list stores its values as strings; for example, choosing the
                    // entry whose value is "2" shows that entry's label and saves the int 2.
                    val listPreference = preference as ListPreference
                    val strNewValue = newValue as String
                    val entryIndex = listPreference.findIndexOfValue(strNewValue)
                    listPreference.summary = listPreference.entries.get(entryIndex)
                    PhRuntimeConfig.setIntPreference(activity, PhPreference.CALENDAR_HOLIDAY, strNewValue.toInt())
                    // RESULT_OK tells whoever started the settings activity that the holiday
                    // choice changed.
                    requireActivity().setResult(Activity.RESULT_OK)
                }
            }
            PhSettingActivity.PreferenceKeys.HIDE_STATUS_BAR_ICON -> {
                PhRuntimeConfig.setBooleanPreference(activity, PhPreference.GENERAL_HIDE_STATUS_BAR_ICON, newValue as Boolean)
            }
        }

        // Returning true lets the preference also keep the new value itself, on top of the copy
        // saved above.
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        preference.key?.run {
            when (this) {
                PhSettingActivity.PreferenceKeys.DATA_BACKUP -> {
                    startActivity(Intent(activity, PhBackupActivity::class.java))
                }
                PhSettingActivity.PreferenceKeys.FONT -> {
                    activity?.let {
                        PhFontListDialog().show(it.supportFragmentManager, PhFontListDialog.TAG)
                    }
                }
                PhSettingActivity.PreferenceKeys.INFO_LICENSE -> {
                    Intent(Intent.ACTION_VIEW).let {
                        it.data = Uri.parse(getString(R.string.url_license))
                        startActivity(it)
                    }
                }
                else -> {}
            }
        }

        // Returning true marks every click as handled, including those on keys with no branch
        // here.
        return true
    }

    private fun setPreference() {
        findPreference<Preference>(PhSettingActivity.PreferenceKeys.FONT)?.let {
            it.onPreferenceClickListener = this
        }

        findPreference<Preference>(PhSettingActivity.PreferenceKeys.DATA_BACKUP)?.let {
            it.onPreferenceClickListener = this
        }

        findPreference<ListPreference>(PhSettingActivity.PreferenceKeys.CALENDAR_HOLIDAY)?.let {
            it.onPreferenceChangeListener = this
            // PreferenceDefaults.CALENDAR_HOLIDAY means nothing has been stored yet.
            val calendarHoliday = PhRuntimeConfig.getIntPreference(activity, PhPreference.CALENDAR_HOLIDAY, PhSettingActivity.PreferenceDefaults.CALENDAR_HOLIDAY)
            // Without a stored value, the summary follows the device language
            it.summary = if (calendarHoliday == PhSettingActivity.PreferenceDefaults.CALENDAR_HOLIDAY) {
                // Only the summary follows the language here; the list's selected value is left
                // unset until the user picks one.
                when (PhUtils.getLocale(it.context).getLanguage()) {
                    "ko"-> {
                        getString(R.string.setting_calendar_holiday_korea)
                    }
                    "en" -> {
                        getString(R.string.setting_calendar_holiday_united_states)
                    }
                    else -> {
                        getString(R.string.setting_calendar_holiday_none)
                    }
                }
            } else {
                // The stored int goes back to its string form to find the matching entry; for
                // example, stored 3 becomes "3", and that entry is both selected and shown as the
                // summary.
                val index = it.findIndexOfValue(calendarHoliday.toString());
                it.setValueIndex(index)
                it.entries.get(index)
            }
        }

        findPreference<SwitchPreference>(PhSettingActivity.PreferenceKeys.HIDE_STATUS_BAR_ICON)?.let {
            it.onPreferenceChangeListener = this
            // If nothing has been stored, the switch starts unchecked.
            it.isChecked = PhRuntimeConfig.getBooleanPreference(activity, PhPreference.GENERAL_HIDE_STATUS_BAR_ICON, false)
        }

        findPreference<Preference>(PhSettingActivity.PreferenceKeys.INFO_LICENSE)?.let {
            it.onPreferenceClickListener = this
        }

        findPreference<Preference>(PhSettingActivity.PreferenceKeys.INFO_VERSION)?.let {
            // The summary is the version string with "v" in front, so a version of "1.2" would
            // show as "v1.2".
            it.summary = "v${PhUtils.getVersion(requireActivity())}"
        }
    }

    companion object {
        /**
         * This matches the tag under which PhSettingActivity adds the fragment.
         */
        const val TAG = "PhSettingFragment"
    }
}
