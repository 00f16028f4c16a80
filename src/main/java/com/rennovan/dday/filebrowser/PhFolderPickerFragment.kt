/*
 * Lets the user browse the folders of a local or Google-backed PhDrive and move a backup file into
 * the folder reached. onCreate picks the drive type from the fragment arguments. onViewCreated
 * builds the list adapter from drive.fileList, and each row tap goes through drive.onSelect.
 * onActivityCreated initializes the drive and then lists its first folder. The Done action hands
 * the host activity's backup path to drive.onMoveTo, returns the outcome and closes the activity.
 * Each listing is followed by notifyDataSetChanged, since the adapter is built from drive.fileList
 * only once.
 */
package com.rennovan.dday.filebrowser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.filebrowser.file.PhDrive
import com.rennovan.dday.filebrowser.file.PhDriveType

class PhFolderPickerFragment : Fragment() {

    companion object {
        val TAG = "PhFolderPickerFragment"
        @JvmStatic
        fun newInstance() = PhFolderPickerFragment()
    }

    private lateinit var drive: PhDrive
    private lateinit var recyclerAdapter: PhFolderPickerRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Only an explicit true under GOOGLE_PICKER selects GOOGLE; missing arguments give null,
        // which `== true` turns into false, and that means LOCAL.
        val driveType = when (arguments?.getBoolean(PhExtraId.GOOGLE_PICKER, false) == true) {
            true -> PhDriveType.GOOGLE
            else -> PhDriveType.LOCAL
        }

        drive = PhDrive(driveType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_folder_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built once from drive.fileList; listing callbacks below call
        // notifyDataSetChanged instead of handing it a new list.
        recyclerAdapter = PhFolderPickerRecyclerViewAdapter(drive.fileList)
        recyclerAdapter.setOnItemClickListener(object :
            PhFolderPickerRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The tapped position goes to drive.onSelect, which reports through this listener:
                // spinner on before the listing, then off after it, with rows and path label
                // refreshed.
                drive.onSelect(requireActivity(), position, object : PhDrive.OnFileListListener {
                    override fun onPreListExecute() {
                        // In this listener `view` is the onViewCreated parameter, which it
                        // captures, not the fragment's view property.
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.VISIBLE
                    }

                    override fun onPostListExecute() {
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.GONE
                        recyclerAdapter.notifyDataSetChanged()
                        view?.findViewById<TextView>(R.id.tv_file_list_path)?.apply {
                            text = drive.getCurAbsPah()
                            // Selecting the TextView is what lets a marquee run when the layout
                            // enables one.
                            isSelected = true
                        }
                    }

                    // Only listing progress matters while browsing, so file operation results are
                    // ignored.
                    override fun onFileExecuteResult(isSuccess: Boolean) {}
                })
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recycler_view_file_list).apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
            // A fresh LinearLayoutManager is vertical by default, so the dividers match the layout
            // manager set just above.
            addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager(activity).orientation))
        }

        // Shows the starting path before drive.init has run; a row tap is what later refreshes it.
        requireView().findViewById<TextView>(R.id.tv_file_list_path).text = drive.getCurAbsPah()
    }

    /**
     * Runs after onViewCreated, so the callbacks below find the view, while it lasts, and the
     * already assigned recyclerAdapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The first listing waits for initialization, because onUpdate is called only from
        // onInitComplete.
        drive.init(requireActivity(), object: PhDrive.OnInitListener {
            override fun onInitComplete() {
                // The picker may have been left while init ran; then there is nothing to list into.
                drive.onUpdate(activity ?: return, object : PhDrive.OnFileListListener {
                    override fun onPreListExecute() {
                        // Here `view` is the fragment's property, which is null once the view is
                        // destroyed, so a late callback skips the UI change.
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.VISIBLE
                    }

                    override fun onPostListExecute() {
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.GONE
                        // Unlike a row tap, this listing leaves the path label as set in
                        // onViewCreated.
                        recyclerAdapter.notifyDataSetChanged()
                    }
                    override fun onFileExecuteResult(isSuccess: Boolean) {}
                })
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_folder_picker_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                activity?.let { activity ->
                    requireView().findViewById<ProgressBar>(R.id.file_list_progress).visibility = View.VISIBLE
                    // This is the same extra whose presence made the host activity open this
                    // folder picker rather than the file picker.
                    val targetPath: String? = activity.intent.getStringExtra(PhExtraId.BACKUP_FILE)
                    drive.onMoveTo(activity, targetPath!!, object: PhDrive.OnFileTaskListener {
                        // Whatever the outcome, the activity returns RESULT_OK and carries
                        // isSuccess under BACKUP_RESULT_MOVE_TO, so callers must read that flag.
                        override fun onResult(isSuccess: Boolean) {
                            view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.GONE
                            activity.setResult(Activity.RESULT_OK, Intent().putExtra(PhExtraId.BACKUP_RESULT_MOVE_TO, isSuccess))
                            activity.finish()
                        }
                    })
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
