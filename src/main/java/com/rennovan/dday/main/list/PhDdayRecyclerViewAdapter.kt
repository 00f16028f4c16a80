/*
 * Binds a list of d-day entities to RecyclerView rows and adds one footer row after them. View
 * types are layout resource ids, so onCreateViewHolder inflates the type directly and picks the
 * matching holder. Each item bind runs six steps: overflow button, title, date and type, count,
 * icon and background. A non-null background image path switches the text colors to fixed resource
 * colors and starts an asynchronous image load that later changes the row's height. Click
 * listeners are stored here and handed to holders when they are created, or to buttons when rows
 * are bound.
 */
package com.rennovan.dday.main.list

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.main.image.PhImageActivity
import com.rennovan.dday.setting.PhListItemStyleUtils
import com.rennovan.dday.utils.PhLunarUtils
import com.rennovan.dday.widget.PhRoundImageView
import java.text.SimpleDateFormat
import org.apache.commons.lang3.StringUtils

/**
 * The list is kept by reference and read on every count and bind, so later changes to it appear
 * only after the adapter is notified.
 */
open class PhDdayRecyclerViewAdapter(
    private val context: Context,
    protected val dayEntityList: List<PhDdayEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item listener is captured when a holder is created. The overflow listener is attached on
     * every bind. Set both before the list is shown.
     */
    private var itemClickListener: View.OnClickListener? = null
    private var overflowClickListener: View.OnClickListener? = null

    /**
     * The pattern comes from a string resource. One instance is shared by every bind and uses the
     * default locale.
     */
    private val dateFormat = SimpleDateFormat(context.getString(R.string.dday_list_format_date))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id (see getItemViewType), so it is inflated as is.
        val viewGroup = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // Any unknown type falls back to an item holder.
        return when (viewType) {
            PhDdayFooterHolder.VIEW_TYPE -> PhDdayFooterHolder(viewGroup)
            PhDdayItemHolder.VIEW_TYPE -> PhDdayItemHolder(viewGroup, itemClickListener)
            else -> PhDdayItemHolder(viewGroup, itemClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhDdayFooterHolder) return

        // Only footer and item holders are ever created, so every non-footer holder can be cast
        // here.
        val viewHolder = holder as PhDdayItemHolder
        val ddayEntity = dayEntityList[position]

        // The overflow bind must come first: it stores the entity id in the button tag, and
        // bindBackground's async callback checks that tag.
        bindOverflow(viewHolder.itemView, ddayEntity)
        bindTitle(viewHolder.itemView, ddayEntity)
        bindDateType(viewHolder.itemView, ddayEntity)
        bindDayCount(viewHolder.itemView, ddayEntity)
        bindIcon(viewHolder.itemView, ddayEntity)
        bindBackground(viewHolder.itemView, ddayEntity)
    }

    /**
     * One extra row for the footer. A list of 3 gives 4 rows, with positions 0 to 2 as items and 3
     * as the footer, and an empty list still shows the footer.
     */
    override fun getItemCount() = dayEntityList.size + 1

    /**
     * Only the position just past the last entity gets the footer layout. For example, with size
     * 3, position 3 is the footer.
     */
    override fun getItemViewType(position: Int) =
        if (position == dayEntityList.size) R.layout.content_dday_list_footer
        else R.layout.content_dday_list_item

    private fun bindOverflow(itemView: View, ddayEntity: PhDdayEntity) {
        val overflow = itemView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow)
        // The tag tells the overflow listener which entity was tapped. It also records which
        // entity the row currently shows.
        overflow.tag = ddayEntity.id
        overflow.setOnClickListener(overflowClickListener)
    }

    private fun bindTitle(itemView: View, ddayEntity: PhDdayEntity) {
        val titleView = itemView.findViewById<TextView>(R.id.tv_day_list_item_title)
        titleView.text = ddayEntity.strTitle
        titleView.isSelected = true

        // Rows with a background image use a fixed title color over the picture. Other rows use
        // the entity's own color.
        if (ddayEntity.strBgImagePath == null) {
            titleView.setTextColor(ddayEntity.titleColor)
        } else {
            titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.dday_list_item_title_bg))
        }

        // The font size is read from preferences on each bind, with a default when it is unset.
        PhListItemStyleUtils.updateTitleFontSize(titleView,
            PhRuntimeConfig.getIntPreference(titleView.context, PhPreference.LIST_STYLE_FONT_TITLE_SIZE, PhListItemStyleUtils.FONT_SIZE_DEFAULT))
    }

    private fun bindDateType(itemView: View, ddayEntity: PhDdayEntity) {
        val ddayDate =
            when(ddayEntity.type) {
                // Lunar entries show the lunar form of the stored date. Other types format the
                // millis with the resource pattern.
                PhDayType.LUNAR -> PhLunarUtils.Solar2LunarFormattedText(context.resources, ddayEntity.dateMillis)
                else -> dateFormat.format(ddayEntity.dateMillis)
            }

        val strDdayType = context.getString(ddayEntity.type.typeResId)

        // With the one-line preference, the type view is hidden and the date view shows "date |
        // type". The else branch restores visibility, because rows are reused.
        if (PhRuntimeConfig.getBooleanPreference(context, PhPreference.LIST_STYLE_DATE_TYPE_SHOW_ONE_LINE, false)) {
            itemView.findViewById<TextView>(R.id.tv_day_list_item_type).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_day_list_item_date).text = "$ddayDate | $strDdayType"
        } else {
            itemView.findViewById<TextView>(R.id.tv_day_list_item_type).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_day_list_item_type).text = strDdayType
            itemView.findViewById<TextView>(R.id.tv_day_list_item_date).text = ddayDate
        }

        // This uses the same rule as the title: a background image means a fixed color, otherwise
        // the entity's date color.
        if (ddayEntity.strBgImagePath == null) {
            itemView.findViewById<TextView>(R.id.tv_day_list_item_type).setTextColor(ddayEntity.dateColor)
            itemView.findViewById<TextView>(R.id.tv_day_list_item_date).setTextColor(ddayEntity.dateColor)
        } else {
            itemView.findViewById<TextView>(R.id.tv_day_list_item_type).setTextColor(ContextCompat.getColor(context, R.color.dday_list_item_date_type_bg))
            itemView.findViewById<TextView>(R.id.tv_day_list_item_date).setTextColor(ContextCompat.getColor(context, R.color.dday_list_item_date_type_bg))
        }

        PhListItemStyleUtils.updateDateTypeFontSize(
            itemView.findViewById(R.id.tv_day_list_item_date),
            itemView.findViewById(R.id.tv_day_list_item_type),
            PhRuntimeConfig.getIntPreference(context, PhPreference.LIST_STYLE_FONT_DATE_TYPE_SIZE, PhListItemStyleUtils.FONT_SIZE_DEFAULT))
    }

    private fun bindDayCount(itemView: View, ddayEntity: PhDdayEntity) {
        val textView = itemView.findViewById<TextView>(R.id.tv_day_list_item_count)

        // The count text comes from a type-specific extension built from the entity's type and
        // date.
        val extension = PhDayType.getExtension(ddayEntity.type, ddayEntity.dateMillis)
        textView.text = extension.getCountText(textView.context.resources)

        if (ddayEntity.strBgImagePath == null) {
            textView.setTextColor(ddayEntity.countColor)
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.dday_list_item_count_bg))
        }

        PhListItemStyleUtils.updateCountFontSize(
            textView,
            PhRuntimeConfig.getIntPreference(textView.context, PhPreference.LIST_STYLE_FONT_COUNT_SIZE, PhListItemStyleUtils.FONT_SIZE_DEFAULT))
    }

    private fun bindIcon(itemView: View, ddayEntity: PhDdayEntity) {
        val icon = itemView.findViewById<PhRoundImageView>(R.id.iv_day_list_item_icon)

        // Paths starting with the marker text are treated as bundled icons. StringUtils.startsWith
        // returns false for a null path.
        val isResourcePath = StringUtils.startsWith(ddayEntity.strImagePath, PhDdayDefine.ICON_START_TEXT)

        // Bundled icons and empty paths get the small size and no click. Any other path gets the
        // larger photo size and opens in the image viewer when tapped.
        if (isResourcePath || StringUtils.isEmpty(ddayEntity.strImagePath)) {
            val iconSize = itemView.resources.getDimension(R.dimen.day_list_item_icon_size).toInt()
            icon.layoutParams.width = iconSize
            icon.layoutParams.height = iconSize
            icon.setOnClickListener(null)
        } else {
            val photoSize = itemView.resources.getDimension(R.dimen.day_list_item_icon_photo_size).toInt()
            icon.layoutParams.width = photoSize
            icon.layoutParams.height = photoSize
            icon.setOnClickListener {
                // The cast requires the row's context to be an AppCompatActivity. The viewer
                // starts only if a fragment sits in content_main.
                val parent = icon.context as AppCompatActivity
                val fragment = parent.supportFragmentManager.findFragmentById(R.id.content_main)
                fragment?.let {
                    val intent = Intent(icon.context, PhImageActivity::class.java)
                    intent.putExtra(PhExtraId.IMAGE_PATH, ddayEntity.strImagePath)
                    it.startActivity(intent)
                }
            }
        }

        // Only bundled icons are drawn square. Photos, null paths and empty paths are drawn round.
        icon.setRound(!isResourcePath)

        // A null path loads the default calendar drawable. A non-null path, even an empty one, is
        // passed to Glide with center cropping.
        ddayEntity.strImagePath?.let {
            Glide.with(itemView.context).load(it).centerCrop().into(icon)
        } ?: Glide.with(itemView.context).load(R.drawable.ico_emoji_calendar).into(icon)
    }

    private fun bindBackground(itemView: View, ddayEntity: PhDdayEntity) {

        val strBackgroundImagePath = ddayEntity.strBgImagePath

        // A reused row may still show an earlier background, so the bitmap, height and overflow
        // icon are reset.
        if (strBackgroundImagePath == null) {
            itemView.findViewById<AppCompatImageView>(R.id.iv_day_list_bg).setImageBitmap(null)
            itemView.findViewById<FrameLayout>(R.id.fl_day_list_root).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow).setImageResource(R.drawable.ico_more_selector)
        } else {
            // The load is asynchronous. The row keeps its current height and icon until the bitmap
            // arrives, then takes the background height and the white overflow icon, unless the
            // row has been bound to another entity meanwhile (its overflow tag holds the id).
            Glide.with(itemView.context)
                .asBitmap()
                .load(strBackgroundImagePath)
                .dontAnimate()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (itemView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow).tag != ddayEntity.id) return
                        itemView.findViewById<AppCompatImageView>(R.id.iv_day_list_bg).setImageBitmap(resource)
                        itemView.findViewById<FrameLayout>(R.id.fl_day_list_root).layoutParams.height = itemView.resources.getDimension(R.dimen.day_list_item_bg_height).toInt()
                        itemView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow).setImageResource(R.drawable.ico_more_white)
                    }
                })
        }
    }

    /**
     * This affects only holders created after the call, because each holder copies the listener at
     * creation.
     */
    fun setItemClickListener(listener: View.OnClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * This affects only rows bound after the call.
     */
    fun setOverflowListener(listener: View.OnClickListener?) {
        this.overflowClickListener = listener
    }
}
