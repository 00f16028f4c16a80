/*
 * One detail row: a title with its colour resource, a date and optional anniversary text.
 */
package com.rennovan.dday.main.detail

import androidx.annotation.ColorRes

class PhDetailItem @JvmOverloads constructor(
	val title: String,
	@ColorRes val titleColor: Int,
	val date: String,
	val anniversaryDday: String? = null
)
