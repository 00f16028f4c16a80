package com.rennovan.dday.filebrowser.google

import com.google.gson.annotations.SerializedName

import java.util.Arrays

/**
 * Gson fills these by reflection, bypassing lateinit checks; a field absent from the JSON stays
 * unset.
 */
class PhGoogleDriveFiles {
    @SerializedName("kind")
    lateinit var kind: String

    @SerializedName("nextPageToken")
    lateinit var nextPageToken: String

    @SerializedName("files")
    lateinit var files: Array<PhGoogleDriveFile>

    override fun toString(): String {
        return "PhGoogleDriveFiles <nextPageToken = $nextPageToken, files = ${Arrays.toString(files)}>"
    }
}
