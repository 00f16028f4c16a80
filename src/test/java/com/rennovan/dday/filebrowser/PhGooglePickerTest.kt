package com.rennovan.dday.filebrowser

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInActivity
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stubserver.DriveServer
import java.io.File

/** Job 26: sign in to Google Drive, move a backup into a Drive folder, import a backup from Drive. */
@RunWith(RobolectricTestRunner::class)
class PhGooglePickerTest {
    @get:Rule
    val singletons = FreshSingletons()

    @Before
    fun setUp() {
        grantBackupPermissions()
        System.setProperty("dday.drive.url", DriveServer.start())
    }

    /** The Drive picker [backup] started, signed in through the sign-in screen it opens. */
    private fun signedInPicker(backup: Activity): Pair<ShadowActivity.IntentForResult, PhGooglePickerActivity> {
        val (started, picker) = pickerStartedBy(backup, PhGooglePickerActivity::class.java)
        val (signInStarted, signIn) = pickerStartedBy(picker, GoogleSignInActivity::class.java)
        returnResult(picker, signInStarted, signIn)
        return started to picker
    }

    @Test
    fun moveABackupIntoADriveFolderAndImportItBack() {
        insertDday(dday("Alpha", DateTime.now().plusDays(10)))
        val folderId = DriveServer.addFolder("Backups", "root")
        DriveServer.addFile("notes.txt", folderId, "not a backup".toByteArray())
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_backup_data).performClick()
        val name = backupDir().list()!!.single()
        val bytes = File(backupDir(), name).readBytes()

        chooseBackupAction(backup, 0, "Move to Google Drive")
        val (moveStarted, mover) = signedInPicker(backup)
        assertEquals(listOf("Backups"), listedRows(mover))
        tapPickerRow(mover, "Backups")
        assertEquals(listOf("..", "notes.txt"), listedRows(mover))
        assertEquals("Google Drive/Backups", mover.findViewById<TextView>(R.id.tv_file_list_path).text.toString())
        shadowOf(mover).clickMenuItem(R.id.action_done)
        returnResult(backup, moveStarted, mover)
        waitUntil { app.getString(R.string.msg_move_success) in visibleTexts(backup.window.decorView) }
        assertEquals(listOf("notes.txt", name), DriveServer.names(folderId))
        assertArrayEquals(bytes, DriveServer.content(name))
        assertEquals(emptyList<String>(), backupRowTitles(backup))

        backup.findViewById<View>(R.id.btn_import_data_google).performClick()
        val (importStarted, importer) = signedInPicker(backup)
        assertEquals(listOf("Backups"), listedRows(importer))
        tapPickerRow(importer, "Backups")
        assertEquals(listOf("..", name), listedRows(importer))
        tapPickerRow(importer, name)
        returnResult(backup, importStarted, importer)
        waitUntil { app.getString(R.string.msg_import_success) in visibleTexts(backup.window.decorView) }
        assertEquals(listOf(name), backupRowTitles(backup))
        assertArrayEquals(bytes, File(backupDir(), name).readBytes())
    }
}
