/*
 * Shows one month as a grid of day cells. onCreate builds a PhDayItemAdapter for timeByMillis, so
 * that field must be set before the fragment is created. onViewCreated picks the big or small
 * theme adapter from a preference, and both share the day item list. It then observes the
 * activity-scoped D-day list, refreshing holidays and entries before notifying the grid. onResume
 * and orientation changes call the theme adapter's onUpdate, and the binding is released in
 * onDestroyView.
 */
package com.rennovan.dday.main.calendar

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.databinding.ContentCalendarMonthPagerItemBinding
import com.rennovan.dday.main.calendar.dayitem.PhDayItem
import com.rennovan.dday.main.calendar.dayitem.PhDayItemAdapter
import com.rennovan.dday.setting.PhSettingActivity

class PhCalendarMonthFragment : Fragment() {
    private var _viewBinding: ContentCalendarMonthPagerItemBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val viewBinding get() = _viewBinding!!
    private lateinit var ddayViewModel: PhDdayViewModel

    var timeByMillis: Long = 0
    private lateinit var dayItemAdapter: PhDayItemAdapter
    private lateinit var calendarAdapter:ArrayAdapter<PhDayItem>

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)
        // The starting orientation is stored so onConfigurationChanged can tell a real rotation
        // from other configuration changes.
        orientation = resources.configuration.orientation
        dayItemAdapter = PhDayItemAdapter(requireActivity(), true).apply {
            setTimeInMillis(timeByMillis)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each branch calls onUpdate on its own concrete type. An adapter of any other type is
        // left unchanged.
        when(calendarAdapter) {
            is PhCalendarMonthSmallThemeViewAdapter -> {
                (calendarAdapter as PhCalendarMonthSmallThemeViewAdapter).onUpdate()
            }
            is PhCalendarMonthBigThemeViewAdapter -> {
                (calendarAdapter as PhCalendarMonthBigThemeViewAdapter).onUpdate()
            }
        }
    }

    override fun onCreateView(
            a_inflater: LayoutInflater,
            a_container: ViewGroup?,
            a_savedInstanceState: Bundle?
    ): View {
        _viewBinding = ContentCalendarMonthPagerItemBinding.inflate(a_inflater, a_container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view tree be freed while the fragment instance lives
        // on.
        _viewBinding = null
    }

    override fun onViewCreated(a_view: View, a_savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, a_savedInstanceState)

        val gridView = viewBinding.calendarMonthGridview
        calendarAdapter =
                when (PhRuntimeConfig.getIntPreference(gridView.context,
                    PhPreference.CALENDAR_THEME,
                    PhSettingActivity.PreferenceDefaults.CALENDAR_THEME)) {
                    // Only BIG picks the big theme. Any other stored value, including an unknown
                    // one, falls back to the small theme.
                    PhSettingActivity.PreferenceCalendarTheme.BIG
                    -> PhCalendarMonthBigThemeViewAdapter(gridView.context, dayItemAdapter.dayItemList)
                    else -> PhCalendarMonthSmallThemeViewAdapter(gridView.context, dayItemAdapter.dayItemList)
                }
        gridView.adapter = calendarAdapter

        // The view model is scoped to the activity, so all month pages share one D-day source.
        ddayViewModel = ViewModelProvider(requireActivity()).get(PhDdayViewModel::class.java)
        // Because the observer is tied to viewLifecycleOwner, it stops with the view. The holiday
        // list is refreshed before the entities are set, so the grid redraws with both current.
        ddayViewModel.allDdays.observe(viewLifecycleOwner) { ddayEntityList ->
            dayItemAdapter.updateHolidayList()
            dayItemAdapter.setDdayEntity(ddayEntityList)
            calendarAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Adjust CELL height between Landscape & Portrait
     */
    private var orientation = 0
    override fun onConfigurationChanged(a_newConfig: Configuration) {
        // The cell size is recomputed only when the orientation differs from the stored one.
        if (orientation != a_newConfig.orientation) {
            orientation = a_newConfig.orientation
            when(calendarAdapter) {
                is PhCalendarMonthSmallThemeViewAdapter -> {
                    (calendarAdapter as PhCalendarMonthSmallThemeViewAdapter).onUpdate()
                }
                is PhCalendarMonthBigThemeViewAdapter -> {
                    (calendarAdapter as PhCalendarMonthBigThemeViewAdapter).onUpdate()
                }
            }
        }
        super.onConfigurationChanged(a_newConfig)
    }

    /**
     * This needs onViewCreated to have run first, because calendarAdapter is lateinit and throws
     * before then.
     */
    fun invalidate() {
        dayItemAdapter.updateHolidayList()
        calendarAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Returns a fresh fragment. Its timeByMillis stays 0 unless it is set before onCreate.
         */
        @JvmStatic
        fun newInstance(a_position: Int): PhCalendarMonthFragment {
            return PhCalendarMonthFragment()
        }
    }
}
