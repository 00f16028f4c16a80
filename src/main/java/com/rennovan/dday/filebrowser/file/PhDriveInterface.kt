/*
 * Contract for a browsable file source: call init first, then getFile lists a folder, onSelect
 * opens a folder or file, and onMoveTo sends a local file.
 */
package com.rennovan.dday.filebrowser.file

import android.content.Context

interface PhDriveInterface {
    val curAbsPah: String
    var strCurPath: String
    var fileFilter: PhFileFilter

    fun init(a_context: Context, a_listener: PhDrive.OnInitListener)

    fun getFile(a_context: Context, a_strPath: String, a_listener: PhDrive.OnFileListListener)

    fun onSelect(a_context: Context, a_fileItem: PhFileItem, a_listener: PhDrive.OnFileListListener)

    fun onMoveTo(
        a_context: Context,
        a_strTargetPath: String,
        a_listener: PhDrive.OnFileTaskListener
    )
}
