/*
 * Holds one list row and forwards clicks on the whole row to the optional listener. Its view type
 * is also the row's layout id.
 */
package com.rennovan.dday.main.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.R

class PhDdayItemHolder(
    itemView: View,
    listener: View.OnClickListener?
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            listener?.onClick(it)
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.content_dday_list_item
    }
}
