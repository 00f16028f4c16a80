package com.rennovan.dday.main.calendar

import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.rennovan.dday.R
import com.rennovan.dday.main.PhMainActivity
import com.rennovan.dday.main.calendar.dayitem.PhDayItem
import com.rennovan.dday.visibleTexts
import com.rennovan.dday.waitUntil

/** The month grid of the page on screen, once its 42 cells are laid out. */
fun shownGrid(main: PhMainActivity): GridView {
    val pager = main.findViewById<ViewPager>(R.id.month_main_viewpager)
    lateinit var grid: GridView
    waitUntil {
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment
        grid = page.view?.findViewById(R.id.calendar_month_gridview) ?: return@waitUntil false
        grid.childCount == 42
    }
    return grid
}

/** The cell of [month]/[day] of the shown month (not a leading or trailing day). */
fun cell(grid: GridView, month: Int, day: Int): View {
    val position = (0 until grid.count).first {
        val item = grid.adapter.getItem(it) as PhDayItem
        item.month == month && item.day == day && item.type and 2 == 0
    }
    return grid.getChildAt(position - grid.firstVisiblePosition)
}

fun cellTexts(grid: GridView, month: Int, day: Int): List<String> = visibleTexts(cell(grid, month, day))

/** The "year/month" title of the calendar's app bar. */
fun title(main: PhMainActivity): String =
    main.findViewById<TextView>(R.id.month_title_tv_year).text.toString() + "/" +
        main.findViewById<TextView>(R.id.month_title_tv_month).text
