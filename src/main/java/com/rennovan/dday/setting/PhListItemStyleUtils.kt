/*
 * Turns a size step from 0 to 10 into a dimension resource and applies it as a pixel text size,
 * with one resource family each for the title, the date and type pair, and the count. Out-of-range
 * steps, such as -1 or 11, fall back to the step-5 resource of the same family. getDimension
 * already returns pixels scaled for the display, so sizes are set in pixel units to avoid scaling
 * them twice. The settings preference calls these functions to style its preview, and they are
 * annotated for static calls from Java.
 */
package com.rennovan.dday.setting

import android.util.TypedValue
import android.widget.TextView

import com.rennovan.dday.R

import kotlin.jvm.JvmStatic

object PhListItemStyleUtils
{
    // Used as the stored default and by the reset button; the else branches below hard-code step 5
    // on their own, so changing this does not move the fallback.
    const val FONT_SIZE_DEFAULT = 5
    // Upper step and seek bar max; raising it without adding when branches sends the new steps to
    // the step-5 fallback.
    const val FONT_MAX = 10

    @JvmStatic
    fun updateTitleFontSize(a_view : TextView,
                            a_value : Int)
    {
        // The initial 0f is never used, because every branch of the when, including else, assigns
        // a value.
        var size = 0f

        // For example, a step of 8 picks title_8, and a step of 12 picks title_5.
        when (a_value)
        {
            0 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_0)
            1 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_1)
            2 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_2)
            3 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_3)
            4 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_4)
            5 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_5)
            6 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_6)
            7 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_7)
            8 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_8)
            9 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_9)
            10 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_10)
            else ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_title_5)
        }
        // Pixel units, because getDimension has already applied density scaling; with sp the size
        // would be scaled again.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    // Sizes two views from the date_type family; a_dateView's resources are used for both.
    @JvmStatic
    fun updateDateTypeFontSize(a_dateView : TextView,
                               a_typeView : TextView,
                               a_value : Int)
    {
        var size = 0f

        when (a_value)
        {
            0 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_0)
            1 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_1)
            2 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_2)
            3 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_3)
            4 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_4)
            5 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_5)
            6 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_6)
            7 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_7)
            8 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_8)
            9 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_9)
            10 ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_10)
            else ->
                size = a_dateView.resources.getDimension(R.dimen.preference_list_style_font_size_date_type_5)
        }
        // Both views get the same size so date and type match in both the one-line and the
        // two-line layout.
        a_dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        a_typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    // Same mapping as the title function but with the count family; unknown steps fall back to
    // count_5.
    @JvmStatic
    fun updateCountFontSize(a_view : TextView,
                            a_value : Int)
    {
        var size = 0f

        when (a_value)
        {
            0 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_0)
            1 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_1)
            2 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_2)
            3 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_3)
            4 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_4)
            5 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_5)
            6 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_6)
            7 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_7)
            8 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_8)
            9 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_9)
            10 ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_10)
            else ->
                size = a_view.resources.getDimension(R.dimen.preference_list_style_font_size_count_5)
        }
        // Set in pixels for the same reason as the title size.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
