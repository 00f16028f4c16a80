/*
 * Defines the contract between the add/edit view and its presenter. The presenter pushes title,
 * date type, count, alarm, images and notification state into the view through its setters. The
 * view also reports whether the icon or background changed. The presenter is started with the view
 * model and resources, then reacts to pickers and image results, and saves using bitmaps that the
 * view supplies.
 */
package com.rennovan.dday.main.addedit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.main.dayextension.PhDayType
import org.joda.time.DateTime

interface PhAddEditContract
{
    interface View
    {
        val supportFragmentManager: FragmentManager

        fun setAlarm(a_strAlarm : String)

        fun setTitle(a_strTitle : String)

        fun setDateType(a_dayType: PhDayType, a_dateTime: DateTime)

        fun setCount(a_dayType: PhDayType, a_dateTime: DateTime)

        // a_isFirstBgLoading defaults to false, so only the initial background load needs to pass
        // it.
        fun setBackgroundImage(a_imagePath : String?, a_titleColor: Int, a_dateColor: Int, a_countColor: Int, a_isFirstBgLoading: Boolean = false)

        fun setIconImage(a_strPath: String)

        val isIconChanged: Boolean

        val isBgChanged: Boolean

        fun showNotification(a_showNotification: Boolean)
    }

    interface Presenter
    {
        fun start(a_ddayViewModel: PhDdayViewModel, a_resources: Resources)

        fun datePicker(a_resources: Resources)

        fun alarmPicker(a_resources: Resources)

        fun typePicker()

        fun showImageMenu(a_activity : Activity, a_activityResultLauncher: ActivityResultLauncher<Intent>)

        // The icon result always arrives with a non-null Intent, while the background result below
        // may have none.
        fun onIconImageResult(a_data: Intent)

        fun onBackgroundImageResult(a_context: Context, a_data: Intent?)

        // The background bitmap may be null.
        fun save(a_activity : Activity, a_strTitle: String, a_showNotification: Boolean, a_bitmapIcon: Bitmap, a_bitmapBackground: Bitmap?)
    }
}
