/*
 * Wraps one storage backend, chosen by drive type at construction, and forwards init, listing,
 * selection and move calls to it. The backend receives this object's fileList by reference, so the
 * entries it fills are the same ones onSelect indexes by position.
 */
package com.rennovan.dday.filebrowser.file

import android.content.Context
import com.rennovan.baseframe.PhException

class PhDrive (a_driveType : PhDriveType) {

    private var drive : PhDriveInterface
    /**
     * The backend holds this same list, fills it when listing, and onSelect reads from it.
     */
    val fileList = ArrayList<PhFileItem>()

    interface OnInitListener {
        fun onInitComplete()
    }

    interface OnFileListListener {
        fun onPreListExecute()
        fun onPostListExecute()
        fun onFileExecuteResult(a_result : Boolean)
    }

    interface OnFileTaskListener {
        fun onResult(a_result : Boolean)
    }

    init {
        // Adding a PhDriveType value needs a new branch here, because drive is assigned from this
        // when without an else.
        drive = when(a_driveType) {
            PhDriveType.LOCAL -> {
                PhDriveLocal(fileList)
            }
            PhDriveType.GOOGLE -> {
                PhDriveGoogle(fileList)
            }
        }
    }

    fun init(a_context: Context, a_listener : OnInitListener) {
        drive.init(a_context, a_listener)
    }

    fun setFileFilter(a_filter: PhFileFilter) {
        drive.fileFilter = a_filter
    }

    @Throws(PhException.NotExistException::class)
    fun onUpdate(a_context : Context, a_listener : OnFileListListener) {

        // The backend's current path is listed again, rather than a path passed in by the caller.
        val strCurPath = drive.strCurPath

        drive.getFile(a_context, strCurPath, a_listener)
    }

    fun onSelect(a_context: Context, a_position: Int, a_listener: OnFileListListener) {

        // a_position must index the list as last filled, or this throws IndexOutOfBoundsException.
        val item = fileList[a_position]

        drive.onSelect(a_context, item, a_listener)

    }

    fun onMoveTo(a_context: Context, a_strTargetPath: String, a_listener: OnFileTaskListener) {
        drive.onMoveTo(a_context, a_strTargetPath, a_listener)
    }

    fun getCurAbsPah() : String? {
        return drive.curAbsPah
    }

    companion object {

        val UPPER_FOLDER_PATH = ".."
    }
}
