/*
 * Shows a list of drawable resource ids as icon rows and reports taps by position to one listener.
 * Each int in the list goes straight to setImageResource, so each must be a drawable resource id.
 */
package com.rennovan.dday.setting.font

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.rennovan.dday.R

class PhIconListRecyclerViewAdapter(private val itemList: List<Int>) : RecyclerView.Adapter<PhIconListRecyclerViewAdapter.IconListHolder>() {


    /**
     * Set through setOnItemClickListener before the list lays out; onCreateViewHolder reads it and
     * throws while it is unset.
     */
    private lateinit var listener: OnItemClickListener

    override fun onCreateViewHolder(a_parent: ViewGroup, a_viewType: Int): IconListHolder {
        val view = LayoutInflater.from(a_parent.context)
            .inflate(R.layout.content_icon_list_item, a_parent, false)

        return IconListHolder(
            view,
            listener
        )
    }

    override fun onBindViewHolder(a_holder: IconListHolder, a_position: Int) {
        val item = itemList[a_position]
        a_holder.itemView.findViewById<ImageView>(R.id.iv_icon_list_item_icon).setImageResource(item)
    }

    override fun getItemCount(): Int = itemList.size

    fun setOnItemClickListener(a_listener: OnItemClickListener) {
        listener = a_listener
    }

    interface OnItemClickListener {
        fun onItemClick(a_position: Int)
    }

    /**
     * The holder only attaches the tap handler; onBindViewHolder sets the icon.
     */
    class IconListHolder(a_itemView: View, a_listener: OnItemClickListener)
        : RecyclerView.ViewHolder(a_itemView) {
        init {
            itemView.setOnClickListener { a_listener.onItemClick(adapterPosition) }
        }
    }
}
