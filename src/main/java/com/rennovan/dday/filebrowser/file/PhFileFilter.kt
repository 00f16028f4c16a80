/*
 * Listing filters; strFilter is matched against a file's extension.
 */
package com.rennovan.dday.filebrowser.file

enum class PhFileFilter (val value:Int, val strFilter:String) {
    NONE(0, ""),
    DB_ONLY(1, "db")
}
