package com.rennovan.dday.main.calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter

import androidx.viewbinding.ViewBinding

import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.main.calendar.dayitem.PhDayItem
import com.rennovan.dday.setting.PhSettingActivity
import com.rennovan.dday.utils.PhUtils

import java.util.ArrayList

/**
 * [ArrayAdapter] 확장 클래스
 *
 * 월력형 달력의 일자 셀 요소를 관리하기 위한 어댑터 클래스
 *
 * @see ArrayAdapter
 * @see PhDayItem
 * @constructor [PhDayItem] 를 요소로 갖는 [ArrayList] 를 받는다.
 */
abstract class PhCalendarMonthViewAdapter(
    a_context: Context,
    private val dayItemList: ArrayList<PhDayItem>
) :
    ArrayAdapter<PhDayItem>(a_context, 0, dayItemList) {

    /**
     * The grid is always split into 6 rows of 7 columns. For a 1080 x 1260 px parent, a cell is
     * 1080 / 7 = 154 px wide (integer division) and 1260 / 6 = 210 px tall.
     */
    private val CALENDAR_ROW_COUNT = 6
    private val CALENDAR_COL_COUNT = 7

    /**
     * All flags stay false until onUpdate is called.
     */
    protected var isShowingLuna = false
    protected var isShowingZodiac = false
    protected var isShowingJeolgi = false
    protected var isShowingCustoms = false
    protected var isShowingAnni = false
    protected var isShowingWithoutGhost = false

    companion object {
        /**
         * Shared across every instance; holds the size from the most recent getView. It is 0
         * before the first call, or while the parent has not been laid out yet.
         */
        var cellHeight = 0
            private set

        var cellWidth = 0
            private set
    }

    /**
     * [PhCalendarMonthViewAdapter] 클래스의 하위 클래스에서 사용될 ViewHolder 의 기본 클래스
     *
     * @constructor [ViewBinding] 를 받는다.
     */
    open class BaseViewHolder(val baseViewBinding: ViewBinding)

    /**
     * Binds in a fixed order (background, solar, desc1, desc2, D-day, without-ghost), then forces
     * the row height.
     */
    override fun getView(a_position: Int, a_convertView: View?, a_parent: ViewGroup): View {
        val viewHolder = getViewHolder(a_convertView, a_parent)
        val item = dayItemList[a_position]
        viewHolder.baseViewBinding.root.setBackgroundResource(item.bgResourceId)
        bindSolar(viewHolder, item)
        bindDesc1(viewHolder, item)
        bindDesc2(viewHolder, item)
        bindDday(viewHolder, item)
        bindWithoutGhost(viewHolder, item)
        cellWidth = a_parent.width / CALENDAR_COL_COUNT
        cellHeight = a_parent.height / CALENDAR_ROW_COUNT
        val param = AbsListView.LayoutParams(
            AbsListView.LayoutParams.WRAP_CONTENT,
            cellHeight
        )
        viewHolder.baseViewBinding.root.layoutParams = param
        return viewHolder.baseViewBinding.root
    }

    /**
     * [BaseViewHolder] 생성을 위한 추상 메서드
     *
     * [BaseViewHolder] 를 상속받은 [PhCalendarMonthViewAdapter] 의 자식 클래스에서 구현하여야 한다.
     */
    abstract fun createViewHolder(a_parent: ViewGroup): BaseViewHolder

    /**
     * [PhDayItem.solarDay] 를 바인딩하기 위한 추상 메서드
     *
     * [BaseViewHolder] 를 상속받은 [PhCalendarMonthViewAdapter] 의 자식 클래스에서 구현하여야 한다.
     */
    abstract fun bindSolar(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem)

    /**
     * [PhDayItem.lunarDay] 를 바인딩하기 위한 추상 메서드
     *
     * [BaseViewHolder] 를 상속받은 [PhCalendarMonthViewAdapter] 의 자식 클래스에서 구현하여야 한다.
     */
    abstract fun bindDesc1(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem)

    /**
     * [PhDayItem] 의 [PhDayItem.zodiac]&[PhDayItem.jeolgi]&[PhDayItem.customs]&[PhDayItem.holidayDesc] 를 바인딩하기 위한 추상 메서드
     *
     * [BaseViewHolder] 를 상속받은 [PhCalendarMonthViewAdapter] 의 자식 클래스에서 구현하여야 한다.
     */
    abstract fun bindDesc2(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem)

    /**
     * [PhDayItem.ddayEntityList] 를 바인딩하기 위한 추상 메서드
     *
     * [BaseViewHolder] 를 상속받은 [PhCalendarMonthViewAdapter] 의 자식 클래스에서 구현하여야 한다.
     */
    abstract fun bindDday(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem)

    /**
     * [PhDayItem.isWithoutGhost] 를 바인딩하기 위한 추상 메서드
     *
     * [BaseViewHolder] 를 상속받은 [PhCalendarMonthViewAdapter] 의 자식 클래스에서 구현하여야 한다.
     */
    abstract fun bindWithoutGhost(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem)

    /**
     * [getView] 메서드에서 사용할 [BaseViewHolder] 를 반환한다.
     *
     * 이전 뷰의 요소를 재사용하고 없는 경우 새로 생성하여 설정한다.
     */
    private fun getViewHolder(a_convertView: View?, a_parent: ViewGroup): BaseViewHolder =
        a_convertView?.let {
            // Every view this adapter hands out gets its holder stored as the tag below, so a
            // recycled view always casts.
            it.tag as BaseViewHolder
        } ?: run {
            val holder = createViewHolder(a_parent)
            holder.baseViewBinding.root.apply {
                tag = holder
            }
            holder
        }

    /**
     * 표기 범위를 설정값에 따라 업데이트한다.
     */
    fun onUpdate() {
        context.run {
            // Lunar, zodiac, jeolgi, customs and without-ghost are read only under a Korean
            // locale. Otherwise they keep their previous values, which are false unless set
            // earlier.
            if (PhUtils.getLocale(this).language == "ko") {
                isShowingLuna = PhRuntimeConfig.getBooleanPreference(this, PhPreference.CALENDAR_SHOW_LUNAR, PhSettingActivity.PreferenceDefaults.CALENDAR_SHOW_LUNAR)
                isShowingZodiac = PhRuntimeConfig.getBooleanPreference(this, PhPreference.CALENDAR_SHOW_ZODIAC, PhSettingActivity.PreferenceDefaults.CALENDAR_SHOW_ZODIAC)
                isShowingJeolgi = PhRuntimeConfig.getBooleanPreference(this, PhPreference.CALENDAR_SHOW_JEOLGI, PhSettingActivity.PreferenceDefaults.CALENDAR_SHOW_JEOLGI)
                isShowingCustoms = PhRuntimeConfig.getBooleanPreference(this, PhPreference.CALENDAR_SHOW_CUSTOMS, PhSettingActivity.PreferenceDefaults.CALENDAR_SHOW_CUSTOMS)
                isShowingWithoutGhost = PhRuntimeConfig.getBooleanPreference(this, PhPreference.CALENDAR_SHOW_WITHOUT_GHOST, PhSettingActivity.PreferenceDefaults.CALENDAR_SHOW_WITHOUT_GHOST)
            }
            isShowingAnni = PhRuntimeConfig.getBooleanPreference(this, PhPreference.CALENDAR_SHOW_ANNIVERSARY, PhSettingActivity.PreferenceDefaults.CALENDAR_SHOW_ANNIVERSARY)
        }
        // Rebinds the visible cells so the new flags take effect right away.
        notifyDataSetChanged()
    }
}
