/*
 * Shows d-day entries through the shared list adapter with each row's overflow button hidden. The
 * base adapter does all the binding; this subclass only reports the size of the list held by the
 * base adapter, then makes the overflow button invisible on every bound row.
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

class PhSearchRecyclerViewAdapter(a_context: Context, a_dayEntityList: List<PhDdayEntity>):
    PhDdayRecyclerViewAdapter(a_context, a_dayEntityList) {
    override fun getItemCount(): Int {
        return dayEntityList.size
    }

    override fun onBindViewHolder(a_holder: RecyclerView.ViewHolder, a_position: Int) {
        super.onBindViewHolder(a_holder, a_position)
        val ddayItemHolder = (a_holder as PhDdayItemHolder)

        ddayItemHolder.itemView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow).visibility = View.INVISIBLE
    }
}
