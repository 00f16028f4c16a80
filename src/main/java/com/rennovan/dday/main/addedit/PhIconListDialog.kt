/*
 * Shows the resources listed in R.array.icon_array as a five-column grid and returns the chosen
 * one's resource id to the listener given through setDialog. onCreateDialog reads the typed array
 * into itemList, recycles it, and wraps the list in PhIconListRecyclerViewAdapter. The adapter's
 * click callback maps a position back into itemList. The dialog has no buttons, so a pick
 * dismisses it directly.
 */
package com.rennovan.dday.main.addedit

import android.app.Dialog
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennovan.PhAssert
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.R
import com.rennovan.dday.setting.font.PhIconListRecyclerViewAdapter

class PhIconListDialog : PhBaseDialogFragment() {
    private lateinit var itemClickListener: PhIconListRecyclerViewAdapter.OnItemClickListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalArgumentException("activity is null")
        val itemList = arrayListOf<Int>()
        val icons = resources.obtainTypedArray(R.array.icon_array)
        val count = icons.length()
        if (count > 0) {
            for(i in 0 until count) {
                // An entry that is not a resource reference yields 0 and is still added, so
                // positions stay aligned with the array.
                val item = icons.getResourceId(i, 0)
                itemList.add(item)
            }
        }
        // Recycled only after all ids have been copied out; the TypedArray must not be read after
        // this.
        icons.recycle()
        val adapter = PhIconListRecyclerViewAdapter(itemList)
        adapter.setOnItemClickListener(object : PhIconListRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(a_position: Int) {
                // Forwards the resource id, not the position: position 2 sends itemList[2].
                itemClickListener.onItemClick(itemList[a_position])
                dialog?.dismiss()
            }
        })
        val customView = activity.layoutInflater.inflate(R.layout.dlg_icon_list, null)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.recycler_view_icon_list)
        recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(it.context, 5)
        }
        val builder = MaterialAlertDialogBuilder(activity)
        builder.apply {
            setTitle(R.string.msg_select_icon)
            setView(customView)
        }
        return builder.create()
    }

    override fun setDialog(a_type: PhDialogType, vararg a_args: Any?) {
        // Requires exactly one argument, the item click listener.
        PhAssert.assertTrue("Arguments 개수가 잘못됨", a_args.size == 1)
        PhAssert.assertTrue(
            "Arguments[0] 이 OnItemClickListener 가 아닌 argument"
            , a_args[0] is PhIconListRecyclerViewAdapter.OnItemClickListener
        )
        itemClickListener = a_args[0] as PhIconListRecyclerViewAdapter.OnItemClickListener
    }
}
