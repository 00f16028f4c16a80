/*
 * Holds one row of the backup list, with a title and a date view. A tap on the row opens a popup
 * menu anchored to the title, and the chosen menu item's id and the row's position go to the
 * adapter's listener.
 */
package com.rennovan.dday.setting.backup

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.rennovan.dday.R

class PhBackupItemHolder(a_itemView: View, a_listener: PhBackupRecyclerViewAdapter.OnItemClickListener)
    : RecyclerView.ViewHolder(a_itemView) {

    val tvTitle: TextView = a_itemView.findViewById(R.id.tv_backup_title)
    val tvDate: TextView = a_itemView.findViewById(R.id.tv_backup_date)

    init {
        itemView.setOnClickListener {
            val popup = PopupMenu(itemView.context, tvTitle)
            popup.inflate(R.menu.popup_backup_overflow)
            popup.setOnMenuItemClickListener { it ->
                a_listener.onItemClick(it.itemId, adapterPosition)
                true
            }
            popup.show()
        }
    }
}
