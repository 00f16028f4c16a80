/*
 * Shows a settings row with a sample list item and lets the user change the text sizes of its
 * title, its date and type, and its count, plus whether date and type share one line. A single
 * sample entity, built at construction, feeds every bind method, so the preview always shows the
 * same title and date. Each bind method reads its stored value through PhRuntimeConfig, applies it
 * to the preview through PhListItemStyleUtils, and then wires a control whose callback updates the
 * preview and writes the new value back. The reset button puts all four stored values back to
 * their defaults and updates the preview and controls directly. The one-line toggle works by
 * re-running bindDateType, so it has to store its new value before that call.
 */
package com.rennovan.dday.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.dayextension.PhDayType

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * 리스트 화면의 아이템 글꼴 크기를 설정한다.
 */
class PhListItemStylePreference(a_context : Context, a_attrs : AttributeSet)
    : Preference(a_context, a_attrs, 0)
{
    /**
     * Built once per preference instance, so the date is one day after this preference was
     * created, not after each bind.
     */
    private val ddayEntity = initDday(a_context)

    init
    {
        // Set in init so the preview and seek bar views exist by the time onBindViewHolder looks
        // them up.
        layoutResource = R.layout.content_setting_dday_list_item_style
    }

    /**
     * Runs each time the row is bound, so every control and preview view is rebuilt from the
     * stored values rather than from earlier in-memory state.
     */
    override fun onBindViewHolder(a_holder : PreferenceViewHolder)
    {
        super.onBindViewHolder(a_holder)

        bindTitle(a_holder.itemView)
        bindDateType(a_holder.itemView)
        bindCount(a_holder.itemView)
        bindShowOneLine(a_holder.itemView)
        bindReset(a_holder.itemView)
        // INVISIBLE, unlike GONE, keeps the button's space, so the preview keeps its layout
        // without offering the menu.
        a_holder.itemView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow).visibility = View.INVISIBLE
    }

    /**
     * Fields are positional: the title comes from a string resource, the date is tomorrow in
     * milliseconds and the type is PhDayType.DDAY; all other fields are zero or null.
     */
    private fun initDday(a_context : Context) = PhDdayEntity(
        0,
        a_context.getString(R.string.setting_list_item_style_title),
        0,
        DateTime().plusDays(1).millis,
        0,
        PhDayType.DDAY.value,
        0,
        0,
        null,
        null,
        0,
        0,
        0,
        0,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L)

    private fun bindTitle(a_view : View)
    {
        // Falls back to step 5 when no size has been stored yet.
        val titleSize = PhRuntimeConfig.getIntPreference(context,
            PhPreference.LIST_STYLE_FONT_TITLE_SIZE,
            PhListItemStyleUtils.FONT_SIZE_DEFAULT)
        val tvTitle = a_view.findViewById<TextView>(R.id.tv_day_list_item_title)
        tvTitle.text = ddayEntity.strTitle
        PhListItemStyleUtils.updateTitleFontSize(tvTitle, titleSize)

        val seekBar = a_view.findViewById<SeekBar>(R.id.seekbar_list_style_title_font_size)
        // A max of 10 gives steps 0 to 10, the same range the size functions map to resources.
        seekBar.max = PhListItemStyleUtils.FONT_MAX
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            // a_fromUser is not checked, so a progress set in code is previewed and stored just
            // like a drag.
            override fun onProgressChanged(a_seekBar : SeekBar, a_progress : Int, a_fromUser : Boolean)
            {
                val tvTitle = a_view.findViewById<TextView>(R.id.tv_day_list_item_title)
                PhListItemStyleUtils.updateTitleFontSize(tvTitle, a_progress)

                PhRuntimeConfig.setIntPreference(seekBar.context,
                    PhPreference.LIST_STYLE_FONT_TITLE_SIZE,
                    a_progress)
            }

            override fun onStartTrackingTouch(a_seekBar : SeekBar) {}

            override fun onStopTrackingTouch(a_seekBar : SeekBar) {}
        })
        // Set after the listener is attached, so if the stored step differs from the bar's current
        // progress the callback fires and writes the same value back; if they match no callback
        // runs, but the size was already applied above.
        seekBar.progress = titleSize
    }

    /**
     * Also called from the one-line toggle, so it must leave both date and type views in a full
     * state for either mode.
     */
    private fun bindDateType(a_view : View)
    {
        val dateTypeSize = PhRuntimeConfig.getIntPreference(context,
            PhPreference.LIST_STYLE_FONT_DATE_TYPE_SIZE,
            PhListItemStyleUtils.FONT_SIZE_DEFAULT)

        val format = DateTimeFormat.forPattern(a_view.context.getString(R.string.dday_list_format_date))
        val strDate = DateTime(ddayEntity.dateMillis).toString(format)
        val strType = a_view.context.getString(ddayEntity.type.typeResId)

        // In one-line mode the type view is hidden and the date view shows "<date> | <type>";
        // otherwise each view shows its own text.
        if (PhRuntimeConfig.getBooleanPreference(a_view.context,
                PhPreference.LIST_STYLE_DATE_TYPE_SHOW_ONE_LINE,
                false))
        {
            a_view.findViewById<TextView>(R.id.tv_day_list_item_type).visibility = View.GONE
            a_view.findViewById<TextView>(R.id.tv_day_list_item_date).text = strDate + " | " + strType
        }
        else
        {
            // Set explicitly because an earlier call in one-line mode may have left the view GONE.
            a_view.findViewById<TextView>(R.id.tv_day_list_item_type).visibility = View.VISIBLE
            a_view.findViewById<TextView>(R.id.tv_day_list_item_type).text = strType
            a_view.findViewById<TextView>(R.id.tv_day_list_item_date).text = strDate
        }

        val tvDate = a_view.findViewById<TextView>(R.id.tv_day_list_item_date)
        val tvType = a_view.findViewById<TextView>(R.id.tv_day_list_item_type)
        // Date and type always get the same size, even when the type view is hidden.
        PhListItemStyleUtils.updateDateTypeFontSize(tvDate, tvType, dateTypeSize)

        val seekBar = a_view.findViewById<SeekBar>(R.id.seekbar_list_style_date_type_font_size)
        seekBar.max = PhListItemStyleUtils.FONT_MAX
        // A repeat call replaces the earlier listener, since the seek bar holds only one.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onProgressChanged(a_seekBar : SeekBar, a_progress : Int, a_fromUser : Boolean)
            {
                val tvDate = a_view.findViewById<TextView>(R.id.tv_day_list_item_date)
                val tvType = a_view.findViewById<TextView>(R.id.tv_day_list_item_type)
                PhListItemStyleUtils.updateDateTypeFontSize(tvDate, tvType, a_progress)

                PhRuntimeConfig.setIntPreference(seekBar.context,
                    PhPreference.LIST_STYLE_FONT_DATE_TYPE_SIZE,
                    a_progress)
            }

            override fun onStartTrackingTouch(a_seekBar : SeekBar) {}

            override fun onStopTrackingTouch(a_seekBar : SeekBar) {}
        })
        seekBar.progress = dateTypeSize
    }

    private fun bindCount(a_view : View)
    {
        val countSize = PhRuntimeConfig.getIntPreference(context,
            PhPreference.LIST_STYLE_FONT_COUNT_SIZE,
            PhListItemStyleUtils.FONT_SIZE_DEFAULT)
        val tvCount = a_view.findViewById<TextView>(R.id.tv_day_list_item_count)

        // The count text comes from the extension picked for the sample's type and date, read from
        // the current resources.
        val extension = PhDayType.getExtension(ddayEntity.type, ddayEntity.dateMillis)
        tvCount.text = extension.getCountText(tvCount.context.resources)

        PhListItemStyleUtils.updateCountFontSize(tvCount, countSize)

        val seekBar = a_view.findViewById<SeekBar>(R.id.seekbar_list_style_count_font_size)
        seekBar.max = PhListItemStyleUtils.FONT_MAX
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onProgressChanged(a_seekBar : SeekBar, a_progress : Int, a_fromUser : Boolean)
            {
                val tvCount = a_view.findViewById<TextView>(R.id.tv_day_list_item_count)
                PhListItemStyleUtils.updateCountFontSize(tvCount, a_progress)

                PhRuntimeConfig.setIntPreference(seekBar.context,
                    PhPreference.LIST_STYLE_FONT_COUNT_SIZE,
                    a_progress)
            }

            override fun onStartTrackingTouch(a_seekBar : SeekBar) {}

            override fun onStopTrackingTouch(a_seekBar : SeekBar) {}
        })
        seekBar.progress = countSize
    }

    private fun bindShowOneLine(a_view : View)
    {
        val checkBox = a_view.findViewById<CheckedTextView>(R.id.ctv_list_style_date_type_one_line)
        // Shows the stored flag, which is false when nothing has been stored.
        checkBox.isChecked =
            PhRuntimeConfig.getBooleanPreference(checkBox.context,
                PhPreference.LIST_STYLE_DATE_TYPE_SHOW_ONE_LINE,
                false)

        // A CheckedTextView does not toggle itself on click, so the state is flipped here by hand.
        checkBox.setOnClickListener { a_clickedView ->
            val clickedCheckBox = a_clickedView as CheckedTextView
            clickedCheckBox.isChecked = !clickedCheckBox.isChecked

            // Must be stored before bindDateType runs, because that method reads the flag from
            // preferences, not from the checkbox.
            PhRuntimeConfig.setBooleanPreference(checkBox.context,
                PhPreference.LIST_STYLE_DATE_TYPE_SHOW_ONE_LINE,
                clickedCheckBox.isChecked)

            bindDateType(a_view)
        }
    }

    private fun bindReset(a_view : View)
    {
        val button = a_view.findViewById<Button>(R.id.btn_list_style_reset)

        // Order within each section: store the default, restyle the preview, then move the seek
        // bar; a seek bar whose progress changes repeats the same update and write through its
        // callback.
        button.setOnClickListener {
            // 날짜와 구분을 한 줄에 보여줄지 여부 초기화
            PhRuntimeConfig.setBooleanPreference(button.context,
                PhPreference.LIST_STYLE_DATE_TYPE_SHOW_ONE_LINE,
                false)
            // Setting isChecked directly does not run the click listener, so the date and type
            // layout is rebuilt by hand below.
            a_view.findViewById<CheckedTextView>(R.id.ctv_list_style_date_type_one_line)
                .isChecked = false

            // 제목 글꼴 크기 초기화
            PhRuntimeConfig.setIntPreference(button.context,
                PhPreference.LIST_STYLE_FONT_TITLE_SIZE,
                PhListItemStyleUtils.FONT_SIZE_DEFAULT)

            val tvTitle = a_view.findViewById<TextView>(R.id.tv_day_list_item_title)
            PhListItemStyleUtils.updateTitleFontSize(
                tvTitle,
                PhListItemStyleUtils.FONT_SIZE_DEFAULT)
            a_view.findViewById<SeekBar>(R.id.seekbar_list_style_title_font_size)
                .progress = PhListItemStyleUtils.FONT_SIZE_DEFAULT

            // 날짜 구분 글꼴 크기 초기화
            PhRuntimeConfig.setIntPreference(button.context,
                PhPreference.LIST_STYLE_FONT_DATE_TYPE_SIZE,
                PhListItemStyleUtils.FONT_SIZE_DEFAULT)

            val tvDate = a_view.findViewById<TextView>(R.id.tv_day_list_item_date)
            val tvType = a_view.findViewById<TextView>(R.id.tv_day_list_item_type)
            PhListItemStyleUtils.updateDateTypeFontSize(
                tvDate,
                tvType,
                PhListItemStyleUtils.FONT_SIZE_DEFAULT)
            // Rebuilds the two-line layout directly, matching the else branch of bindDateType,
            // since the flag is now false.
            val format = DateTimeFormat.forPattern(button.context.getString(R.string.dday_list_format_date))
            val strDate = DateTime(ddayEntity.dateMillis).toString(format)
            val strType = button.context.getString(ddayEntity.type.typeResId)
            a_view.findViewById<TextView>(R.id.tv_day_list_item_date).text = strDate
            a_view.findViewById<TextView>(R.id.tv_day_list_item_type).text = strType
            // Restores the type view that one-line mode may have hidden.
            a_view.findViewById<TextView>(R.id.tv_day_list_item_type).visibility = View.VISIBLE
            a_view.findViewById<SeekBar>(R.id.seekbar_list_style_date_type_font_size)
                .progress = PhListItemStyleUtils.FONT_SIZE_DEFAULT

            // 카운트 글꼴 크기 초기화
            PhRuntimeConfig.setIntPreference(button.context,
                PhPreference.LIST_STYLE_FONT_COUNT_SIZE,
                PhListItemStyleUtils.FONT_SIZE_DEFAULT)

            val tvCount = a_view.findViewById<TextView>(R.id.tv_day_list_item_count)
            PhListItemStyleUtils.updateCountFontSize(
                tvCount,
                PhListItemStyleUtils.FONT_SIZE_DEFAULT)
            // Step 5 is also the value the count text was just set to, so the bar and preview
            // agree.
            a_view.findViewById<SeekBar>(R.id.seekbar_list_style_count_font_size)
                .progress = PhListItemStyleUtils.FONT_SIZE_DEFAULT
        }
    }
}
