/*
 * Lists the backup copies kept in a backup folder under the app's internal files directory, and
 * lets the user create, restore, delete, move out or import them. Backup and restore are raw
 * channel copies of the whole Room database file, in one direction or the other. itemList is the
 * adapter's backing list, and each action is followed by updateBackupItems, which rebuilds it from
 * the folder, so list positions match file names only as of the last refresh. Moving and importing
 * run in picker activities whose boolean result extras are reported here by Snackbar.
 */
package com.rennovan.dday.setting.backup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.rennovan.baseframe.utils.PhFileUtils
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.database.PhDatabase
import com.rennovan.dday.database.PhDdayColumns
import com.rennovan.dday.filebrowser.PhFilePickerActivity
import com.rennovan.dday.filebrowser.PhGooglePickerActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import org.joda.time.LocalDateTime

class PhBackupFragment : Fragment() {

    companion object {
        val TAG: String = "PhBackupFragment"
        /**
         * Folder name under filesDir; every backup path below joins it with a file title.
         */
        val BACKUP_DIR_NAME = "backup"

        @JvmStatic
        fun newInstance(): PhBackupFragment {
            return PhBackupFragment()
        }
    }

    /**
     * Shared with the adapter by reference, so clearing and refilling it here changes what the
     * adapter shows once it is notified.
     */
    private val itemList: MutableList<PhBackupItem> = ArrayList()
    private val recyclerAdapter = PhBackupRecyclerViewAdapter(itemList)

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; both move pickers report through it.
     */
    private val folderPickerActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                onMoveResult(result.data)
                updateBackupItems()
            }
        }

    /**
     * Both import pickers report through this launcher; a cancelled picker leaves the list
     * untouched.
     */
    private val filePickerActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                onImportResult(result.data)
                updateBackupItems()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_backup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView_backup)
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        recyclerAdapter.setOnItemClickListener(object : PhBackupRecyclerViewAdapter.OnItemClickListener {
            // itemId picks the menu action and position indexes itemList, which matches the
            // adapter's rows from the last refresh.
            override fun onItemClick(itemId: Int, position: Int) {
                when (itemId) {
                    R.id.action_delete -> onDelete(position)
                    R.id.action_restore -> onRestore(position)
                    R.id.action_move_to_local -> onStartFolderPicker(position)
                    R.id.action_move_to_google -> onStartGoogleFolderPicker(position)
                }
                // For the two move actions this runs while the picker is still starting; the list
                // is refreshed again when its result comes back.
                updateBackupItems()
            }
        })

        requireView().findViewById<Button>(R.id.btn_import_data_local).setOnClickListener {
            onStartFilePicker()
        }

        requireView().findViewById<Button>(R.id.btn_import_data_google).setOnClickListener {
            onStartGooglePicker()
        }

        requireView().findViewById<Button>(R.id.btn_backup_data).setOnClickListener {
            onBackup()
            updateBackupItems()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // First fill of the list; the folder is created here if missing, which onBackup's canWrite
        // check needs, since canWrite is false for a folder that does not exist.
        updateBackupItems()
    }

    private fun updateBackupItems() {
        itemList.clear()

        val backupDir = File(requireActivity().filesDir, BACKUP_DIR_NAME)
        if (!backupDir.exists()) {
            backupDir.mkdirs()
        }
        // Items keep whatever order listFiles returns, as no sort is applied.
        for (file in backupDir.listFiles()) {
            val fileName = PhFileUtils.getFileName(file.absolutePath)
            val lastModified = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(file.lastModified())
            itemList.add(PhBackupItem(fileName, lastModified))
        }

        recyclerAdapter.notifyDataSetChanged()
    }

    private fun onBackup() {
        // The backup goes into the app's own backup folder. When this check fails, nothing is
        // copied and no message is shown.
        val canWriteBackupDir: Boolean = File(requireActivity().filesDir, BACKUP_DIR_NAME).canWrite()
        if (canWriteBackupDir) {
            // The leading separator is harmless: File(parent, child) still joins it under
            // filesDir, giving filesDir/backup/<timestamped name>.
            val backupFilePath =
                File.separator + BACKUP_DIR_NAME + File.separator + getSaveFileName()
            val dbPath = getDbPath()

            val dbFile =
                File(dbPath)
            val backupFile: File = File(requireActivity().filesDir, backupFilePath)
            var src: FileChannel? = null
            var dst: FileChannel? = null

            try {
                src = FileInputStream(dbFile).channel
                dst = FileOutputStream(backupFile).channel

                // Copies from position 0 for the source's full size into a new or truncated file,
                // so a backup with the same name is replaced.
                dst.transferFrom(src, 0, src.size())
                src.close()
                dst.close()

                Snackbar.make(
                    requireView().findViewById(R.id.ll_container),
                    R.string.msg_backup_success,
                    Snackbar.LENGTH_SHORT
                ).show()

            } catch (e: Exception) {
                Snackbar.make(
                    requireView().findViewById(R.id.ll_container),
                    R.string.err_backup_failed,
                    Snackbar.LENGTH_SHORT
                ).show()
            } finally {
                // Closing an already closed channel does nothing.
                src?.close()
                dst?.close()
            }
        }
    }

    private fun onRestore(position: Int) {
        // position must still index itemList; the title is the backup file's name in the backup
        // folder.
        val item = itemList[position]

        val backupFilePath =
            File.separator + BACKUP_DIR_NAME + File.separator + item.title
        val dbPath = getDbPath()

        val backupFile: File = File(requireActivity().filesDir, backupFilePath)
        val dbFile =
            File(dbPath)

        var src: FileChannel? = null
        var dst: FileChannel? = null

        try {
            src = FileInputStream(backupFile).channel
            dst = FileOutputStream(dbFile).channel

            // Overwrites the live database file in place with the backup's bytes; FileOutputStream
            // truncates it before the copy.
            dst.transferFrom(src, 0, src.size())
            src.close()
            dst.close()
            // Room can't see the copy, so the open lists query the dday table again.
            PhDatabase.getInstance(requireContext()).invalidationTracker.notifyObserversByTableNames(PhDdayColumns._TABLE_NAME)

            Snackbar.make(
                requireView().findViewById(R.id.ll_container),
                R.string.msg_restore_success,
                Snackbar.LENGTH_SHORT
            ).show()

        } catch (e: Exception) {
            Snackbar.make(
                requireView().findViewById(R.id.ll_container),
                R.string.err_restore_failed,
                Snackbar.LENGTH_SHORT
            ).show()
        } finally {
            src?.close()
            dst?.close()
        }
    }

    private fun onDelete(position: Int) {
        val item = itemList[position]

        val backupFile =
            File(requireActivity().filesDir, BACKUP_DIR_NAME + File.separator + item.title)

        // delete() returns false rather than throwing when the file is gone or cannot be removed,
        // and that result picks the message.
        val deleted = backupFile.delete()
        if (deleted) {
            Snackbar.make(
                requireView().findViewById(R.id.ll_container),
                R.string.msg_delete_success,
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            Snackbar.make(
                requireView().findViewById(R.id.ll_container),
                R.string.err_delete_failed,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun onMoveResult(data: Intent?) {
        // A null Intent and a missing extra both give a result that is not true, so both are
        // reported as a failed move.
        val result = data?.getBooleanExtra(PhExtraId.BACKUP_RESULT_MOVE_TO, false)
        if (result == true) {
            Snackbar.make(
                requireView().findViewById(R.id.ll_container),
                R.string.msg_move_success,
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            Snackbar.make(
                requireView().findViewById(R.id.ll_container),
                R.string.err_move_failed,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun onImportResult(data: Intent?) {
        // Same rule as onMoveResult: only an explicit true extra counts as success, and failures
        // stay on screen longer.
        val result = data?.getBooleanExtra(PhExtraId.BACKUP_RESULT_IMPORT, false)
        if (result == true) {
            Snackbar.make(
                requireView().findViewById(R.id.ll_container),
                R.string.msg_import_success,
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            Snackbar.make(
                requireView().findViewById(R.id.ll_container),
                R.string.err_import_failed,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun onStartFolderPicker(position: Int) {
        val intent = Intent(context, PhFilePickerActivity::class.java)
        val item = itemList[position]
        val backupFilePath =
            BACKUP_DIR_NAME + File.separator + item.title
        // The picker receives the path relative to filesDir, e.g. backup/<title>, with no leading
        // separator.
        intent.putExtra(PhExtraId.BACKUP_FILE, backupFilePath)
        folderPickerActivityResult.launch(intent)
    }

    private fun onStartGoogleFolderPicker(position: Int) {
        val intent = Intent(context, PhGooglePickerActivity::class.java)
        val item = itemList[position]
        val backupFilePath =
            BACKUP_DIR_NAME + File.separator + item.title
        intent.putExtra(PhExtraId.BACKUP_FILE, backupFilePath)
        // Reuses the local move launcher, so the Google picker's result is read through the same
        // BACKUP_RESULT_MOVE_TO extra.
        folderPickerActivityResult.launch(intent)
    }

    private fun onStartFilePicker() {
        val intent = Intent(context, PhFilePickerActivity::class.java)
        // No file extra is sent here, unlike the move pickers.
        filePickerActivityResult.launch(intent)
    }

    private fun onStartGooglePicker() {
        val intent = Intent(context, PhGooglePickerActivity::class.java)
        filePickerActivityResult.launch(intent)
    }

    private fun getSaveFileName(): String {
        val date = LocalDateTime()
        val nf = DecimalFormat("00")
        // Builds <app name>_YYYY-MM-DD_HH-mm-ss.db from local time; DecimalFormat("00") pads
        // month, day, hour, minute and second, so 5 becomes 05. Two backups made within the same
        // second get the same name.
        return resources.getString(R.string.app_name) + "_" +
                date.year.toString() + "-" +
                nf.format(date.monthOfYear) + "-" +
                nf.format(date.dayOfMonth) + "_" +
                nf.format(date.hourOfDay) + "-" +
                nf.format(date.minuteOfHour) + "-" +
                nf.format(date.secondOfMinute) + ".db"
    }

    private fun getDbPath(): String {
        // The file Room opens, in this app's own databases directory.
        return requireActivity().getDatabasePath(PhDdayColumns.DATABASE_NAME).path
    }
}
