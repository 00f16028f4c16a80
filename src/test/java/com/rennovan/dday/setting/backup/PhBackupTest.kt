package com.rennovan.dday.setting.backup

import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.app
import com.rennovan.dday.closeDatabase
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.main.list.deleteThroughOverflow
import com.rennovan.dday.main.list.listTitles
import com.rennovan.dday.main.list.rows
import com.rennovan.dday.main.list.settle
import com.rennovan.dday.main.list.startMain
import com.rennovan.dday.main.list.text
import com.rennovan.dday.visibleTexts
import com.rennovan.dday.waitUntil
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 24: settings -> backup screen: back up the database, list, restore and delete backups. The backup
 * file alone must hold the rows saved before it, and after a restore the app reads the backup's rows,
 * also once the database is opened anew, and a row deleted on the open main screen comes back for good.
 */
@RunWith(RobolectricTestRunner::class)
class PhBackupTest {
    @get:Rule
    val singletons = FreshSingletons()

    @Before
    fun setUp() = grantBackupPermissions()

    @Test
    fun backupListRestoreAndDeleteFromSettings() {
        insertDday(dday("Alpha", DateTime.now().plusDays(10)))
        insertDday(dday("Beta", DateTime.now().plusDays(20)))
        val main = startMain()
        val activity = openBackupFromSettings()
        val name = app.getString(R.string.app_name)

        activity.findViewById<View>(R.id.btn_backup_data).performClick()
        val files = backupDir().listFiles()!!
        assertEquals(1, files.size)
        assertTrue(files[0].name, files[0].name.matches(Regex("\\Q$name\\E_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.db")))
        assertEquals(listOf(files[0].name), backupRowTitles(activity))
        SQLiteDatabase.openDatabase(files[0].path, null, SQLiteDatabase.OPEN_READONLY).use { copy ->
            copy.rawQuery("SELECT title FROM dday ORDER BY title", null).use {
                assertEquals(listOf("Alpha", "Beta"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
            }
        }
        waitUntil { app.getString(R.string.msg_backup_success) in visibleTexts(activity.window.decorView) }

        // After the backup: Beta is deleted on the open main screen and Gamma is added.
        main.deleteThroughOverflow(main.findViewById<RecyclerView>(R.id.recycler_view).rows()
            .first { it.text(R.id.tv_day_list_item_title) == "Beta" })
        settle { savedTitles() == listOf("Alpha") }
        insertDday(dday("Gamma", DateTime.now().plusDays(10)))
        assertEquals(listOf("Alpha", "Gamma"), savedTitles().sorted())
        chooseBackupAction(activity, 0, "Restore")
        waitUntil { app.getString(R.string.msg_restore_success) in visibleTexts(activity.window.decorView) }
        waitUntil { main.listTitles() == listOf("Alpha", "Beta") }
        settle()
        assertEquals(listOf("Alpha", "Beta"), savedTitles().sorted())
        closeDatabase()
        assertEquals(listOf("Alpha", "Beta"), savedTitles().sorted())

        chooseBackupAction(activity, 0, "Delete")
        assertEquals(0, backupDir().listFiles()!!.size)
        assertEquals(emptyList<String>(), backupRowTitles(activity))
    }

    /** The backup goes to the app's own storage, so it is made even when the shared storage can't be written. */
    @Test
    fun backupIsMadeWhenSharedStorageIsNotWritable() {
        Environment.getExternalStorageDirectory().deleteRecursively()
        val activity = openBackupFromSettings()
        activity.findViewById<View>(R.id.btn_backup_data).performClick()
        assertEquals(1, backupDir().listFiles()!!.size)
        waitUntil { app.getString(R.string.msg_backup_success) in visibleTexts(activity.window.decorView) }
    }
}
