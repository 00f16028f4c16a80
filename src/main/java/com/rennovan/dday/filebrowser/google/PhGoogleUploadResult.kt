/*
 * Gson fills id and name from the upload reply. toString reads both lateinit fields, so it throws
 * if either was absent.
 */
package com.rennovan.dday.filebrowser.google

import com.google.gson.annotations.SerializedName

class PhGoogleUploadResult {

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("name")
    lateinit var name: String

    override fun toString(): String {
        return "PhGoogleUploadResult <name = $name, id = $id>"
    }

}
