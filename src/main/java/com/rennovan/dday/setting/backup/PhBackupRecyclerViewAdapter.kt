/*
 * Binds a fixed list of backup items to rows, each showing an item's title and date, and hands one
 * shared click listener to every holder it creates.
 */
package com.rennovan.dday.setting.backup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennovan.dday.R

class PhBackupRecyclerViewAdapter(private val itemList: List<PhBackupItem>) : RecyclerView.Adapter<PhBackupItemHolder>() {

    /**
     * setOnItemClickListener must run before the RecyclerView creates its first holder, because
     * onCreateViewHolder reads this lateinit field and throws while it is unset.
     */
    private lateinit var listener: OnItemClickListener

    override fun onCreateViewHolder(a_parent: ViewGroup, a_viewType: Int): PhBackupItemHolder {
        val view = LayoutInflater.from(a_parent.context)
            .inflate(R.layout.content_backup_list_item, a_parent, false)

        return PhBackupItemHolder(view, listener)
    }

    override fun onBindViewHolder(a_holder: PhBackupItemHolder, a_position: Int) {
        val item = itemList[a_position]
        a_holder.tvTitle.text = item.title
        a_holder.tvDate.text = item.date
    }

    override fun getItemCount(): Int = itemList.size

    fun setOnItemClickListener(a_listener: OnItemClickListener) {
        listener = a_listener
    }

    interface OnItemClickListener {
        fun onItemClick(a_itemId: Int, a_position: Int)
    }
}
