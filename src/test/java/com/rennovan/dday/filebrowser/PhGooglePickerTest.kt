/*
 * Robolectric tests that drive the backup screen's Google Drive picker against a local stub Drive
 * server, covering moving a backup into a Drive folder, importing a backup back from Drive, and
 * failure paths. Each test opens the backup screen, starts the picker through a backup action or
 * button, and signs in with signedInPicker. It then taps rows and hands each started activity's
 * result back to its starter with returnResult, so the backup screen acts on what the picker
 * chose. The stub server's address reaches the app through the dday.drive.url system property, and
 * assertions read what the server holds with DriveServer.names and DriveServer.content.
 */
package com.rennovan.dday.filebrowser

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignInActivity
import com.google.gson.Gson
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.filebrowser.google.PhGoogleDriveFiles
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLog
import stubserver.DriveServer
import java.io.File

/** Job 26: sign in to Google Drive, move a backup into a Drive folder, import a backup from Drive. */
@RunWith(RobolectricTestRunner::class)
class PhGooglePickerTest {
    @get:Rule
    val singletons = FreshSingletons()

    @Before
    fun setUp() {
        // Permissions come first, before any test opens the backup screen and writes into
        // backupDir.
        grantBackupPermissions()
        // Each test gets a running stub server, and its address goes into dday.drive.url;
        // failedListingEndsTheLoadingState overwrites the property afterwards to make listing
        // fail.
        System.setProperty("dday.drive.url", DriveServer.start())
    }

    /** The Drive picker [backup] started, signed in through the sign-in screen it opens; [beforeSignIn] sees it first. */
    private fun signedInPicker(backup: Activity, beforeSignIn: (PhGooglePickerActivity) -> Unit = {}): Pair<ShadowActivity.IntentForResult, PhGooglePickerActivity> {
        // The returned started request is what the caller later passes to returnResult, so that
        // the backup screen receives the picker's result.
        val (started, picker) = pickerStartedBy(backup, PhGooglePickerActivity::class.java)
        // The hook runs before sign-in completes, so anything it registers on the picker is in
        // place before the first listing; failedListingEndsTheLoadingState relies on this to watch
        // the file list's adapter from its first change.
        beforeSignIn(picker)
        // The picker opens the sign-in screen itself, and its listing only appears once the
        // sign-in result is handed back on the next line.
        val (signInStarted, signIn) = pickerStartedBy(picker, GoogleSignInActivity::class.java)
        returnResult(picker, signInStarted, signIn)
        return started to picker
    }

    @Test
    fun moveABackupIntoADriveFolderAndImportItBack() {
        insertDday(dday("Alpha", DateTime.now().plusDays(10)))
        // The root folder holds only Backups, so the first listing has one row, as asserted for
        // both pickers.
        val folderId = DriveServer.addFolder("Backups", "root")
        // The file that is not a backup makes the Backups listing show more than the parent row,
        // both before the move and after it.
        DriveServer.addFile("notes.txt", folderId, "not a backup".toByteArray())
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_backup_data).performClick()
        // single() requires that backing up left exactly one file in backupDir; its name is the
        // name expected on Drive and after import.
        val name = backupDir().list()!!.single()
        // The bytes are kept to prove that the Drive upload and the later download both carry the
        // backup unchanged.
        val bytes = File(backupDir(), name).readBytes()

        // The first backup row's action menu offers the move, which starts the Drive folder picker
        // for result.
        chooseBackupAction(backup, 0, "Move to Google Drive")
        val (moveStarted, mover) = signedInPicker(backup)
        assertEquals(listOf("Backups"), listedRows(mover))
        tapPickerRow(mover, "Backups")
        assertEquals(listOf("..", "notes.txt"), listedRows(mover))
        assertEquals("Google Drive/Backups", mover.findViewById<TextView>(R.id.tv_file_list_path).text.toString())
        // Done picks the folder currently shown, which here is Backups.
        shadowOf(mover).clickMenuItem(R.id.action_done)
        returnResult(backup, moveStarted, mover)
        waitUntil { app.getString(R.string.msg_move_success) in visibleTexts(backup.window.decorView) }
        // The uploaded backup keeps its local file name, and the server lists it after the
        // existing notes.txt.
        assertEquals(listOf("notes.txt", name), DriveServer.names(folderId))
        assertArrayEquals(bytes, DriveServer.content(name))
        // Moving leaves no local backup row, which is why the import afterwards has something to
        // restore.
        assertEquals(emptyList<String>(), backupRowTitles(backup))

        backup.findViewById<View>(R.id.btn_import_data_google).performClick()
        val (importStarted, importer) = signedInPicker(backup)
        assertEquals(listOf("Backups"), listedRows(importer))
        tapPickerRow(importer, "Backups")
        // The import listing of the same folder shows the backup but not notes.txt, while the move
        // listing showed notes.txt.
        assertEquals(listOf("..", name), listedRows(importer))
        // Tapping a file in the import picker picks it; returnResult then passes it to the backup
        // screen, which downloads it.
        tapPickerRow(importer, name)
        returnResult(backup, importStarted, importer)
        waitUntil { app.getString(R.string.msg_import_success) in visibleTexts(backup.window.decorView) }
        assertEquals(listOf(name), backupRowTitles(backup))
        // The file written back into backupDir matches the bytes taken before the move.
        assertArrayEquals(bytes, File(backupDir(), name).readBytes())
    }

    /** Tapping a file in the Drive folder picker leaves the shown folder as the place the backup moves to. */
    @Test
    fun moveGoesIntoTheShownFolderAfterAFileWasTapped() {
        val folderId = DriveServer.addFolder("Backups", "root")
        DriveServer.addFile("notes.txt", folderId, "not a backup".toByteArray())
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_backup_data).performClick()
        val name = backupDir().list()!!.single()

        chooseBackupAction(backup, 0, "Move to Google Drive")
        val (moveStarted, mover) = signedInPicker(backup)
        // The only root row is Backups, so this opens that folder.
        tapPickerRow(mover, listedRows(mover).single())
        assertEquals(listOf("..", "notes.txt"), listedRows(mover))
        // This tap picks nothing: the next step still uploads into Backups, not into or beside
        // notes.txt.
        tapPickerRow(mover, "notes.txt")
        shadowOf(mover).clickMenuItem(R.id.action_done)
        returnResult(backup, moveStarted, mover)
        waitUntil { app.getString(R.string.msg_move_success) in visibleTexts(backup.window.decorView) }
        assertEquals(listOf("notes.txt", name), DriveServer.names(folderId))
    }

    /** Leaving the Drive folder picker while the upload runs still hands back the move's result. */
    @Test
    fun movePickerLeftDuringTheUploadStillSetsItsResult() {
        DriveServer.addFolder("Backups", "root")
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_backup_data).performClick()
        chooseBackupAction(backup, 0, "Move to Google Drive")
        // The picker is built directly with a controller rather than through pickerStartedBy, so
        // the test can pause, stop and destroy it while the upload is still pending.
        val controller = Robolectric.buildActivity(PhGooglePickerActivity::class.java,
            shadowOf(backup).nextStartedActivityForResult.intent).setup().visible()
        val mover = controller.get()
        val (signInStarted, signIn) = pickerStartedBy(mover, GoogleSignInActivity::class.java)
        returnResult(mover, signInStarted, signIn)
        assertEquals(listOf("Backups"), listedRows(mover))
        // The Drive server answers nothing while its lock is held: done, then back out.
        synchronized(DriveServer::class.java) {
            shadowOf(mover).clickMenuItem(R.id.action_done)
            mover.finish()
            controller.pause().stop().destroy()
        }
        // The result appears only after the stub server's lock is released and the upload
        // finishes, which is after the picker was destroyed.
        waitUntil { shadowOf(mover).resultIntent != null }
        // The result carries backup_result_move_to set to true, the flag that marks a finished
        // move.
        assertTrue(shadowOf(mover).resultIntent.getBooleanExtra("backup_result_move_to", false))
    }

    /** A listing that fails (here: nothing answers) ends the loading state with an empty list, on the main thread. */
    @Test
    fun failedListingEndsTheLoadingState() {
        // Port 1 on the loopback address replaces the stub server's address set in setUp, so every
        // Drive request fails to connect.
        System.setProperty("dday.drive.url", "http://127.0.0.1:1/")
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_import_data_google).performClick()
        // A synchronized list is used because it is appended to wherever the adapter reports a
        // change and read by the polling in waitUntil.
        val listedOn = java.util.Collections.synchronizedList(mutableListOf<Thread>())
        val (_, importer) = signedInPicker(backup) {
            // Callbacks registered before sign-in see the file list fragment's view being created;
            // false means fragments nested inside other fragments are not watched.
            it.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) =
                    v.findViewById<RecyclerView>(R.id.recyclerView_file_list).adapter!!.registerAdapterDataObserver(
                        object : RecyclerView.AdapterDataObserver() { override fun onChanged() { listedOn += Thread.currentThread() } })
            }, false)
        }
        // The test waits for both a log entry under the DdayApp tag and at least one adapter
        // change, so that the failure path has run to its end.
        waitUntil { ShadowLog.getLogsForTag("DdayApp").isNotEmpty() && listedOn.isNotEmpty() }
        assertEquals(View.GONE, importer.findViewById<View>(R.id.file_list_progress).visibility)
        // Exactly one adapter change is expected, and it must have run on the main looper's
        // thread, not on the thread that made the failed request.
        assertEquals(listOf(Looper.getMainLooper().thread), listedOn)
    }

    /** A download that can't be written (the backup folder is gone) is reported as a failed import. */
    @Test
    fun importThatCannotBeWrittenIsReportedAsFailed() {
        // The file sits at the Drive root, so it is listed right after sign-in with no folder to
        // open.
        DriveServer.addFile("old.db", "root", byteArrayOf(1, 2, 3))
        val backup = openBackupFromSettings()
        backup.findViewById<View>(R.id.btn_import_data_google).performClick()
        val (importStarted, importer) = signedInPicker(backup)
        assertEquals(listOf("old.db"), listedRows(importer))
        // The backup folder is removed after the listing but before the tap, so only the
        // download's write fails.
        backupDir().deleteRecursively()
        tapPickerRow(importer, "old.db")
        returnResult(backup, importStarted, importer)
        waitUntil { app.getString(R.string.err_import_failed) in visibleTexts(backup.window.decorView) }
    }

    /** The last page of a listing has no next page token, and still prints. */
    @Test
    fun lastListPagePrints() {
        // The JSON has no nextPageToken, so Gson leaves that field null.
        val page = Gson().fromJson("""{"kind": "drive#fileList", "files": []}""", PhGoogleDriveFiles::class.java)
        // toString prints the null token as null and the empty file list as [].
        assertEquals("PhGoogleDriveFiles <nextPageToken = null, files = []>", page.toString())
    }
}
