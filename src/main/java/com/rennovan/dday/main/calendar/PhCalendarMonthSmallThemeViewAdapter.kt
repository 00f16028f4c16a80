/*
 * Binds each day cell of the small-theme month grid. The base adapter's getView reuses a holder,
 * or gets a new one from createViewHolder, then calls bindSolar, bindDesc1, bindDesc2, bindDday
 * and bindWithoutGhost in that order on the same cell. The isShowing flags are shared state set by
 * the base adapter's onUpdate, so they decide which rows appear. Every bind reads its font size
 * preference again, so a changed size applies to cells drawn afterwards. D-day chips are built in
 * code on each bind and open the detail screen when tapped.
 */
package com.rennovan.dday.main.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ContentCalendarMonthSmallThemeGridItemBinding
import com.rennovan.dday.main.calendar.dayitem.PhDayItem
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.main.detail.PhDetailActivity
import com.rennovan.dday.widget.PhRoundImageView

import java.util.ArrayList

import org.apache.commons.lang3.StringUtils

class PhCalendarMonthSmallThemeViewAdapter(
    a_context: Context,
    a_dayItemList: ArrayList<PhDayItem>
) : PhCalendarMonthViewAdapter(a_context, a_dayItemList) {

    /**
     * The base adapter calls this only when there is no recycled view to reuse. Passing false for
     * attachToRoot lets the grid attach the root itself. The base getViewHolder then stores the
     * holder in the root's tag for later reuse.
     */
    override fun createViewHolder(a_parent: ViewGroup): BaseViewHolder {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(
            ContentCalendarMonthSmallThemeGridItemBinding.inflate(
                layoutInflater,
                a_parent,
                false
            )
        )
    }

    /**
     * Each bind method casts the base holder to this type, so the adapter only works with holders
     * made by createViewHolder.
     */
    class ViewHolder(val viewBinding: ContentCalendarMonthSmallThemeGridItemBinding) : BaseViewHolder(viewBinding)

    override fun bindSolar(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        (a_viewHolder as ViewHolder).viewBinding.gridItemTvSolarDay.apply {
            text = a_dayItem.solarDay
            setTextColor(a_dayItem.solarTextColorId)
            // The preference is read on every bind, falling back to FONT_SIZE_DEFAULT. A changed
            // size therefore shows as soon as cells are redrawn.
            val fontSize = PhRuntimeConfig.getIntPreference(context, PhPreference.CALENDAR_CELL_SMALL_THEME_SOLAR_FONT_SIZE, PhCalendarCellFontStyleUtils.FONT_SIZE_DEFAULT)
            PhCalendarCellFontStyleUtils.updateSmallThemeSolarFontSize(this, fontSize)
        }
    }

    override fun bindDesc1(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        (a_viewHolder as ViewHolder).viewBinding.gridItemTvLunar.apply {
            // isShowingLuna changes only in onUpdate, and only when the locale language is ko; in
            // any other locale it keeps its earlier value, which starts as false.
            if (isShowingLuna) {
                visibility = View.VISIBLE
                text = a_dayItem.lunarDay
                setTextColor(a_dayItem.getSmallThemeLunarTextColorId(context))
            } else {
                // GONE removes the lunar row's space from the cell, unlike the D-day container,
                // which is hidden with INVISIBLE.
                visibility = View.GONE
            }
            val fontSize = PhRuntimeConfig.getIntPreference(context, PhPreference.CALENDAR_CELL_SMALL_THEME_LUNAR_FONT_SIZE, PhCalendarCellFontStyleUtils.FONT_SIZE_DEFAULT)
            PhCalendarCellFontStyleUtils.updateSmallThemeLunarFontSize(this, fontSize)
        }
    }

    override fun bindDesc2(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        (a_viewHolder as ViewHolder).viewBinding.gridItemTvDesc.apply {
            // Each later block overwrites the text and colour set by an earlier one, so the order
            // sets priority: holiday, then customs, then jeolgi, then zodiac. A recycled cell starts
            // empty.
            text = null
            // Zodiac has the lowest priority. For example, a holiday that also has a zodiac ends
            // up showing the holiday description in anniTextColorId when isShowingAnni is on.
            if (isShowingZodiac) {
                text = a_dayItem.zodiac
                setTextColor(a_dayItem.getZodiacTextColorId(context))
            }

            if (isShowingJeolgi) {
                // takeIf lets only non-null, non-empty strings through, so a missing jeolgi leaves
                // any zodiac text and colour in place.
                a_dayItem.jeolgi.takeIf { it?.isNotEmpty() == true }?.let {
                    text = it
                    setTextColor(a_dayItem.getDetailTextColorId(context))
                }
            }

            if (isShowingCustoms) {
                a_dayItem.customs.takeIf { it?.isNotEmpty() == true }?.let {
                    text = it
                    setTextColor(a_dayItem.getDetailTextColorId(context))
                }
            }
            if (isShowingAnni) {
                // The holiday text wins only when isHoliday() is also true, so a non-empty
                // holidayDesc on a day that is not a holiday is skipped.
                a_dayItem.holidayDesc.takeIf {
                    it?.isNotEmpty() == true && a_dayItem.isHoliday()
                }?.let {
                    text = it
                    setTextColor(a_dayItem.anniTextColorId)
                }
            }
            // StringUtils.isEmpty is true for both the null reset and zero-length text. The row is
            // then hidden instead of taking up empty space.
            if (StringUtils.isEmpty(text)) {
                isVisible = false
            } else {
                isVisible = true
            }
            val fontSize = PhRuntimeConfig.getIntPreference(context, PhPreference.CALENDAR_CELL_SMALL_THEME_DESC_FONT_SIZE, PhCalendarCellFontStyleUtils.FONT_SIZE_DEFAULT)
            PhCalendarCellFontStyleUtils.updateSmallThemeDescFontSize(this, fontSize)
        }
    }

    override fun bindDday(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        (a_viewHolder as ViewHolder).apply {
            // INVISIBLE rather than GONE keeps the chip area's space, so empty cells keep the same
            // layout as filled ones. The early return skips removeAllViews, but the hidden
            // container is not seen. The cell's own tap is cleared here and set again below only
            // for a single D-day.
            viewBinding.gridItemRlRoot.setOnClickListener(null)
            if (a_dayItem.ddayEntityList.size == 0) {
                viewBinding.gridItemLlDday.visibility = View.INVISIBLE
                return
            } else {
                viewBinding.gridItemLlDday.visibility = View.VISIBLE
            }
            // A recycled cell still holds the chips of the day it showed before, so clearing here
            // stops them from piling up.
            viewBinding.gridItemLlDday.removeAllViews()
            // 각 D-day 항목을 이미지와 제목/카운트 텍스트로 구성한다.
            a_dayItem.ddayEntityList.forEach { entity ->
                val linearLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    background = ContextCompat.getDrawable(context, R.drawable.shape_bg_calendar_dday)
                }
                PhRoundImageView(linearLayout.context).apply {
                    // StringUtils.startsWith returns false for a null path, so entries with no
                    // image are round. Only paths that start with ICON_START_TEXT are drawn
                    // square.
                    isRound = !StringUtils.startsWith(entity.strImagePath, PhDdayDefine.ICON_START_TEXT)
                    entity.strImagePath?.let {
                        Glide.with(context).load(it).into(this)
                    } ?: Glide.with(context).load(R.drawable.ico_emoji_calendar).into(this)
                    // getDimension returns pixels as a float, and toInt cuts off the fraction.
                    val imageSize = resources.getDimension(R.dimen.calendar_dday_image_size).toInt()
                    val imageMargin = resources.getDimension(R.dimen.calendar_dday_image_margin).toInt()
                    val params = LinearLayout.LayoutParams(imageSize, imageSize).apply {
                        setMargins(imageMargin, imageMargin, imageMargin, imageMargin)
                        gravity = Gravity.CENTER
                    }
                    this.layoutParams = params
                    linearLayout.addView(this)
                }
                LinearLayout(linearLayout.context).apply textLayout@{
                    orientation = LinearLayout.VERTICAL
                    TextView(context).apply {
                        isSingleLine = true
                        // With a single line and no ellipsize, long titles are clipped at the
                        // chip's edge without an ellipsis.
                        ellipsize = null
                        this.text = entity.strTitle
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        this.layoutParams = params
                        val fontSize = PhRuntimeConfig.getIntPreference(context, PhPreference.CALENDAR_CELL_SMALL_THEME_MEMO_TITLE_FONT_SIZE, PhCalendarCellFontStyleUtils.FONT_SIZE_DEFAULT)
                        PhCalendarCellFontStyleUtils.updateSmallThemeMemoTitleFontSize(this, fontSize)
                        this@textLayout.addView(this)
                    }
                    TextView(context).apply {
                        isSingleLine = true
                        ellipsize = null
                        // The count text is worked out again on each bind from the entity's type
                        // and dateMillis, so it follows the current date when the grid is redrawn.
                        this.text = PhDayType.getExtension(
                            entity.type,
                            entity.dateMillis
                        ).getCountText(resources)
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        this.layoutParams = params
                        // This uses the same title size preference as the title line, so both
                        // lines of a chip scale together.
                        val fontSize = PhRuntimeConfig.getIntPreference(context, PhPreference.CALENDAR_CELL_SMALL_THEME_MEMO_TITLE_FONT_SIZE, PhCalendarCellFontStyleUtils.FONT_SIZE_DEFAULT)
                        PhCalendarCellFontStyleUtils.updateSmallThemeMemoTitleFontSize(this, fontSize)
                        this@textLayout.addView(this)
                    }
                    linearLayout.addView(this)
                }
                linearLayout.run {
                    // Each chip opens the detail screen for its own entity id. The adapter's
                    // context must be an Activity for this cast to work.
                    setOnClickListener {
                        Intent(context, PhDetailActivity::class.java).apply {
                            putExtra(PhExtraId.CURSOR_ID, entity.id)
                        }.also {
                            (context as Activity).startActivity(it)
                        }
                    }
                    viewBinding.gridItemLlDday.addView(this)
                }
            }
            // With exactly one D-day, tapping anywhere on the cell opens that entry. With two or
            // more, only the chips respond, because the root listener was cleared at the start of
            // this method.
            if (a_dayItem.ddayEntityList.size == 1) {
                viewBinding.gridItemRlRoot.run {
                    setOnClickListener {
                        Intent(context, PhDetailActivity::class.java).apply {
                            putExtra(PhExtraId.CURSOR_ID, a_dayItem.ddayEntityList[0].id)
                        }.also {
                            (context as Activity).startActivity(it)
                        }
                    }
                }
            }
        }
    }

    override fun bindWithoutGhost(a_viewHolder: BaseViewHolder, a_dayItem: PhDayItem) {
        (a_viewHolder as ViewHolder).viewBinding.gridItemIvHome.apply {
            // The home icon needs both the setting and the item flag. isShowingWithoutGhost, like
            // the lunar flag, is only updated for the ko locale.
            if (isShowingWithoutGhost && a_dayItem.isWithoutGhost) {
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

}
