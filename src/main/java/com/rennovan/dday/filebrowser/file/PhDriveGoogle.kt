/*
 * Browses and transfers Google Drive files through a Retrofit service and fills the caller's
 * shared fileItemList for display. init must finish first. It fetches an OAuth token on an io
 * thread and only then creates driveApi, and getFile, onSelect and onMoveTo all rely on both
 * lateinit fields. A listing joins a parent lookup, which supplies the "up" entry, with a query
 * for the folder's children, in that order. onSelect either opens a folder, updating the display
 * path and strFileId, or downloads a file into the app's backup directory. onMoveTo uploads a
 * local file and moves it into the folder that strFileId names.
 */
package com.rennovan.dday.filebrowser.file

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.rennovan.baseframe.utils.PhFileUtils
import com.rennovan.dday.filebrowser.google.PhGoogleDriveApi
import com.rennovan.dday.setting.backup.PhBackupFragment
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.lang3.StringUtils

/**
 * Drive-backed browser that fills the shared fileItemList. strCurPath holds folder names for
 * display, strFileId holds the Drive id of the last selected folder.
 */
class PhDriveGoogle constructor(private val fileItemList: ArrayList<PhFileItem>) : PhDriveInterface {

    /**
     * Display path of folder names joined by File.separator, starting at "root"; onSelect appends
     * or strips the last segment, while requests use Drive ids instead.
     */
    override var strCurPath = GOOGLE_DRIVE_ROOT
    override var fileFilter = PhFileFilter.NONE

    private val strRootPath = GOOGLE_DRIVE_ROOT
    /**
     * Drive id of the folder now listed; onMoveTo passes it to moveFile as the destination. It
     * starts as the root alias, so an upload before any navigation targets the root.
     */
    private var strFileId = GOOGLE_DRIVE_ROOT

    private lateinit var driveApi: PhGoogleDriveApi
    private lateinit var accessToken: String

    /**
     * Replaces only the first "root", so "root/a/root" becomes "Google Drive/a/root".
     */
    override val curAbsPah: String
        get() = StringUtils.replace(strCurPath, GOOGLE_DRIVE_ROOT, GOOGLE_DRIVE, 1)

    /**
     * When no account is signed in, nothing runs and the listener is never called. Fetching the
     * token blocks, hence the io scheduler; onInitComplete fires on the main thread only after
     * driveApi exists.
     */
    override fun init(a_context: Context, a_listener: PhDrive.OnInitListener) {
        val account = GoogleSignIn.getLastSignedInAccount(a_context)
        account?.run {
            Observable.fromCallable {
                val credential = GoogleAccountCredential.usingOAuth2(a_context, setOf("https://www.googleapis.com/auth/drive.file"))
                credential.selectedAccount = account.account
                // A token "abc" becomes "Bearer abc", which is sent with every request.
                accessToken = String.format(AUTH_TOKEN, credential.token)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    driveApi = PhGoogleDriveApi()
                    a_listener.onInitComplete()
                }
        }
    }

    /**
     * a_strPath is a Drive folder id, not the display path.
     */
    override fun getFile(a_context: Context, a_strPath: String, a_listener: PhDrive.OnFileListListener) {
        val driveService = driveApi.retrofit.create(PhGoogleDriveApi.ApiService::class.java)

        val singleFile = driveService.getFile(accessToken, a_strPath, "parents")
            .doOnNext {
                // The comparison ignores case, so listing "root" never adds an up entry, while any
                // other folder id does.
                val showUpperFolder = a_strPath.compareTo(strRootPath, true) != 0
                if (showUpperFolder) {
                    val fileItem = PhFileItem().apply {
                        type = PhFileType.FOLDER_UP
                        name = PhDrive.UPPER_FOLDER_PATH
                        // With no parents data the up entry leads to the root alias; otherwise it
                        // leads to the first parent id only.
                        path = if (it.parents == null) {
                            strRootPath
                        } else {
                            it.parents!![0]
                        }
                        isFolder = true
                    }
                    fileItemList.add(fileItem)
                }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        // For id "abc" the query is "'abc' in parents and trashed = false", which selects the
        // folder's direct children that are not in the trash.
        val query = String.format(LIST_QUERY_Q_FORMAT, a_strPath)

        // Asks for at most 1000 items with no page token, so only the first page is read.
        val fileListFlowable = driveService.getFiles(accessToken, LIST_FIELDS, "folder", 1000, null, query)
            .flatMap { Flowable.fromArray(*(it.files)) }
            .doOnNext {
                val fileItem = PhFileItem()
                when {
                    // Only Drive's folder MIME type counts as a folder; every other type becomes
                    // ETC and keeps its extension and size.
                    it.mimeType.equals(MIME_TYPE_FOLDER) -> {
                        fileItem.isFolder = true
                        fileItem.type = PhFileType.FOLDER
                        fileItem.size = 0
                    }
                    else -> {
                        fileItem.isFolder = false
                        fileItem.type = PhFileType.ETC
                        fileItem.ext = it.fileExtension
                        fileItem.size = it.size
                    }
                }
                fileItem.name = it.name
                // path stores the Drive id, which onSelect later uses as a folder id or a download
                // id.
                fileItem.path = it.id
                fileItem.time = it.modifiedTime.time
                fileItem.strTime = PhFileUtils.getTimeString(a_context, fileItem.time)

                // Under DB_ONLY, folders stay so the user can still navigate, and a file is kept
                // only when its extension equals the filter string.
                if (fileFilter == PhFileFilter.DB_ONLY) {
                    if (fileItem.isFolder || fileItem.ext == fileFilter.strFilter) {
                        fileItemList.add(fileItem)
                    }
                } else {
                    fileItemList.add(fileItem)
                }
            }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        // concat subscribes to the listing only after the parent lookup completes, so the up entry
        // always comes first.
        Flowable.concat(singleFile, fileListFlowable)
            .doOnSubscribe {
                // Clears the list when the chain is subscribed, before either request emits, so
                // the previous folder's items are gone.
                fileItemList.clear()
                a_listener.onPreListExecute()
            }.subscribe(
                {
                    /* do nothing */
                },
                {
                    // An error ends the listing too, so the caller leaves its loading state.
                    Log.e("DdayApp", it.toString())
                    a_listener.onPostListExecute()
                },
                {
                    a_listener.onPostListExecute()
                }
            )
    }

    override fun onSelect(a_context: Context, a_fileItem: PhFileItem, a_listener: PhDrive.OnFileListListener) {
        // Set for folders only, because onMoveTo uses strFileId as the destination folder. For
        // FOLDER_UP it is the parent id.
        if (a_fileItem.isFolder) {
            strFileId = a_fileItem.path
            // For FOLDER_UP, "root/a/b" becomes "root/a"; entering folder "c" instead gives
            // "root/a/b/c".
            val strPath = if (a_fileItem.type == PhFileType.FOLDER_UP) {
                StringUtils.substringBeforeLast(strCurPath, File.separator)
            } else {
                strCurPath.plus(File.separator).plus(a_fileItem.name)
            }
            strCurPath = strPath
            getFile(a_context, strFileId, a_listener)
        } else {
            // A file is downloaded rather than listed; its path holds the Drive id.
            onImport(a_context, a_fileItem.path, a_fileItem.name, a_listener)
        }
    }

    /**
     * a_strTargetPath is relative to the app's filesDir.
     */
    override fun onMoveTo(a_context: Context, a_strTargetPath: String, a_listener: PhDrive.OnFileTaskListener) {
        val targetFile = File(a_context.filesDir, a_strTargetPath)

        // The metadata part sets only the file name, as JSON; the content and its type travel in
        // the second part.
        val metadata = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                "{\"name\": \"".plus(targetFile.name).plus("\"}"))
        val metadataPart = MultipartBody.Part.create(metadata)

        val mediaContent = RequestBody.create(MediaType.parse(getMimeType(targetFile)), targetFile)
        val mediaContentPart = MultipartBody.Part.create(mediaContent)

        val driveService = driveApi.retrofit.create(PhGoogleDriveApi.ApiService::class.java)
        // The new file's id from the upload feeds moveFile. The local file is deleted only after
        // both calls complete, and any error leaves it in place.
        driveService.uploadFile(accessToken, metadataPart, mediaContentPart)
            .flatMap { driveService.moveFile(accessToken, it.id, strFileId, strRootPath) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { /* do nothing */ },
                { a_listener.onResult(false) },
                {
                    // notify
                    targetFile.delete()
                    a_listener.onResult(true)
                }
            )
    }

    private fun onImport(
        a_context: Context,
        a_strFileId: String,
        a_strFileName: String,
        a_listener: PhDrive.OnFileListListener
    ) {
        // The target lies in the backup directory under filesDir and is named by
        // PhFileUtils.getFileName of the Drive name; FileOutputStream overwrites an existing file
        // there.
        val strImportPath = File.separator.plus(PhBackupFragment.BACKUP_DIR_NAME)
            .plus(File.separator).plus(PhFileUtils.getFileName(a_strFileName))
        val file = File(a_context.filesDir, strImportPath)

        val driveService = driveApi.retrofit.create(PhGoogleDriveApi.ApiService::class.java)

        driveService.downloadFile(accessToken, a_strFileId)
            .map { response ->
                val inputStream = BufferedInputStream(response.byteStream())
                var outputStream: BufferedOutputStream? = null
                try {
                    outputStream = BufferedOutputStream(FileOutputStream(file))

                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    val buf = ByteArray(1024)
                    var len: Int
                    while (true) {
                        len = inputStream.read(buf)
                        if (len == -1) break
                        outputStream.write(buf, 0, len)
                    }
                    outputStream.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Rethrown so that the listener hears of a missing or cut-short file.
                    throw e
                } finally {
                    // Each stream is closed in its own try, so a failed close of the input still
                    // lets the output close.
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { /* do nothing */ },
                { a_listener.onFileExecuteResult(false) },
                { a_listener.onFileExecuteResult(true) }
            )
    }

    private fun getMimeType(a_file: File): String {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(a_file.extension)

        return if (TextUtils.isEmpty(type)) {
            "*/*"
        } else {
            type!!
        }
    }

    companion object {
        const val GOOGLE_DRIVE_ROOT = "root"
        const val GOOGLE_DRIVE = "Google Drive"

        /**
         * Field mask that limits each list response to these file properties plus nextPageToken.
         */
        const val LIST_FIELDS =
            "nextPageToken, files(id, name, mimeType, fileExtension, size, modifiedTime, createdTime, md5Checksum, parents)"
        const val LIST_QUERY_Q_FORMAT = "'%s' in parents and trashed = false"

        /**
         * Drive's MIME type that marks folders, checked when each listed item is built.
         */
        const val MIME_TYPE_FOLDER = "application/vnd.google-apps.folder"

        const val AUTH_TOKEN = "Bearer %s"
    }
}
