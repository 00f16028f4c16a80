/*
 * Lists backup database files from a local or Google drive and returns the chosen file's result to
 * the host activity. onCreate picks the drive type, onViewCreated binds the list to
 * drive.fileList, and onActivityCreated initialises the drive, then filters to database files and
 * fills the list. A tap goes to drive.onSelect: that either refreshes the list, for example when
 * entering a folder, or reports a file result, which ends the activity with RESULT_OK. The adapter
 * is never given a new list, only notified.
 */
package com.rennovan.dday.filebrowser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.filebrowser.file.PhDrive
import com.rennovan.dday.filebrowser.file.PhDriveType
import com.rennovan.dday.filebrowser.file.PhFileFilter

class PhFilePickerFragment : Fragment() {

    companion object {
        val TAG = "PhFilePickerFragment"

        @JvmStatic
        fun newInstance(): PhFilePickerFragment {
            return PhFilePickerFragment()
        }
    }

    private lateinit var drive: PhDrive
    lateinit var recyclerAdapter: PhFolderPickerRecyclerViewAdapter

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)

        // A missing bundle or key means LOCAL. newInstance sets no arguments, so a fragment
        // created through it always uses the local drive.
        val isUseGoogleDrive = arguments?.getBoolean(PhExtraId.GOOGLE_PICKER, false) == true
        val type = if (isUseGoogleDrive) {
            PhDriveType.GOOGLE
        } else {
            PhDriveType.LOCAL
        }
        drive = PhDrive(type)
    }

    override fun onCreateView(a_inflater: LayoutInflater, a_container: ViewGroup?, a_savedInstanceState: Bundle?): View? {
        return a_inflater.inflate(R.layout.fragment_file_picker, a_container, false)
    }

    override fun onViewCreated(a_view: View, a_savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, a_savedInstanceState)

        // The adapter is built before drive.init finishes, so at first it shows whatever fileList
        // already holds.
        recyclerAdapter = PhFolderPickerRecyclerViewAdapter(drive.fileList)
        recyclerAdapter.setOnItemClickListener(object: PhFolderPickerRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(a_position: Int) {
                // The `!!` throws if a row is tapped after the fragment has detached.
                drive.onSelect(activity!!, a_position, object: PhDrive.OnFileListListener {
                    override fun onPreListExecute() {
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.VISIBLE
                    }

                    override fun onPostListExecute() {
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.GONE
                        recyclerAdapter.notifyDataSetChanged()
                    }

                    // RESULT_OK is sent even when a_result is false; the caller must read the
                    // BACKUP_RESULT_IMPORT boolean to tell success from failure.
                    override fun onFileExecuteResult(a_result: Boolean) {
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.GONE

                        activity?.setResult(Activity.RESULT_OK, Intent().putExtra(PhExtraId.BACKUP_RESULT_IMPORT, a_result))
                        activity?.finish()
                    }
                })
            }
        })
        // The cast throws if the view or the RecyclerView id is missing, rather than returning
        // null.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView_file_list) as RecyclerView
        recyclerView.adapter = recyclerAdapter

        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context)

        // This second manager is never attached; it only supplies the vertical orientation for the
        // divider.
        val layoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration = DividerItemDecoration(activity, layoutManager.orientation)
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * This runs after onViewCreated, so recyclerAdapter is initialised before init can complete
     * and call notifyDataSetChanged.
     */
    override fun onActivityCreated(a_savedInstanceState: Bundle?) {
        super.onActivityCreated(a_savedInstanceState)

        val listener = object: PhDrive.OnInitListener {
            override fun onInitComplete() {
                // The filter is set before the first listing so that only database files appear.
                drive.setFileFilter(PhFileFilter.DB_ONLY)
                // The picker may have been left while init ran; then there is nothing to list into.
                drive.onUpdate(activity ?: return, object: PhDrive.OnFileListListener {
                    override fun onPreListExecute() {
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.VISIBLE
                    }

                    override fun onPostListExecute() {
                        view?.findViewById<ProgressBar>(R.id.file_list_progress)?.visibility = View.GONE
                        recyclerAdapter.notifyDataSetChanged()
                    }

                    // The initial listing never produces a file result, so this callback does
                    // nothing.
                    override fun onFileExecuteResult(a_result: Boolean) {}
                })
            }
        }

        drive.init(activity!!, listener)
    }
}
