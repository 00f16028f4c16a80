/*
 * Holds one listing entry's display data and rebuilds its full path from path, name and ext.
 * setFileInfo fills it from a File, and the size setter keeps the formatted strSize in step with
 * size.
 */
package com.rennovan.dday.filebrowser.file

import android.content.Context

import com.rennovan.baseframe.utils.PhFileUtils

import java.io.File

class PhFileItem {
    var size: Long=0
        set(a_size) {
            field = a_size
            // strSize has a private setter, so it changes only here, whenever size is assigned.
            strSize = PhFileUtils.getSizeString(a_size)
        }
    var time: Long = 0
    var strSize: String? = null
        private set
    var strTime: String? = null
    var type: PhFileType = PhFileType.ETC
    var name: String = ""
    var path: String = ""
    var ext: String = ""
    var isFolder: Boolean=false

    val absolutePath: String
        get() {
            val strCurPath = path
            if (type == PhFileType.FOLDER_UP) {
                // Parent folder of path (path ends with a separator)
                var strNewPath = strCurPath.substring(0, strCurPath.length-1)
                // Example: path "/a/b/" is trimmed to "/a/b"; the last '/' is at index 2, so the
                // result is "/a/".
                val lastSeparatorIndex = strNewPath.lastIndexOf("/")+1
                strNewPath = strNewPath.substring(0, lastSeparatorIndex)
                return strNewPath
            } else if(isFolder) {
                // The trailing "/" lets the result serve as the next folder's path.
                return strCurPath + name +"/"
            } else if(ext.isEmpty()) {
                return strCurPath + name
            } else {
                return strCurPath + name + "." + ext
            }
        }


    fun setFileInfo(a_context:Context, a_file: File) {
        isFolder = a_file.isDirectory
        time = a_file.lastModified()
        strTime = PhFileUtils.getTimeString(a_context, time)
        if (isFolder) {
            type = PhFileType.FOLDER
            // Assigning size also sets strSize for folders.
            size = 0
            name = a_file.name
        } else {
            type = PhFileType.ETC
            size = a_file.length()
            // For "a.tar.gz", name becomes "a.tar" and ext "gz"; a file with no dot gets an empty
            // ext and the path without a dot.
            name = a_file.nameWithoutExtension
            ext = a_file.extension
        }
    }



}
