/*
 * Backs a ViewPager of month pages from a list of first-of-month timestamps, which setNumOfMonth
 * centres on the current month. Each index gets one PhCalendarMonthFragment, cached by position.
 * addPrev and addNext grow the list by numOfMonth months at either end, and addPrev shifts
 * todayPosition to match. Every data change reports POSITION_NONE and no saved state, so pages are
 * rebuilt from the list, and the constructor removes month fragments left in the FragmentManager.
 */
package com.rennovan.dday.main.calendar

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.joda.time.DateTime

class PhCalendarPagerAdapter(a_fragmentManager: FragmentManager) : FragmentStatePagerAdapter(a_fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    /**
     * First-of-month millis in ascending order; the index is the pager position.
     */
    private val monthByMillisList = ArrayList<Long>()

    private var numOfMonth = 0

    var todayPosition = 0
        private set

    var timeByMillis = 0L
        private set

    init {
        clearPrevFragments(a_fragmentManager)
    }

    private val fragmentMap: HashMap<Int, PhCalendarMonthFragment> = HashMap()

    override fun getItem(a_position: Int): Fragment {
        // Fragments are cached per position and reused, and each call refreshes the month they
        // show, because addPrev changes which month an index holds.
        var calendarMonthFragment: PhCalendarMonthFragment? =
            if (fragmentMap.size > 0)
                fragmentMap[a_position]
            else
                null

        if (calendarMonthFragment == null) {
            calendarMonthFragment = PhCalendarMonthFragment.newInstance(a_position)
            fragmentMap[a_position] = calendarMonthFragment
        }

        calendarMonthFragment.timeByMillis = monthByMillisList[a_position]

        return calendarMonthFragment
    }

    override fun getCount(): Int {
        return monthByMillisList.size
    }

    /**
     * addPrev moves every month to a higher index, so on each data change every page is built
     * again for the month now at its index.
     */
    override fun getItemPosition(a_object: Any): Int {
        return POSITION_NONE
    }

    /**
     * Returning null stores no page state, so pages are rebuilt from monthByMillisList rather than
     * restored.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    fun setNumOfMonth(a_numOfMonth: Int) {
        numOfMonth = a_numOfMonth

        /**
         * 'Numofmonth' is used to obtain a month corresponding to a 'todayPosition' through an adapter.
         */
        todayPosition = numOfMonth

        var lastMonth = DateTime()
            .minusMonths(numOfMonth)
            .withDayOfMonth(1)

        // numOfMonth months on each side plus the current one: for 3 that is seven months, with
        // today at index 3.
        val monthCount: Int = (numOfMonth * 2) + 1

        for (i in 0 until monthCount) {
            monthByMillisList.add(lastMonth.millis)
            lastMonth = lastMonth.plusMonths(1)

            // After the numOfMonth-th add, lastMonth is the start month plus numOfMonth, the current
            // month.
            if (i == numOfMonth - 1) {
                timeByMillis = lastMonth.millis
            }
        }

        notifyDataSetChanged()
    }

    fun setTimeByMillis(a_position: Int) {
        timeByMillis = monthByMillisList[a_position]
    }

    fun addPrev() {
        var firstMonth = DateTime()
            .withMillis(monthByMillisList[0])
            .withDayOfMonth(1)

        // Each step goes one month earlier and inserts at index 0, so the list stays ascending:
        // with numOfMonth 3 and a first month of January, the list then begins October, November,
        // December, January.
        for (i in numOfMonth downTo 1) {
            firstMonth = firstMonth.minusMonths(1)
            monthByMillisList.add(0, firstMonth.millis)
        }

        todayPosition += numOfMonth

        notifyDataSetChanged()
    }

    fun addNext() {
        var lastMonth = DateTime()
            .withMillis(monthByMillisList[monthByMillisList.size - 1])
            .withDayOfMonth(1)

        for (i in 0 until numOfMonth) {
            lastMonth = lastMonth.plusMonths(1)
            monthByMillisList.add(lastMonth.millis)
        }
        notifyDataSetChanged()
    }

    fun invalidate() {
        // Each cached fragment is invalidated first, and the data change then has the pager
        // rebuild every page through POSITION_NONE.
        fragmentMap.forEach { _, calendarMonthFragment -> calendarMonthFragment.invalidate() }
        notifyDataSetChanged()
    }

    /**
     * 생성자에서 이전에 생성 되었던 Fragment 들을 제거 한다.
     */
    private fun clearPrevFragments(a_fragmentManager: FragmentManager) {
        val fragmentLi = a_fragmentManager.fragments
        if (fragmentLi == null) return

        // Month fragments left in the FragmentManager are removed in one transaction, and
        // commitAllowingStateLoss lets this run even after the manager has saved its state.
        val fragmentTrans = a_fragmentManager.beginTransaction()

        for (fragment in fragmentLi) {
            if (fragment is PhCalendarMonthFragment) {
                fragmentTrans.remove(fragment)
            }
        }
        fragmentTrans.commitAllowingStateLoss()
    }
}
