/*
 * Forwards a tap on a font row to the adapter's listener, with the row's adapter position at the
 * time of the tap.
 */
package com.rennovan.dday.setting.font

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PhFontListItemHolder(a_itemView: View, a_listener: PhFontListRecyclerViewAdapter.OnItemClickListener)
    : RecyclerView.ViewHolder(a_itemView) {
    init {
        itemView.setOnClickListener { a_listener.onItemClick(adapterPosition) }
    }
}
