/*
 * Holds the icon, name, date and size views for one list row and forwards taps to the adapter's
 * listener.
 */
package com.rennovan.dday.filebrowser

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.R

class PhFilePickerHolder(a_itemView: View, a_listener: PhFolderPickerRecyclerViewAdapter.OnItemClickListener?) : RecyclerView.ViewHolder(a_itemView) {
    var ivIcon: ImageView = a_itemView.findViewById(R.id.file_list_iv_icon)
    val tvName: TextView = a_itemView.findViewById(R.id.file_list_tv_file_name)
    val tvDate: TextView = a_itemView.findViewById(R.id.file_list_tv_file_date)
    val tvSize: TextView = a_itemView.findViewById(R.id.file_list_tv_file_size)

    init {
        // If the listener is null, taps do nothing. getAdapterPosition returns
        // RecyclerView.NO_POSITION (-1) while the item is removed or a data change is pending
        // layout, and that value is passed on as it is.
        itemView.setOnClickListener { a_listener?.onItemClick(getAdapterPosition()) }
    }
}
