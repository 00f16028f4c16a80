/*
 * Holds a background choice as a drawable resource id and optional image path.
 */
package com.rennovan.dday.main.detail

class PhBackgroundItem(a_imageRes: Int, a_imagePath: String?) {
    var imageRes: Int = 0
    var imagePath: String? = null
    init {
        this.imageRes = a_imageRes
        this.imagePath = a_imagePath
    }
}
