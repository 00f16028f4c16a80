/*
 * Shows the stored day entries in a one-column list that follows the view model's LiveData and is
 * sorted locally by a sort type kept in preferences. Each emission is copied into itemList, sorted
 * by the stored type and redrawn. The toolbar sort items change that stored type, re-sort the same
 * list and invalidate the menu so the active sort is marked in red with an arrow. Each row's
 * overflow popup offers edit, which sends widget update broadcasts when the edit returns
 * RESULT_OK, and delete, which clears files, notifications, alarms and widget links before
 * removing the row.
 */
package com.rennovan.dday.main.list

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.baseframe.manager.dialog.PhDialog
import com.rennovan.baseframe.utils.PhFileUtils
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.PhDdayDefine.PhSortType
import com.rennovan.dday.R
import com.rennovan.dday.appwidget.PhWidgetManager
import com.rennovan.dday.appwidget.PhWidgetProvider2x1
import com.rennovan.dday.appwidget.PhWidgetProvider4x1
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.databinding.FragmentMainBinding
import com.rennovan.dday.dialog.PhDayDialogType
import com.rennovan.dday.main.addedit.PhAddEditActivity
import com.rennovan.dday.main.detail.PhDetailActivity
import com.rennovan.dday.main.search.PhSearchActivity
import com.rennovan.dday.notification.PhNotificationReceiver
import com.rennovan.dday.setting.PhSettingActivity
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class PhDdayListFragment : Fragment() {
    companion object {
        const val TAG = "PhListFragment"
        /**
         * A staggered grid with a span count of 1 lays rows out as a single vertical column.
         */
        const val GRID_SPAN_COUNT = 1

        @JvmStatic
        fun newInstance() = PhDdayListFragment()
    }

    /**
     * Assigned in onViewCreated, so onDeleteDday and the observers can only use it once the view
     * exists.
     */
    private lateinit var ddayViewModel: PhDdayViewModel
    /**
     * The adapter is built on this same list instance, so the observer and onSort change it in
     * place with clear, addAll and sort; assigning a new list would leave the adapter showing the
     * old one.
     */
    private val itemList: ArrayList<PhDdayEntity> by lazy { arrayListOf() }
    private val recyclerViewAdapter: PhDdayRecyclerViewAdapter by lazy {
        // requireActivity throws if the fragment is not attached, so the first access must come
        // after attachment; onViewCreated is the first place that touches it.
        PhDdayRecyclerViewAdapter(requireActivity(), itemList)
    }

    /**
     * Launchers are registered as field initializers because registration must happen before the
     * fragment reaches STARTED. This one redraws rows whenever settings return, as the list item
     * style is saved there without setting a result.
     */
    private val settingActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            recyclerViewAdapter.notifyDataSetChanged()
        }

    private val editDdayResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled edit returns another result code and sends no broadcasts.
            if (it.resultCode == Activity.RESULT_OK) {
                // Asks the system for the ids of every placed 2x1 widget and sends them to that
                // provider with ACTION_APPWIDGET_UPDATE, so those widgets can redraw the edited
                // entry.
                val intent2x1 = Intent(requireActivity(), PhWidgetProvider2x1::class.java).apply {
                    putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        AppWidgetManager.getInstance(requireActivity()).getAppWidgetIds(
                            ComponentName(requireActivity(), PhWidgetProvider2x1::class.java)
                        )
                    )
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                }
                requireActivity().sendBroadcast(intent2x1)

                // The 4x1 widgets need their own broadcast because the ids are looked up per
                // provider component.
                val intent4x1 = Intent(requireActivity(), PhWidgetProvider4x1::class.java).apply {
                    putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        AppWidgetManager.getInstance(requireActivity()).getAppWidgetIds(
                            ComponentName(requireActivity(), PhWidgetProvider4x1::class.java)
                        )
                    )
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                }
                requireActivity().sendBroadcast(intent4x1)
            }
        }

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading viewBinding outside
     * that window throws a NullPointerException.
     */
    private var _viewBinding: FragmentMainBinding? = null
    private val viewBinding
        get() = _viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentMainBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here stops the fragment from keeping the destroyed view tree alive
        // while it sits on the back stack.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The overflow listener gets the tapped button itself, whose tag carries the entry id used
        // by edit and delete.
        recyclerViewAdapter.setOverflowListener { v -> onClickOverflow(v) }
        // The detail screen gets its id from the Int tag on the overflow button. Any other tag type
        // throws ClassCastException.
        recyclerViewAdapter.setItemClickListener { v ->
            val intent = Intent(context, PhDetailActivity::class.java)
            intent.putExtra(
                PhExtraId.CURSOR_ID,
                v.findViewById<View>(R.id.ib_day_list_item_overflow).tag as Int
            )
            startActivity(intent)
        }

        viewBinding.recyclerView.run {
            adapter = recyclerViewAdapter
            layoutManager = StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        }

        viewBinding.fabAdd.setOnClickListener { onAddDday() }

        (requireActivity().findViewById(R.id.tv_today) as TextView).text =
            DateTime().toString(DateTimeFormat.forPattern(getString(R.string.dday_list_format_today)))

        // Scoped to the activity, so the same view model instance is shared by everything in that
        // activity.
        ddayViewModel = ViewModelProvider(requireActivity()).get(PhDdayViewModel::class.java)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and registered
        // again when the view is recreated.
        ddayViewModel.allDdays.observe(viewLifecycleOwner, Observer { items ->
            itemList.clear()
            itemList.addAll(items)

            // 0: creation, 1: title asc, 2: title desc, 3: date asc, 4: date desc
            when (PhRuntimeConfig.getIntPreference(
                context,
                PhPreference.LIST_SORT,
                PhSortType.NONE
            )) {
                // compareValues treats null as smaller than any value, so untitled entries come
                // first in ascending order. Example: titles "b", "a" become "a", "b". NONE and
                // unknown values keep the order the LiveData delivered.
                PhSortType.SORT_BY_TITLE_ASCENDING -> if (itemList.size > 1) itemList.sortWith(Comparator { o1, o2 -> compareValues(o1.strTitle, o2.strTitle) })
                PhSortType.SORT_BY_TITLE_DESCENDING -> if (itemList.size > 1) itemList.sortWith(Comparator { o1, o2 -> compareValues(o2.strTitle, o1.strTitle) })
                PhSortType.SORT_BY_DATE_ASCENDING -> if (itemList.size > 1) itemList.sortWith(Comparator { o1, o2 -> compareValues(o1.dateMillis, o2.dateMillis) })
                PhSortType.SORT_BY_DATE_DESCENDING -> if (itemList.size > 1) itemList.sortWith(Comparator { o1, o2 -> compareValues(o2.dateMillis, o1.dateMillis) })
            }

            recyclerViewAdapter.notifyDataSetChanged()

            // Checks the emitted list, which holds the same entries as itemList after the copy.
            if (items.isEmpty()) {
                viewBinding.tvBlank.visibility = View.VISIBLE
            } else {
                viewBinding.tvBlank.visibility = View.GONE
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_dday_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        var appendStr = ""
        // Maps the stored sort type to the matching menu item and an arrow suffix. Example:
        // SORT_BY_DATE_DESCENDING picks the date item with "(↓)". Unknown values give null and
        // leave every title plain.
        val sortItem = when (PhRuntimeConfig.getIntPreference(
            context,
            PhPreference.LIST_SORT,
            PhSortType.NONE
        )) {
            PhSortType.NONE -> {
                appendStr = ""
                menu.findItem(R.id.action_sort_by_creation)
            }
            PhSortType.SORT_BY_TITLE_ASCENDING -> {
                appendStr = "(\u2191)"
                menu.findItem(R.id.action_sort_by_title)
            }
            PhSortType.SORT_BY_TITLE_DESCENDING -> {
                appendStr = "(\u2193)"
                menu.findItem(R.id.action_sort_by_title)
            }
            PhSortType.SORT_BY_DATE_ASCENDING -> {
                appendStr = "(\u2191)"
                menu.findItem(R.id.action_sort_by_date)
            }
            PhSortType.SORT_BY_DATE_DESCENDING -> {
                appendStr = "(\u2193)"
                menu.findItem(R.id.action_sort_by_date)
            }
            else -> {
                appendStr = ""
                null
            }
        }

        // set title color
        if (sortItem != null) {
            // The span covers the whole string, so the item title and its arrow both turn red.
            val s = SpannableString("${sortItem.title} $appendStr")
            s.setSpan(ForegroundColorSpan(Color.RED), 0, s.length, 0)
            sortItem.title = s
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> onStartSearch()
            // After sorting, the menu is invalidated so the red marker and arrow move to the newly
            // chosen sort.
            R.id.action_sort_by_creation, R.id.action_sort_by_title, R.id.action_sort_by_date -> {
                onSort(item.itemId)
                requireActivity().invalidateOptionsMenu()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Launching settings through settingActivityResult makes its callback redraw the rows when the
     * settings screen closes.
     */
    fun onStartSettingActivity() {
        settingActivityResult.launch(Intent(requireContext(), PhSettingActivity::class.java))
    }

    private fun onClickOverflow(view: View) {
        // set overflow button selected
        view.isSelected = true

        // The theme wrapper applies the PopupMenu style to the popup.
        val wrapper = ContextThemeWrapper(context, R.style.PopupMenu)
        val popupMenu = PopupMenu(wrapper, view).apply {
            inflate(R.menu.popup_dday_overflow)
            setOnDismissListener {
                // set overflow button non-selected
                view.isSelected = false
            }
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_dday_edit -> onEditDday(view)
                    R.id.action_dday_delete -> onDeleteDday(view)
                }

                // Every click is reported as handled, including ids that match neither branch.
                true
            }
        }

        popupMenu.show()
    }

    private fun onAddDday() {
        // Adding uses a plain start with no result callback, so no widget broadcast follows; a new
        // row appears through the LiveData observer.
        startActivity(Intent(requireContext(), PhAddEditActivity::class.java))
    }

    private fun onEditDday(view: View) {
        val intent = Intent(requireContext(), PhAddEditActivity::class.java)
        // Edit reads the id from the overflow view's own Int tag, as the row tap does.
        intent.putExtra(PhExtraId.CURSOR_ID, view.tag as Int)
        // Launching through editDdayResult is what triggers the widget broadcasts when the edit
        // returns RESULT_OK.
        editDdayResult.launch(intent)
    }

    private fun onDeleteDday(view: View) {
        // Runs when a dialog button is pressed; only the positive button deletes anything.
        val listener = DialogInterface.OnClickListener { _, which ->
            val cursorId = view.tag as Int
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // getDdayById returns LiveData, so the cleanup runs inside its observer once the
                // row has loaded; a null value does nothing.
                val dday = ddayViewModel.getDdayById(cursorId)
                dday.observe(viewLifecycleOwner, Observer {
                    // The observer is removed after deleteById, so a row restored later under the
                    // same id is not deleted again.
                    if (it != null) {
                        it.strImagePath?.let {
                            // deleteFile only takes a bare file name in the app's private files
                            // directory, so the name is cut out of the stored path first.
                            requireActivity().deleteFile(PhFileUtils.getFileName(it))
                        }

                        it.strBgImagePath?.let {
                            requireActivity().deleteFile(PhFileUtils.getFileName(it))
                        }

                        // A value of 1 means a notification may be showing, so it and its daily
                        // refresh are cleared before the alarms are cancelled.
                        if (it.showNotification == 1) {
                            PhNotificationReceiver.clear(requireActivity(), cursorId)
                        }

                        // The stored alarm array tells the receiver which alarms to cancel for
                        // this id.
                        PhNotificationReceiver.unregisterAlarm(
                            requireActivity(),
                            cursorId,
                            it.alarmArray
                        )

                        // The row is deleted only after its images, notification and alarms are
                        // cleared, since those steps read fields of the loaded row.
                        ddayViewModel.deleteById(cursorId)
                        dday.removeObservers(viewLifecycleOwner)
                    }
                })

                // Runs right after the observer is registered, without waiting for the row to
                // load, so the widget link is removed even when the row lookup yields null.
                PhWidgetManager.INSTANCE.deleteWidgetIdByCursor(activity, cursorId)
            }
        }

        // Shows the delete confirmation; nothing changes until the listener above gets the
        // positive button.
        PhDialog.show(fragmentManager, PhDayDialogType.DELETE_DDAY, listener)
    }

    private fun onStartSearch() {
        startActivity(Intent(requireActivity(), PhSearchActivity::class.java))
    }

    /**
     * The previous type decides the toggle. Example: from NONE, a title tap stores ascending; a
     * second tap stores descending; a third tap falls to the else branch and stores ascending
     * again. Switching from date to title always starts ascending.
     */
    private fun onSort(sortType: Int) {
        val prevSortType: Int = PhRuntimeConfig.getIntPreference(
            context,
            PhPreference.LIST_SORT,
            PhSortType.NONE
        )
        when (sortType) {
            R.id.action_sort_by_creation -> {
                PhRuntimeConfig.setIntPreference(
                    context,
                    PhPreference.LIST_SORT,
                    PhSortType.NONE
                )

                // sort asc
                if (itemList.size > 1) {
                    // Creation order here is ascending id.
                    itemList.sortBy { it.id }
                }
            }
            R.id.action_sort_by_title -> {
                when (prevSortType) {
                    PhSortType.SORT_BY_TITLE_ASCENDING -> {
                        PhRuntimeConfig.setIntPreference(
                            context,
                            PhPreference.LIST_SORT,
                            PhSortType.SORT_BY_TITLE_DESCENDING
                        )

                        if (itemList.size > 1) {
                            // Gives the same order that the observer's descending comparator
                            // would, so a later LiveData emission keeps this arrangement.
                            itemList.sortByDescending { it.strTitle }
                        }
                    }
                    else -> {
                        PhRuntimeConfig.setIntPreference(
                            context,
                            PhPreference.LIST_SORT,
                            PhSortType.SORT_BY_TITLE_ASCENDING
                        )

                        if (itemList.size > 1) {
                            itemList.sortBy { it.strTitle }
                        }
                    }
                }
            }
            R.id.action_sort_by_date -> {
                when (prevSortType) {
                    PhSortType.SORT_BY_DATE_ASCENDING -> {
                        PhRuntimeConfig.setIntPreference(
                            context,
                            PhPreference.LIST_SORT,
                            PhSortType.SORT_BY_DATE_DESCENDING
                        )

                        if (itemList.size > 1) {
                            itemList.sortByDescending { it.dateMillis }
                        }
                    }
                    else -> {
                        PhRuntimeConfig.setIntPreference(
                            context,
                            PhPreference.LIST_SORT,
                            PhSortType.SORT_BY_DATE_ASCENDING
                        )

                        if (itemList.size > 1) {
                            // Stores the type before sorting, so the next emission from the
                            // observer sorts by date ascending too.
                            itemList.sortBy { it.dateMillis }
                        }
                    }
                }
            }
        }

        // Redraws after every sort branch, since the list was reordered in place.
        recyclerViewAdapter.notifyDataSetChanged()
    }
}
