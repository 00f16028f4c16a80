package com.rennovan.dday.filebrowser.google

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * One Drive v3 file. Gson fills these by reflection, bypassing lateinit checks; a field absent
 * from the JSON keeps its initial value or stays unset. Drive sends size as a string and times
 * as RFC 3339, which Gson reads into Long and Date.
 */
class PhGoogleDriveFile {
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("mimeType")
    lateinit var mimeType: String

    // Drive omits it for folders and for files without an extension.
    @SerializedName("fileExtension")
    var fileExtension: String = ""

    @SerializedName("size")
    var size: Long = 0

    @SerializedName("modifiedTime")
    lateinit var modifiedTime: Date

    @SerializedName("parents")
    var parents: List<String>? = null
}
