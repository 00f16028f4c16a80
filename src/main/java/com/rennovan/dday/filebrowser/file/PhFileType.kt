/*
 * Kinds of listing entry, each with a numeric value and icon drawable.
 */
package com.rennovan.dday.filebrowser.file

import com.rennovan.dday.R

enum class PhFileType (val value:Int, val iconResId: Int){
    FOLDER(1, R.drawable.ico_folder),
    FOLDER_UP(2, R.drawable.ico_folder_up),
    ETC(100, R.drawable.ico_file_etc)
}
