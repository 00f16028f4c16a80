/*
 * Shows a month calendar as a ViewPager of month pages that can be paged without end, and keeps
 * the year and month title in the host activity in step with the selected page. The pager adapter
 * holds the shown time, the page count and today's index. Swipes, the prev and next buttons, the
 * date picker and the today action all move the pager's current item, and onPageSelected then
 * stores the page in the adapter and refreshes the title. When paging reaches either end, the
 * adapter is extended and the pager is moved without animation so the same month stays shown. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.rennovan.dday.main.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ibm.icu.util.ChineseCalendar
import com.rennovan.baseframe.manager.dialog.PhDialog
import com.rennovan.dday.R
import com.rennovan.dday.databinding.FragmentCalendarBinding
import com.rennovan.dday.dialog.PhDayDialogType
import com.rennovan.dday.main.addedit.PhAddEditActivity
import com.rennovan.dday.main.search.PhSearchActivity
import com.rennovan.dday.setting.PhSettingActivity
import com.rennovan.dday.utils.PhLunarUtils

import java.util.Calendar

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime

class PhCalendarFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): PhCalendarFragment = PhCalendarFragment()

        /**
         * Used both as the month count given to the adapter and as the pager index to land on
         * after months are added at the front.
         */
        const val COUNT_PAGE = 12
        const val TAG: String = "PhCalendarFragment"
    }

    /**
     * Cleared in onDestroyView so the fragment holds no view tree after its view is gone;
     * viewBinding throws if read outside that span.
     */
    private var _viewBinding: FragmentCalendarBinding? = null
    private val viewBinding: FragmentCalendarBinding
        get() = _viewBinding!!

    private lateinit var pagerAdapter: PhCalendarPagerAdapter

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. Only RESULT_OK invalidates the adapter, so leaving settings
     * any other way keeps the pages as they are.
     */
    private val settingActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a_result ->
        Log.e("ddaydev", "ddddd")
        if (a_result.resultCode == Activity.RESULT_OK) {
            invalidate()
        }
    }

    private val chineseCalendar: ChineseCalendar = ChineseCalendar()

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        a_inflater: LayoutInflater, a_container: ViewGroup?,
        a_savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentCalendarBinding.inflate(a_inflater, a_container, false)

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(a_view: View, a_savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, a_savedInstanceState)
        // childFragmentManager makes the page fragments owned by this fragment rather than by the
        // activity.
        PhCalendarPagerAdapter(childFragmentManager).apply {
            setNumOfMonth(COUNT_PAGE)
            pagerAdapter = this
        }

        viewBinding.run {
            monthMainViewpager.run {
                adapter = pagerAdapter
                currentItem = COUNT_PAGE

                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(a_state: Int) {
                    }

                    override fun onPageScrolled(
                        a_position: Int,
                        a_positionOffest: Float,
                        a_positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(a_position: Int) {
                        // Must run before updateDate below, which reads the adapter's
                        // timeByMillis.
                        pagerAdapter.setTimeByMillis(a_position)
                        // Extend the pages when reaching either end so paging never stops
                        if (a_position == 0) {
                            pagerAdapter.addPrev()
                            // After addPrev the month that sat at index 0 is expected at index
                            // COUNT_PAGE, so the jump keeps it on screen without an animated
                            // scroll.
                            viewBinding.monthMainViewpager.setCurrentItem(COUNT_PAGE, false)
                        } else if (a_position == pagerAdapter.count - 1) {
                            // The target is the new count minus COUNT_PAGE minus 1; if the adapter
                            // went from 25 to 37 pages, the pager moves from 36 to 24.
                            pagerAdapter.addNext()
                            viewBinding.monthMainViewpager.setCurrentItem(
                                pagerAdapter.count - COUNT_PAGE - 1,
                                false
                            )
                        }

                        updateDate()
                    }
                })
            }

            // The title and buttons are looked up in the activity's layout, not this fragment's,
            // so they must exist there; one listener routes all three clicks by view id.
            requireActivity().apply {
                val onClickListener = View.OnClickListener {
                    onMonthChanged(it.id)
                }
                findViewById<LinearLayout>(R.id.month_ll_day).apply {
                    setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.shape_bg_rect
                        )
                    )
                    setOnClickListener(onClickListener)
                }

                findViewById<ImageButton>(R.id.month_main_ib_prev).setOnClickListener(
                    onClickListener
                )
                findViewById<ImageButton>(R.id.month_main_ib_next).setOnClickListener(
                    onClickListener
                )
            }
        }

        updateDate()
    }

    override fun onCreateOptionsMenu(a_menu: Menu, a_inflater: MenuInflater) {
        a_inflater.apply {
            inflate(R.menu.toolbar_calendar_menu, a_menu)
        }

        super.onCreateOptionsMenu(a_menu, a_inflater)
    }

    override fun onOptionsItemSelected(a_item: MenuItem): Boolean {
        when (a_item.itemId) {
            R.id.action_insert -> {
                onAddDday()
            }

            R.id.action_search -> {
                onStartSearch()
            }

            R.id.action_today -> {
                setToday()
            }

            else -> {
            }
        }

        // Each known item runs its action, but the return value always comes from super.
        return super.onOptionsItemSelected(a_item)
    }

    /**
     * Launches settings through the launcher registered above so its result reaches that callback.
     */
    fun onStartSettingActivity() {
        Intent(requireContext(), PhSettingActivity::class.java).let {
            settingActivityResult.launch(it)
        }
    }

    private fun invalidate() {
        pagerAdapter.invalidate()
    }

    /**
     * Setting currentItem fires onPageSelected, which updates the adapter time and the title.
     */
    private fun setToday() {
        viewBinding.monthMainViewpager.currentItem = pagerAdapter.todayPosition
    }

    private fun onAddDday() {
        // The add screen starts only when some fragment is present in content_main; otherwise the
        // action does nothing.
        requireActivity().supportFragmentManager.findFragmentById(R.id.content_main)?.let {
            startActivity(
                Intent(
                    activity,
                    PhAddEditActivity::class.java
                )
            )
        }
    }

    private fun onStartSearch() {
        startActivity(Intent(requireActivity(), PhSearchActivity::class.java))
    }

    private fun onMonthChanged(a_viewId: Int) {
        when (a_viewId) {
            R.id.month_main_ib_prev -> {
                // At index 1 the previous month is at index 0; after addPrev that month moves to
                // COUNT_PAGE, so the jump shows it without reaching the edge.
                if (viewBinding.monthMainViewpager.currentItem == 1) {
                    pagerAdapter.addPrev()
                    viewBinding.monthMainViewpager.setCurrentItem(COUNT_PAGE, false)
                } else {
                    viewBinding.monthMainViewpager.setCurrentItem(
                        viewBinding.monthMainViewpager.currentItem - 1,
                        false
                    )
                }
            }

            R.id.month_main_ib_next -> {
                // No extension here; landing on the last index makes onPageSelected extend the
                // adapter.
                viewBinding.monthMainViewpager.setCurrentItem(
                    viewBinding.monthMainViewpager.currentItem + 1,
                    false
                )
            }

            R.id.month_ll_day -> {
                val dateSetListener =
                    PhDatePickerDialog.onDateSetListener { year, month, day, isLunar ->
                        onMonthChanged(
                            year,
                            month,
                            day,
                            isLunar
                        )
                    }

                // The picker opens on the adapter's current time, and the chosen date comes back
                // through the overload below.
                PhDialog.show(
                    fragmentManager,
                    PhDayDialogType.CALENDAR_DATE_PICK,
                    pagerAdapter.timeByMillis,
                    dateSetListener
                )
            }
        }

    }

    /**
     * Moves the pager by the month difference between the shown page and the picked date. defYear
     * and defMonth are read first because getLunarDay overwrites calendar. The solar month is
     * compared directly with Calendar.MONTH, so it is treated as zero-based.
     */
    private fun onMonthChanged(a_year: Int, a_month: Int, a_day: Int, a_isLunar: Boolean) {
        val calendar = Calendar.getInstance().apply { timeInMillis = pagerAdapter.timeByMillis }
        val defYear = calendar.get(Calendar.YEAR)
        val defMonth = calendar.get(Calendar.MONTH)

        val year: Int
        val month: Int

        if (a_isLunar) {
            getLunarDay(calendar, a_year, a_month, a_day)

            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
        } else {
            year = a_year
            month = a_month
        }

        // Example: shown March 2024 (month 2), picked July 2025 (month 6): (2025 - 2024) * 12 + (6
        // - 2) = 16.
        val monthDiff = (year - defYear) * 12 + (month - defMonth)
        var position = viewBinding.monthMainViewpager.currentItem + monthDiff
        // Forward: current 12 and difference 16 give position 28, and pages are appended until the
        // last index reaches 28. Backward: current 12 and difference -20 give -8, and each addPrev
        // shifts it by COUNT_PAGE, -8 to 4 to 16, stopping once above COUNT_PAGE.
        if (position + monthDiff > 0) {
            while (position > pagerAdapter.count - 1) {
                pagerAdapter.addNext()
            }
        } else {
            while (position <= COUNT_PAGE) {
                pagerAdapter.addPrev()
                position += COUNT_PAGE
            }
        }

        // Triggers onPageSelected, which stores the new page and refreshes the title.
        viewBinding.monthMainViewpager.currentItem = position
    }

    private fun updateDate() {
        // Joda's monthOfYear is 1-based, so the title shows 1 to 12 while Calendar months run 0 to
        // 11.
        val time = DateTime(pagerAdapter.timeByMillis)

        requireActivity().apply {
            findViewById<TextView>(R.id.month_title_tv_year).text = time.year.toString()
            findViewById<TextView>(R.id.month_title_tv_month).text = time.monthOfYear.toString()
        }
    }

    // Converts a lunar date into the given calendar; the Chinese extended year is the Gregorian year + 2637
    private fun getLunarDay(a_calendar: Calendar, a_year: Int, a_month: Int, a_day: Int) {
        // The instance is shared, so fields not set here, such as the time of day, keep their
        // earlier values.
        chineseCalendar.apply {
            set(ChineseCalendar.EXTENDED_YEAR, a_year + PhLunarUtils.Lunar.EXTENDED_YEAR)
            set(ChineseCalendar.IS_LEAP_MONTH, 0)
            set(ChineseCalendar.MONTH, a_month)
            set(ChineseCalendar.DATE, a_day)
        }

        // Only the instant is copied, so the caller then reads the Gregorian year and month of the
        // lunar date; with IS_LEAP_MONTH set to 0, a leap month is never selected.
        a_calendar.apply {
            timeInMillis = chineseCalendar.timeInMillis
        }
    }
}
