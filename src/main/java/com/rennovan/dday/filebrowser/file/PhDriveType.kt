/*
 * Storage backends a file browser can use: local or Google.
 */
package com.rennovan.dday.filebrowser.file

enum class PhDriveType {
    LOCAL, GOOGLE
}
