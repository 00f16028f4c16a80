/*
 * Runs a title search from the toolbar's SearchView. Submitting a query calls updateList, which
 * asks the activity-scoped PhDdayViewModel for matching entities as LiveData. Each emission is
 * copied into itemList, the same list the adapter was built with, and the view then switches
 * between the list and the empty message. Text changes alone do nothing; only submission searches.
 * The view model is assigned in onActivityCreated, so a search works only after that. Tapping a
 * row opens PhDetailActivity with the id stored in the row's overflow-button tag.
 */
package com.rennovan.dday.main.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.appwidget.main.PhSearchRecyclerViewAdapter
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.detail.PhDetailActivity

class PhSearchFragment : Fragment() {
    /**
     * Built lazily on first use in onViewCreated and bound to this exact itemList instance.
     * Results reach the screen only through in-place edits to that list followed by
     * notifyDataSetChanged.
     */
    private val recyclerViewAdapter : PhSearchRecyclerViewAdapter by lazy { PhSearchRecyclerViewAdapter(requireActivity(), itemList) }

    private lateinit var ddayViewModel: PhDdayViewModel

    /**
     * Never reassigned; only cleared and refilled, so the adapter keeps seeing the same list.
     */
    private val itemList: ArrayList<PhDdayEntity> by lazy { ArrayList<PhDdayEntity>() }
    /**
     * Holds the last submitted query, which is passed straight to updateList.
     */
    private var strSearch = ""
    /** The latest query's results; an earlier query's are no longer observed. */
    private var searchResult: LiveData<List<PhDdayEntity>>? = null

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and no search field appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(a_inflater: LayoutInflater, a_container: ViewGroup?, a_savedInstanceState: Bundle?): View? {
        // Inflated without the container as parent, so the root's layout_ attributes are not
        // resolved against it.
        return a_inflater.inflate(R.layout.fragment_search, null)
    }

    override fun onViewCreated(a_view: View, a_savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, a_savedInstanceState)

        recyclerViewAdapter.setItemClickListener { itemView ->
            val intent = Intent(context, PhDetailActivity::class.java)
            // The tag must hold an Int, or this cast throws ClassCastException. The adapter has to
            // store the entity id there.
            val id = itemView.findViewById<ImageButton>(R.id.ib_day_list_item_overflow).tag as Int
            intent.putExtra(PhExtraId.CURSOR_ID, id)
            startActivity(intent)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_search).apply {
            adapter = recyclerViewAdapter
            layoutManager = LinearLayoutManager(this.context)
            // Starting state: the list is hidden and the empty message is shown until a query
            // returns results.
            visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_search_empty).apply {
            visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(a_savedInstanceState: Bundle?) {
        super.onActivityCreated(a_savedInstanceState)
        // Scoped to the activity, so this instance is shared with the host activity and its other
        // fragments.
        ddayViewModel = ViewModelProvider(requireActivity()).get(PhDdayViewModel::class.java)
    }

    override fun onCreateOptionsMenu(a_menu: Menu, a_inflater: MenuInflater) {
        super.onCreateOptionsMenu(a_menu, a_inflater)

        a_inflater.inflate(R.menu.toolbar_search, a_menu)

        val searchItem = a_menu.findItem(R.id.action_search)
        if(searchItem != null) {
            val searchView = searchItem.actionView as SearchView
            // 초기 포커스 설정
            searchView.setIconifiedByDefault(false)

            // 검색 종료시
            searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
                // 검색 내용을 제출할 때 사용
                override fun onQueryTextSubmit(a_search: String): Boolean {
                    strSearch = a_search
                    updateList(strSearch)
                    // Returning false lets SearchView also perform its default submit action.
                    return false
                }

                // 검색 내용이 변경될 때마다 사용
                override fun onQueryTextChange(a_search: String): Boolean {
                    // No live filtering; typing without submitting leaves the results unchanged.
                    return false
                }
            })
        }
    }

    // 검색 동작
    private fun updateList(queryText: String) {
        // Clears the old results right away; the adapter is notified only when the new LiveData
        // emits.
        itemList.clear()
        // Detaches the previous query's LiveData, so it cannot later overwrite itemList with stale
        // matches.
        searchResult?.removeObservers(viewLifecycleOwner)
        searchResult = ddayViewModel.getDdayByTitle(queryText)
        // Tied to the view lifecycle, so it stops when the view is destroyed. The callback runs
        // again on every emission, not just the first.
        searchResult?.observe(viewLifecycleOwner) { list ->
            itemList.clear()
            itemList.addAll(list)
            recyclerViewAdapter.notifyDataSetChanged()
            // For example, three matching entities show the list and hide the message, while zero
            // matches do the reverse.
            if(itemList.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view_search).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_search_empty).visibility = View.GONE
            }
            else {
                requireView().findViewById<RecyclerView>(R.id.recycler_view_search).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_search_empty).visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * The same tag the activity passes to replace.
         */
        const val TAG = "PhSearchFragment"

        @JvmStatic
        fun newInstance(): PhSearchFragment {
            return PhSearchFragment()
        }
    }
}
