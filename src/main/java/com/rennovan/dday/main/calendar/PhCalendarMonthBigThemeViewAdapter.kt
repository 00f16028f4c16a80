/*
 * Binds the big-theme calendar grid cell: createViewHolder inflates the cell layout, and each bind
 * step fills one part of it: the solar day, two description lines, the first D-day entry and a
 * home icon. Every bind step casts the holder to this adapter's ViewHolder, so holders must come
 * from createViewHolder. The description lines appear only when the shared cellHeight reaches
 * FULL_VIEW_CELL_HEIGHT. Font sizes are read from runtime preferences on every bind, so a changed
 * setting shows on the next rebind.
 */
package com.rennovan.dday.main.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ContentCalendarMonthBigThemeGridItemBinding
import com.rennovan.dday.main.calendar.dayitem.PhDayItem
import com.rennovan.dday.main.detail.PhDetailActivity

import org.apache.commons.lang3.StringUtils

class PhCalendarMonthBigThemeViewAdapter(a_context: Context, a_dayItemList: ArrayList<PhDayItem>)
    : PhCalendarMonthViewAdapter(a_context, a_dayItemList) {
    // Minimum cell height needed to show the description lines
    private val FULL_VIEW_CELL_HEIGHT = a_context.resources.getDimension(R.dimen.preference_calendar_cell_big_theme_desc1_font_size_5) * 5
    /**
     * The binding is inflated with attachToRoot false, so the grid attaches the returned root
     * itself.
     */
    override fun createViewHolder(a_parent: ViewGroup): ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val viewBinding = ContentCalendarMonthBigThemeGridItemBinding.inflate(inflater, a_parent, false)
        return ViewHolder(viewBinding)
    }

    override fun bindSolar(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        val viewBinding = (a_viewHolder as ViewHolder).viewBinding
        val tvSolar = viewBinding.gridItemTvSolarDay
        tvSolar.text = a_dayItem.solarDay
        tvSolar.setTextColor(a_dayItem.solarTextColorId)

        // The preference is read on each bind rather than cached, so recycled cells always pick up
        // the current size.
        val fontSize = PhRuntimeConfig.getIntPreference(
                tvSolar.context,
                PhPreference.CALENDAR_CELL_BIG_THEME_SOLAR_FONT_SIZE,
                PhCalendarCellFontStyleUtils.FONT_SIZE_DEFAULT)
        PhCalendarCellFontStyleUtils.updateBigThemeSolarFontSize(tvSolar, fontSize)
    }

    override fun bindDesc1(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        val viewBinding = (a_viewHolder as ViewHolder).viewBinding
        val tvDesc = viewBinding.gridItemTvDesc1
        // getDimension returns pixels, so the threshold is five times that font size in pixels.
        // For example, a 12px font gives a threshold of 60px: a 55px cell hides the line, and a
        // 60px cell shows it.
        if (cellHeight >= FULL_VIEW_CELL_HEIGHT) {
            // Later sources overwrite earlier ones, so the last non-empty one wins: holiday
            // description, then customs, then jeolgi, then lunar day. Holiday text is used only
            // when the day is a holiday. A recycled cell starts empty.
            tvDesc.text = null
            if (isShowingLuna) {
                tvDesc.text = a_dayItem.lunarDay
                tvDesc.setTextColor(a_dayItem.getLunarTextColorId(tvDesc.context))
            }
            if (isShowingJeolgi) {
                a_dayItem.jeolgi?.takeIf { it.isNotEmpty() }?.let { jeolgi ->
                    tvDesc.text = jeolgi
                    tvDesc.setTextColor(a_dayItem.getDetailTextColorId(tvDesc.context))
                }
            }
            if (isShowingCustoms) {
                a_dayItem.customs?.takeIf { it.isNotEmpty() }?.let { customs ->
                    tvDesc.text = customs
                    tvDesc.setTextColor(a_dayItem.getDetailTextColorId(tvDesc.context))
                }
            }
            if (isShowingAnni) {
                a_dayItem.holidayDesc?.takeIf { it.isNotEmpty() && a_dayItem.isHoliday() }?.let { holidayDesc ->
                    tvDesc.text = holidayDesc
                    tvDesc.setTextColor(a_dayItem.anniTextColorId)
                }
            }
            // The visibility follows the final text. If every source is switched off or empty, the
            // text stays null and the line collapses.
            tvDesc.visibility = if (StringUtils.isEmpty(tvDesc.text).not())
                View.VISIBLE else View.GONE
        } else {
            // On a short cell the old text is left in place but hidden, so visibility alone
            // decides what shows.
            tvDesc.visibility = View.GONE
        }
        val fontSize = PhRuntimeConfig.getIntPreference(
                tvDesc.context,
                PhPreference.CALENDAR_CELL_BIG_THEME_DESC1_FONT_SIZE,
                PhCalendarCellFontStyleUtils.FONT_SIZE_DEFAULT)
        PhCalendarCellFontStyleUtils.updateBigThemeDesc1FontSize(tvDesc, fontSize)
    }

    override fun bindDesc2(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        val viewBinding = (a_viewHolder as ViewHolder).viewBinding
        val tvDesc = viewBinding.gridItemTvDesc2
        if (cellHeight >= FULL_VIEW_CELL_HEIGHT) {
            // The zodiac line has its own toggle and does not compete with the desc1 sources, so
            // it can appear next to any of them.
            if (isShowingZodiac) {
                tvDesc.text = a_dayItem.zodiac
                tvDesc.setTextColor(a_dayItem.getZodiacTextColorId(tvDesc.context))
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.visibility = View.GONE
            }
        } else {
            tvDesc.visibility = View.GONE
        }
        val fontSize = PhRuntimeConfig.getIntPreference(
                tvDesc.context,
                PhPreference.CALENDAR_CELL_BIG_THEME_DESC2_FONT_SIZE,
                PhCalendarCellFontStyleUtils.FONT_SIZE_DEFAULT)
        PhCalendarCellFontStyleUtils.updateBigThemeDesc2FontSize(tvDesc, fontSize)
    }

    override fun bindDday(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        val viewBinding = (a_viewHolder as ViewHolder).viewBinding
        // INVISIBLE keeps the D-day row's space, so cells with and without an entry keep the same
        // layout. Clearing the listener stops a recycled cell from opening an entry it no longer
        // shows.
        if (a_dayItem.ddayEntityList.size == 0) {
            viewBinding.gridItemLlDday.visibility = View.INVISIBLE
            viewBinding.root.setOnClickListener(null)
        } else {
            // Only the first entity in the list is shown, even when the day has several.
            val ddayEntity = a_dayItem.ddayEntityList[0]
            viewBinding.gridItemLlDday.visibility = View.VISIBLE

            // The icon is drawn round unless its path starts with ICON_START_TEXT. A null path
            // makes StringUtils.startsWith return false, so it is also round.
            viewBinding.gridItemIvInlineDday.setRound(
                    StringUtils.startsWith(ddayEntity.strImagePath, 
                    PhDdayDefine.ICON_START_TEXT).not())

            // A null image path falls through to the elvis branch, which loads the default
            // calendar emoji drawable instead.
            ddayEntity.strImagePath?.run {
                Glide.with(viewBinding.gridItemIvInlineDday.context)
                    .load(this)
                    .into(viewBinding.gridItemIvInlineDday)
            } ?: run {
                Glide.with(viewBinding.gridItemIvInlineDday.context)
                    .load(R.drawable.ico_emoji_calendar)
                    .into(viewBinding.gridItemIvInlineDday)
            }
            viewBinding.gridItemTvInlineDday.text = ddayEntity.strTitle
            // The listener captures this cell's entity and passes its id as CURSOR_ID. The cast
            // needs the adapter's context to be an Activity.
            viewBinding.root.setOnClickListener { view ->
                val intent = Intent(context, PhDetailActivity::class.java).apply {
                    putExtra(PhExtraId.CURSOR_ID, ddayEntity.id)
                }
                (context as Activity).startActivity(intent)
            }
        }
    }

    override fun bindWithoutGhost(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        val viewBinding = (a_viewHolder as ViewHolder).viewBinding
        // The home icon shows only when the setting is on and the day is flagged; either one false
        // hides it.
        if (isShowingWithoutGhost && a_dayItem.isWithoutGhost) {
            viewBinding.gridItemIvHome.visibility = View.VISIBLE
        } else {
            viewBinding.gridItemIvHome.visibility = View.GONE
        }
    }

    /**
     * The holder keeps the typed binding, so bind steps reach the views without lookups.
     */
    class ViewHolder(val viewBinding: ContentCalendarMonthBigThemeGridItemBinding)
        : BaseViewHolder(viewBinding) {
    }
}
