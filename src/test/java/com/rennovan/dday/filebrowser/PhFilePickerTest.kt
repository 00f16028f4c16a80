/*
 * Runs the device-storage picker from the backup screen using the backup tests' helpers. Each test
 * fills the home storage folder, starts the picker, taps rows by title and hands the picker's
 * result back by hand. Row titles drop the file extension, so notes.txt lists as notes and a
 * backup shows as its name without .db.
 */
package com.rennovan.dday.filebrowser

import android.view.View
import android.widget.TextView
import com.rennovan.baseframe.utils.PhFileUtils
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.setting.backup.backupDir
import com.rennovan.dday.setting.backup.backupRowTitles
import com.rennovan.dday.setting.backup.chooseBackupAction
import com.rennovan.dday.setting.backup.grantBackupPermissions
import com.rennovan.dday.setting.backup.listedRows
import com.rennovan.dday.setting.backup.openBackupFromSettings
import com.rennovan.dday.setting.backup.pickerStartedBy
import com.rennovan.dday.setting.backup.returnResult
import com.rennovan.dday.setting.backup.tapPickerRow
import com.rennovan.dday.visibleTexts
import com.rennovan.dday.waitUntil
import org.joda.time.DateTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 25: move a backup to a folder of the device's storage, and import a .db file from there. */
@RunWith(RobolectricTestRunner::class)
class PhFilePickerTest {
    /**
     * Top of the picker's lists: files made here appear in its first listing.
     */
    private val home get() = File(PhFileUtils.getHomeStoragePath())

    @get:Rule
    val singletons = FreshSingletons()

    @Before
    fun setUp() = grantBackupPermissions()

    @Test
    fun moveABackupToALocalFolderAndImportItBack() {
        // One D-day, so the backup has data to copy.
        insertDday(dday("Alpha", DateTime.now().plusDays(10)))
        val folder = File(home, "Backups").apply { mkdirs() }
        // A file that is not a backup; the move picker lists it too.
        File(folder, "notes.txt").writeText("not a backup")
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_backup_data).performClick()
        // Backing up leaves exactly one file in the backup folder; its bytes are compared after
        // the move and after the import.
        val name = backupDir().list()!!.single()
        val bytes = File(backupDir(), name).readBytes()

        // Opens the first backup row's action menu and chooses Move to folder.
        chooseBackupAction(backup, 0, "Move to folder")
        val (moveStarted, mover) = pickerStartedBy(backup, PhFilePickerActivity::class.java)
        assertEquals(app.getString(R.string.setting_backup_move_file), mover.supportActionBar!!.title)
        assertTrue("Backups" in listedRows(mover))
        tapPickerRow(mover, "Backups")
        // Inside a folder, a .. row comes first.
        assertEquals(listOf("..", "notes"), listedRows(mover))
        // The shown folder, with a trailing slash, is where done moves the backup.
        assertEquals("${folder.path}/", mover.findViewById<TextView>(R.id.tv_file_list_path).text.toString())
        shadowOf(mover).clickMenuItem(R.id.action_done)
        // The picker's result goes back to the backup screen that started it.
        returnResult(backup, moveStarted, mover)
        waitUntil { app.getString(R.string.msg_move_success) in visibleTexts(backup.window.decorView) }
        assertArrayEquals(bytes, File(folder, name).readBytes())
        // A move, not a copy: the backup list is left empty.
        assertEquals(emptyList<String>(), backupRowTitles(backup))

        backup.findViewById<View>(R.id.btn_import_data_local).performClick()
        val (importStarted, importer) = pickerStartedBy(backup, PhFilePickerActivity::class.java)
        assertEquals(app.getString(R.string.setting_backup_import_file), importer.supportActionBar!!.title)
        assertTrue("Backups" in listedRows(importer))
        tapPickerRow(importer, "Backups")
        // The import list shows the backup under its name without .db.
        assertEquals(listOf("..", name.removeSuffix(".db")), listedRows(importer))
        tapPickerRow(importer, name.removeSuffix(".db"))
        returnResult(backup, importStarted, importer)
        waitUntil { app.getString(R.string.msg_import_success) in visibleTexts(backup.window.decorView) }
        // Importing copies it back into the backup folder under its name, byte for byte.
        assertEquals(listOf(name), backupRowTitles(backup))
        assertArrayEquals(bytes, File(backupDir(), name).readBytes())
    }

    /** The import list keeps folders and .db files only, hides dot files, and ".." leads back up to the top. */
    @Test
    fun importListShowsFoldersAndDbFilesAndGoesBackUp() {
        // One of each case: a .db file, another kind of file, a dot file and a subfolder holding a
        // .db.
        File(home, "a.db").writeText("a")
        File(home, "notes.txt").writeText("n")
        File(home, ".hidden.db").writeText("h")
        File(home, "Sub").mkdirs()
        File(home, "Sub/b.db").writeText("b")
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_import_data_local).performClick()
        val (_, importer) = pickerStartedBy(backup, PhFilePickerActivity::class.java)

        val top = listedRows(importer)
        assertTrue(top.toString(), top.containsAll(listOf("a", "Sub")))
        // The top level has no .. row.
        assertTrue(top.toString(), top.none { it in listOf("notes", ".hidden", "..") })
        tapPickerRow(importer, "Sub")
        assertEquals(listOf("..", "b"), listedRows(importer))
        tapPickerRow(importer, "..")
        // Back at the top the same rows appear; their order is not checked.
        assertEquals(top.sorted(), listedRows(importer).sorted())
    }

    /** Tapping a file in the folder picker leaves the shown folder as the place the backup moves to. */
    @Test
    fun moveGoesIntoTheShownFolderAfterAFileWasTapped() {
        // The same folder setup as the first test, but with no D-day saved.
        val folder = File(home, "Backups").apply { mkdirs() }
        File(folder, "notes.txt").writeText("not a backup")
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_backup_data).performClick()
        val name = backupDir().list()!!.single()

        chooseBackupAction(backup, 0, "Move to folder")
        val (moveStarted, mover) = pickerStartedBy(backup, PhFilePickerActivity::class.java)
        assertTrue("Backups" in listedRows(mover))
        tapPickerRow(mover, "Backups")
        assertEquals(listOf("..", "notes"), listedRows(mover))
        // Tapping the file must not make it the target: the backup still lands in the shown
        // folder.
        tapPickerRow(mover, "notes")
        shadowOf(mover).clickMenuItem(R.id.action_done)
        returnResult(backup, moveStarted, mover)
        waitUntil { app.getString(R.string.msg_move_success) in visibleTexts(backup.window.decorView) }
        assertTrue(File(folder, name).exists())
    }
}
