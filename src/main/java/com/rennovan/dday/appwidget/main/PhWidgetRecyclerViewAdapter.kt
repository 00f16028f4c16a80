/*
 * Lists d-day entries for choosing the one a home-screen widget shows, reusing the base list
 * adapter's binding. The item count follows the shared list, so entries added to it appear once
 * the owner notifies the adapter.
 */
package com.rennovan.dday.appwidget.main

import android.content.Context
import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.rennovan.dday.R
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.list.PhDdayItemHolder
import com.rennovan.dday.main.list.PhDdayRecyclerViewAdapter

class PhWidgetRecyclerViewAdapter(a_context: Context, a_dayEntityList: List<PhDdayEntity>):
    PhDdayRecyclerViewAdapter(a_context, a_dayEntityList) {
    override fun getItemCount(): Int {
        return dayEntityList.size
    }

    override fun onBindViewHolder(a_holder: RecyclerView.ViewHolder, a_position: Int) {
        super.onBindViewHolder(a_holder, a_position)
        val ddayItemHolder = (a_holder as PhDdayItemHolder)

        // INVISIBLE keeps the button in the row, and the widget list's click handler still reads
        // the cursor id from its tag.
        ddayItemHolder.itemView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow).visibility = View.INVISIBLE
    }
}
