package com.rennovan.dday.filebrowser.google

import com.google.gson.annotations.SerializedName

import java.util.Arrays

/**
 * Gson fills these by reflection, bypassing lateinit checks; a field absent from the JSON stays
 * unset. The last page has no nextPageToken, so it stays null.
 */
class PhGoogleDriveFiles {
    @SerializedName("kind")
    lateinit var kind: String

    @SerializedName("nextPageToken")
    var nextPageToken: String? = null

    @SerializedName("files")
    lateinit var files: Array<PhGoogleDriveFile>

    override fun toString(): String {
        return "PhGoogleDriveFiles <nextPageToken = $nextPageToken, files = ${Arrays.toString(files)}>"
    }
}
