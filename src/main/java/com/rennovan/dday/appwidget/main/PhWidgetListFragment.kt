/*
 * Shows every stored d-day in a single-column list and, when one is tapped, binds it to the widget
 * id that the hosting activity was started with. The fragment's itemList is passed to the adapter
 * by reference. onActivityCreated observes the view model and refills that same list, which works
 * only because onViewCreated has already created the adapter. A tap sends ACTION_APPWIDGET_UPDATE
 * to the provider class named by the WIDGET_CLASS argument, then returns RESULT_OK with the widget
 * id and finishes the activity.
 */
package com.rennovan.dday.appwidget.main

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.rennovan.dday.PhDdayDefine.PhAction
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.appwidget.PhWidgetProvider2x1
import com.rennovan.dday.appwidget.PhWidgetProvider4x1
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.database.entity.PhDdayEntity

class PhWidgetListFragment: Fragment() {
    /**
     * Shared with the adapter by reference, so it must be cleared and refilled in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private val itemList: ArrayList<PhDdayEntity> by lazy { ArrayList() }
    private lateinit var recyclerViewAdapter: PhWidgetRecyclerViewAdapter
    private lateinit var ddayViewModel: PhDdayViewModel


    override fun onCreateView(a_inflater: LayoutInflater, a_container: ViewGroup?, a_savedInstanceState: Bundle?): View? {
        return a_inflater.inflate(R.layout.fragment_widget_list, null)
    }

    override fun onViewCreated(a_view: View, a_savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, a_savedInstanceState)

        var recyclerView: RecyclerView? = null

        activity?.let { activity ->
            recyclerViewAdapter = PhWidgetRecyclerViewAdapter(activity, itemList) //itemList는 참조변수를 전달하기 때문에 데이터 추가는 가능하지만 데이터 교체는 어려움..

            // Intent 로 appwidget id 해당 액티비티로 전달하는 방법도 있다고 함.
            val intentExtras: Bundle? = activity.intent.extras
            // Stays INVALID_APPWIDGET_ID when the activity intent has no extras or no widget id,
            // and that value is then what the broadcast and the result carry.
            var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
            intentExtras?.let {
                widgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            }

            recyclerViewAdapter.setItemClickListener { a_pView ->
                var providerClass: Class<*> = PhWidgetProvider2x1::class.java
                // The provider defaults to the 2x1 class. Only a WIDGET_CLASS argument equal to
                // WIDGET_CLASS_4x1 switches it, so a missing or unknown argument sends the update
                // to the 2x1 provider.
                arguments?.getString(PhExtraId.WIDGET_CLASS)?.let { strWidgetClassName->
                    if (PhAction.WIDGET_CLASS_4x1 == strWidgetClassName) providerClass = PhWidgetProvider4x1::class.java
                }

                // overflow 버튼의 tag 에 커서 ID 가 들어 있다.
                val cursorId = a_pView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow).tag as Int
                // Carries the widget id and the tapped d-day's cursor id to the chosen provider.
                val intent = Intent(activity, providerClass).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                    putExtra(PhExtraId.CURSOR_ID, cursorId)
                }

                // This is necessary so that the Manifest declared receiver gets the broadcast
                activity.sendBroadcast(intent)

                val resultValue = Intent().apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                }

                // Returning RESULT_OK with EXTRA_APPWIDGET_ID tells the widget host that
                // configuration finished, so the widget is kept.
                activity.setResult(Activity.RESULT_OK, resultValue)

                activity.finish()
            }

            recyclerView = view?.findViewById<RecyclerView>(R.id.widget_recycler_view).apply {
                this?.adapter = recyclerViewAdapter
                this?.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            }
        }


        // Throws when no RecyclerView was set up, which happens when the fragment had no activity
        // or no view.
        recyclerView?.let {

        } ?: throw IllegalArgumentException("activity is null")
    }
    override fun onActivityCreated(a_savedInstanceState: Bundle?) {
        super.onActivityCreated(a_savedInstanceState)

        // TODO - 위젯 업데이트 로직
        activity?.let { activity ->
            ddayViewModel = ViewModelProvider(activity).get(PhDdayViewModel::class.java)

            ddayViewModel.allDdays.observe(viewLifecycleOwner, { ddays ->
                // Update the cached copy of the ddays in the adapter.
                itemList.clear()
                itemList.addAll(ddays)
                recyclerViewAdapter.notifyDataSetChanged()


            })
        } ?: throw IllegalArgumentException("activity is null")
    }
}
