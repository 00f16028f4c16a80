/*
 * Holds one backup file's name and its formatted modification time.
 */
package com.rennovan.dday.setting.backup

class PhBackupItem(val title: String, val date: String)
