/*
 * Turns a font-size level picked in the calendar cell preferences into a concrete text size on a
 * TextView. Each method pairs one theme (big or small) with one text role in a cell, such as the
 * solar date, lunar date, description or memo title. It picks the matching dimension resource for
 * the level and applies it to the view in pixels. Levels 0 to 10 each have their own resource, and
 * any other value falls back to the level-5 resource. The object keeps no state, so the methods
 * can be called in any order, as often as the level changes.
 */
package com.rennovan.dday.main.calendar

import android.util.TypedValue
import android.widget.TextView
import com.rennovan.dday.R

/**
 * A singleton with only compile-time constants, so calls share no mutable data. Because every
 * method ends in setTextSize on a view, callers should invoke them on the main thread, as with any
 * Android view change.
 */
object PhCalendarCellFontStyleUtils {

    /**
     * The default level, which lines up with the level-5 fallback in every method. Those fallbacks
     * name the _5 resource directly rather than reading this constant, so changing it alone does
     * not move the fallback.
     */
    const val FONT_SIZE_DEFAULT = 5      // 기본값

    /**
     * The highest level that has its own resource in each method. Values above it are not clamped
     * to 10; they reach the else branch instead, so a stored 12 renders at level 5, not level 10.
     */
    const val FONT_MAX = 10

    // Big
    fun updateBigThemeSolarFontSize(a_view: TextView, a_value: Int) {
        // The dimension is read through the view's own resources, so it resolves against that
        // view's context and its configuration qualifiers. getDimension returns the value already
        // converted to pixels as a float.
        val dimension =
            (when (a_value) {
                // Only the exact integers 0 through 10 have a branch. Negative or out-of-range
                // levels, for example -1 or 11, take the else branch and get the level-5 size.
                0 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_0)
                1 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_1)
                2 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_2)
                3 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_3)
                4 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_4)
                5 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_5)
                6 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_6)
                7 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_7)
                8 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_8)
                9 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_9)
                // Level 10 is the last explicit case and matches FONT_MAX. Adding an eleventh
                // level needs a new branch here and in each sibling method, plus a raise of that
                // constant.
                10 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_10)
                else -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_solar_font_size_5)
            })
        // The unit is pixels because getDimension has already done the density conversion. Calling
        // the one-argument setTextSize would treat the number as sp and scale it a second time.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }

    // Small
    fun updateSmallThemeSolarFontSize(a_view: TextView, a_value: Int) {
        // Same lookup shape as the big-theme solar method, but it reads the small-theme solar
        // resource family. The two themes can therefore size the same level differently.
        val dimension =
            (when (a_value) {
                // As in every method here, an unknown level is not an error: the else branch
                // quietly substitutes level 5.
                0 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_0)
                1 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_1)
                2 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_2)
                3 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_3)
                4 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_4)
                5 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_5)
                6 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_6)
                7 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_7)
                8 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_8)
                9 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_9)
                10 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_10)
                else -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_solar_font_size_5)
            })
        // Applied in pixels for the same reason as the other methods, so the resource value is the
        // final on-screen size.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }


    // Big
    fun updateBigThemeDesc1FontSize(a_view: TextView, a_value: Int) {
        // Sizes the first description line of a big-theme cell from its own resource family,
        // independent of the solar and second-description sizes.
        val dimension =
            (when (a_value) {
                0 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_0)
                1 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_1)
                2 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_2)
                3 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_3)
                4 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_4)
                // Level 5 here is also the resource the fallback uses, so a bad stored value and
                // the default look identical.
                5 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_5)
                6 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_6)
                7 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_7)
                8 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_8)
                9 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_9)
                10 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_10)
                else -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_5)
            })
        // Overwrites whatever size the view had before, so calling it again with a new level fully
        // replaces the previous setting.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }

    // Big
    fun updateBigThemeDesc2FontSize(a_view: TextView, a_value: Int) {
        // The second description line of the big theme has a separate resource family, so the two
        // description lines can be tuned apart even at the same level.
        val dimension =
            (when (a_value) {
                0 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_0)
                1 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_1)
                2 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_2)
                3 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_3)
                4 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_4)
                5 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_5)
                6 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_6)
                7 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_7)
                8 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_8)
                9 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_9)
                10 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_10)
                else -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc2_font_size_5)
            })
        // Sets the size in pixels from the value resolved above; nothing else on the view is
        // changed.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }


    // Small
    fun updateSmallThemeLunarFontSize(a_view: TextView, a_value: Int) {
        // The lunar date size appears only for the small theme in this object; no big-theme lunar
        // method is defined here.
        val dimension =
            (when (a_value) {
                0 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_0)
                1 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_1)
                2 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_2)
                3 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_3)
                4 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_4)
                // The level-5 entry doubles as the fallback target for any level outside 0 to 10.
                5 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_5)
                6 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_6)
                7 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_7)
                8 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_8)
                9 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_9)
                10 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_10)
                else -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_lunar_font_size_5)
            })
        // Applies the resolved lunar size to the given view in pixels.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }

    // Small
    fun updateSmallThemeDescFontSize(a_view: TextView, a_value: Int) {
        // The small theme uses a single description family, unlike the big theme's two description
        // lines.
        val dimension =
            (when (a_value) {
                0 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_0)
                1 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_1)
                2 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_2)
                3 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_3)
                4 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_4)
                5 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_5)
                6 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_6)
                7 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_7)
                8 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_8)
                9 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_9)
                // Level 10 is the largest explicit small-theme description level, in step with
                // FONT_MAX.
                10 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_10)
                else -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_desc_font_size_5)
            })
        // Applies the small-theme description size in pixels, replacing any earlier size on the
        // view.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }


    // 메모 부분에 나오는 메모 제목
    fun updateBigThemeMemoTitleFontSize(a_view: TextView, a_value: Int) {
        // Big-theme memo title sizing follows the same 0 to 10 mapping, with fallback to level 5
        // for anything else.
        val dimension =
            (when (a_value) {
                0 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_0)
                1 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_1)
                2 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_2)
                3 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_3)
                4 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_4)
                5 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_5)
                6 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_6)
                7 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_7)
                8 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_8)
                9 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_9)
                10 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_10)
                else -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_memo_title_font_size_5)
            })
        // Pixel unit again, since getDimension has already scaled the resource for the display.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }


    // 메모 부분에 나오는 메모 제목
    fun updateSmallThemeMemoTitleFontSize(a_view: TextView, a_value: Int) {
        // The small-theme memo title has its own resource family, separate from the big-theme one,
        // though the level numbers mean the same steps.
        val dimension =
            (when (a_value) {
                0 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_0)
                1 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_1)
                2 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_2)
                3 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_3)
                4 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_4)
                5 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_5)
                6 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_6)
                7 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_7)
                8 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_8)
                9 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_9)
                // Level 10 is the upper bound; a level of 11 or more lands on the level-5 fallback
                // rather than the largest size.
                10 -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_10)
                else -> a_view.resources.getDimension(R.dimen.preference_calendar_cell_small_theme_memo_title_font_size_5)
            })
        // Applies the small-theme memo title size in pixels to the passed-in view.
        a_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }

}
