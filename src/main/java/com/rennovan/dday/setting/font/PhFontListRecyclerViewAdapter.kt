/*
 * Binds font entries to rows: an entry without a regular link shows its name as plain text, and
 * one with a link shows its preview image instead. A status icon shows a tick when the file is
 * saved and a get icon otherwise, tinted accent for the current font and gray for the rest. All
 * holders share the one listener set through setOnItemClickListener, which must be called before
 * the first row is created.
 */
package com.rennovan.dday.setting.font

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.rennovan.dday.R

class PhFontListRecyclerViewAdapter(private val itemList: List<PhFontListItem>) : RecyclerView.Adapter<PhFontListItemHolder>() {

    private lateinit var listener: OnItemClickListener

    override fun onCreateViewHolder(a_parent: ViewGroup, a_viewType: Int): PhFontListItemHolder {
        val view = LayoutInflater.from(a_parent.context)
            .inflate(R.layout.content_font_list_item, a_parent, false)

        return PhFontListItemHolder(view, listener)
    }

    override fun onBindViewHolder(a_holder: PhFontListItemHolder, a_position: Int) {
        val item = itemList[a_position]
        // Rows are recycled, so each branch sets the visibility of both views; otherwise a row
        // reused from the other kind would keep its old view showing.
        if (item.linkRegular.isEmpty()) {
            a_holder.itemView.findViewById<TextView>(R.id.tv_font_name).text = item.nameRegular
            a_holder.itemView.findViewById<TextView>(R.id.tv_font_name).setTypeface(null, Typeface.NORMAL)
            a_holder.itemView.findViewById<TextView>(R.id.tv_font_name).visibility = View.VISIBLE
            a_holder.itemView.findViewById<ImageView>(R.id.iv_font_image).visibility = View.GONE
        } else {
            a_holder.itemView.findViewById<ImageView>(R.id.iv_font_image).setImageResource(item.imageResId)
            a_holder.itemView.findViewById<ImageView>(R.id.iv_font_image).visibility = View.VISIBLE
            a_holder.itemView.findViewById<TextView>(R.id.tv_font_name).visibility = View.GONE
        }
        // The icon and its tint are both set on every bind for the same reason, so a reused row
        // drops the previous entry's state.
        if (item.isDownloaded) {
            a_holder.itemView.findViewById<ImageView>(R.id.iv_font_get).setImageResource(R.drawable.ico_done_black)
        } else {
            a_holder.itemView.findViewById<ImageView>(R.id.iv_font_get).setImageResource(R.drawable.ico_get)
        }
        if (item.isCurFont) {
            a_holder.itemView.findViewById<ImageView>(R.id.iv_font_get).setColorFilter(
                ContextCompat.getColor(a_holder.itemView.context, R.color.colorAccent))
        } else {
            a_holder.itemView.findViewById<ImageView>(R.id.iv_font_get).setColorFilter(
                ContextCompat.getColor(a_holder.itemView.context, R.color.gray))
        }
    }

    override fun getItemCount(): Int = itemList.size

    fun setOnItemClickListener(a_listener: OnItemClickListener) {
        listener = a_listener
    }

    interface OnItemClickListener {
        fun onItemClick(a_position: Int)
    }
}
