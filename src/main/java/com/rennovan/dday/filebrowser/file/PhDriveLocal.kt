/*
 * Lists folders under the device's home storage for a file browser, filling a caller-supplied item
 * list and reporting through listener callbacks. getFile clears the list on subscribe, adds a
 * parent-folder entry unless at the root, then adds one item per visible, readable child; file
 * work runs on the io scheduler and results arrive on the main thread. onSelect either descends
 * into a folder by updating strCurPath and relisting, or copies the chosen file into the app's
 * backup folder. onMoveTo copies an app-private file into strCurPath and deletes the source.
 */
package com.rennovan.dday.filebrowser.file

import android.content.Context

import com.rennovan.baseframe.utils.PhFileUtils
import com.rennovan.dday.setting.backup.PhBackupFragment

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * fileItemList is shared with the caller, which reads it after onPostListExecute; every getFile
 * call empties and refills it.
 */
class PhDriveLocal(private val fileItemList: ArrayList<PhFileItem>)  : PhDriveInterface {

    override var strCurPath: String = PhFileUtils.getHomeStoragePath()
    /**
     * Fixed root, used only to decide whether a parent-folder entry is shown.
     */
    private val strRootPath: String = PhFileUtils.getHomeStoragePath()
    override var fileFilter: PhFileFilter = PhFileFilter.NONE

    /**
     * Local storage needs no setup, so completion is reported at once.
     */
    override fun init(a_context: Context, a_listener: PhDrive.OnInitListener) {
        a_listener.onInitComplete()
    }

    override val curAbsPah: String get() {
        return strCurPath
    }

    override fun getFile(a_context:Context, a_strPath: String, a_listener: PhDrive.OnFileListListener) {

        val folder = File(a_strPath)

        val upperPathFlowable =  Flowable.fromCallable {
            // The parent entry is skipped only when the path equals the root, ignoring case.
            val isShowUpperFolder = a_strPath.compareTo(strRootPath, ignoreCase = true) != 0
            if (isShowUpperFolder) {
                val fileItem = PhFileItem().apply {
                    type = PhFileType.FOLDER_UP
                    name = PhDrive.UPPER_FOLDER_PATH
                    path = a_strPath
                    isFolder = true
                }
                fileItemList.add(fileItem)
            }
        }
        val fileListFlowable =  Flowable.just(folder).flatMap {
            // Spreading the array emits each child of the folder as its own item.
            Flowable.fromArray(*it.listFiles())
        }.filter {
            // Names starting with '.' are treated as hidden and left out.
            it.name[0] != '.' && it.exists() && it.canRead()
        }.filter {
            // With DB_ONLY, keep folders and files with the filter's extension
            fileFilter != PhFileFilter.DB_ONLY || it.isDirectory || it.extension == fileFilter.strFilter
        }.doOnNext {
            val item = PhFileItem()
            // The item keeps the listed folder as its path, so absolutePath can rebuild the
            // child's full path from path and name.
            item.path = a_strPath
            item.setFileInfo(a_context, it)
            fileItemList.add(item)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // concat subscribes to the parent entry before the children, so it always comes first;
        // doOnSubscribe clears the list before either adds anything.
        Flowable.concat(upperPathFlowable, fileListFlowable).doOnSubscribe {
            a_listener.onPreListExecute()
            fileItemList.clear()
        }.subscribe ({
        }, {
            // Errors and normal completion both end with onPostListExecute, so the caller sees the
            // list either way.
            a_listener.onPostListExecute()
        }, {
            a_listener.onPostListExecute()
        })

    }

    override fun onSelect(a_context:Context, a_fileItem: PhFileItem, a_listener: PhDrive.OnFileListListener) {
        // Set for folders only, because onMoveTo copies into strCurPath.
        if(a_fileItem.isFolder) {
            strCurPath = a_fileItem.absolutePath
            getFile(a_context, strCurPath, a_listener)
        } else {
            onImport(a_context, a_fileItem.absolutePath, a_listener)
        }
    }

    override fun onMoveTo(a_context: Context, a_strTargetPath: String, a_listener: PhDrive.OnFileTaskListener) {
        // The file name is appended to strCurPath with no separator added, so strCurPath is
        // expected to end in one, as folder paths from absolutePath do.
        val strDstFilePath = strCurPath + PhFileUtils.getFileName(a_strTargetPath)
        val srcFile = File(a_context.filesDir, a_strTargetPath)
        val dstFile = File(strDstFilePath)

        Flowable.fromCallable {
            FileInputStream(srcFile).channel.use { inChannel ->
                FileOutputStream(dstFile).channel.use { outChannel ->
                    outChannel.transferFrom(inChannel, 0, inChannel.size())
                }
            }
            // The source is deleted only after the copy returns without throwing; any exception
            // reports false instead.
            srcFile.delete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe ({
        }, {
            a_listener.onResult(false)
        }, {
            a_listener.onResult(true)
        })
    }

    private fun onImport(a_context: Context, a_strFilePath: String, a_listener: PhDrive.OnFileListListener) {

        // The destination is filesDir plus the backup folder plus the file's name;
        // FileOutputStream truncates an existing file of that name.
        val strInternalFilePath: String = File.separator + PhBackupFragment.BACKUP_DIR_NAME + File.separator + PhFileUtils.getFileName(a_strFilePath)

        val srcFile = File(a_strFilePath)
        val dstFile = File(a_context.filesDir, strInternalFilePath)

        Flowable.fromCallable {
            FileInputStream(srcFile).channel.use { inChannel ->
                FileOutputStream(dstFile).channel.use { outChannel ->
                    outChannel.transferFrom(inChannel, 0, inChannel.size())
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe ({
        }, {
            a_listener.onFileExecuteResult(false)
        }, {
            a_listener.onFileExecuteResult(true)
        })
    }

}
