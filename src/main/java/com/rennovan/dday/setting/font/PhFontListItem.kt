/*
 * Holds one font row's names, links, preview image and state; the one-name constructor builds the
 * built-in entry, already downloaded.
 */
package com.rennovan.dday.setting.font

class PhFontListItem(
    val nameRegular: String,
    val nameBold: String,
    val linkRegular: String,
    val linkBold: String,
    val imageResId: Int,
    var isDownloaded: Boolean) {
    var isCurFont: Boolean = false

    constructor(a_nameRegular: String)
            : this(a_nameRegular, "", "", "", 0, true)
}
