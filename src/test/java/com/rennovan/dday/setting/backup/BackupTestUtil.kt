package com.rennovan.dday.setting.backup

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.R
import com.rennovan.dday.allDdays
import com.rennovan.dday.app
import com.rennovan.dday.setting.PhSettingActivity
import com.rennovan.dday.setting.PhSettingFragment
import com.rennovan.dday.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.io.File

/** Shared steps of the backup and picker tests: the screens as a user reaches them, and D-day rows. */

/** The storage and accounts permissions the backup and picker screens ask for, as if the user allowed them. */
fun grantBackupPermissions() =
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)

fun backupDir() = File(app.filesDir, PhBackupFragment.BACKUP_DIR_NAME)

/** Settings -> the "key_data_backup" row -> the backup screen that row opens. */
fun openBackupFromSettings(): PhBackupActivity {
    val settings = Robolectric.buildActivity(PhSettingActivity::class.java).setup().visible().get()
    val fragment = settings.supportFragmentManager.findFragmentByTag("PhSettingFragment") as PhSettingFragment
    val list = fragment.listView
    val position = (list.adapter as PreferenceGroup.PreferencePositionCallback)
        .getPreferenceAdapterPosition("key_data_backup")
    list.scrollToPosition(position)
    rowAt(list, position).performClick()
    val intent = shadowOf(settings).nextStartedActivity
    assertEquals(PhBackupActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(PhBackupActivity::class.java, intent).setup().visible().get()
}

/** The laid-out row of [list] at adapter [position]. */
fun rowAt(list: RecyclerView, position: Int): View {
    var holder: RecyclerView.ViewHolder? = null
    waitUntil {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        holder = list.findViewHolderForAdapterPosition(position)
        holder != null
    }
    return holder!!.itemView
}

/** Taps backup row [row] and then [action] ("Restore", "Delete", ...) in the menu that pops up. */
fun chooseBackupAction(activity: Activity, row: Int, action: String) {
    rowAt(activity.findViewById(R.id.recyclerView_backup), row).performClick()
    val menu = findListView(shadowOf(app).latestPopupWindow.contentView)!!
    val index = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == action }
    menu.performItemClick(null, index, menu.adapter.getItemId(index))
    shadowOf(Looper.getMainLooper()).idle()
}

private fun findListView(view: View): ListView? = when (view) {
    is ListView -> view
    is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findListView(view.getChildAt(it)) }.firstOrNull()
    else -> null
}

/** Names of the rows the backup screen lists. */
fun backupRowTitles(activity: Activity): List<String> {
    val list = activity.findViewById<RecyclerView>(R.id.recyclerView_backup)
    return (0 until list.adapter!!.itemCount).map {
        rowAt(list, it).findViewById<TextView>(R.id.tv_backup_title).text.toString()
    }
}

/** Titles of the saved D-days, read through the app's repository. */
fun savedTitles(): List<String> = allDdays().map { it.strTitle }

/** The picker activity [from] started for a result, created from that intent as Android would. */
fun <T : Activity> pickerStartedBy(from: Activity, type: Class<T>): Pair<ShadowActivity.IntentForResult, T> {
    val started = shadowOf(from).nextStartedActivityForResult
    assertEquals(type.name, started.intent.component!!.className)
    return started to Robolectric.buildActivity(type, started.intent).setup().visible().get()
}

/** Once [picker] finishes, hands its result back to [from], which started it with [started]. */
fun returnResult(from: Activity, started: ShadowActivity.IntentForResult, picker: Activity) {
    waitUntil { picker.isFinishing }
    shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The names the picker's list shows, in order. */
fun pickerRows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map {
    rowAt(list, it).findViewById<TextView>(R.id.file_list_tv_file_name).text.toString()
}

private fun pickerList(picker: Activity): RecyclerView? =
    picker.findViewById(R.id.recycler_view_file_list) ?: picker.findViewById(R.id.recyclerView_file_list)

/** Waits for [picker]'s listing to finish (its progress hidden again, rows in) and gives the rows. */
fun listedRows(picker: Activity): List<String> {
    waitUntil {
        picker.findViewById<View>(R.id.file_list_progress)?.visibility == View.GONE &&
            (pickerList(picker)?.adapter?.itemCount ?: 0) > 0
    }
    return pickerRows(pickerList(picker)!!)
}

/** Taps the row named [name] in [picker]'s list. */
fun tapPickerRow(picker: Activity, name: String) {
    val list = pickerList(picker)!!
    val index = pickerRows(list).indexOf(name)
    assertTrue("$name in ${pickerRows(list)}", index >= 0)
    rowAt(list, index).performClick()
}
