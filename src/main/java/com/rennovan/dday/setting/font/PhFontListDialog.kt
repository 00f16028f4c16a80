/*
 * Shows a dialog listing the built-in font plus the fonts named in resource arrays, marking which
 * are saved in the app's fonts directory and which is current. Tapping a saved font stores its
 * regular and bold names in preferences, shows a restart message and closes the dialog. Tapping an
 * unsaved font downloads its files on an IO thread while a progress bar shows, then marks it
 * downloaded and refreshes the rows. onCreate makes the fonts directory before onCreateDialog
 * builds the list, and the list built there is shared by the adapter and the click listener.
 */
package com.rennovan.dday.setting.font

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.baseframe.manager.PhToastManager
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.filebrowser.google.PhFontDownloadApi
import com.rennovan.dday.setting.PhFontInterface

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class PhFontListDialog : DialogFragment() {

    private lateinit var recyclerAdapter: PhFontListRecyclerViewAdapter
    /**
     * Its retrofit instance creates the download service each time onDownloadFont runs.
     */
    private val fontDownloadApi = PhFontDownloadApi()

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)

        val activity = activity ?: throw IllegalStateException("Activity is null")
        // Create font dir
        val folderPath = activity.filesDir
        // This is the same directory that getFontListItem checks for saved files and
        // onDownloadFont writes into.
        val fontDir = File(folderPath, FONT_DIR_NAME)
        if (!fontDir.exists()) {
            fontDir.mkdirs()
        }
    }

    override fun onCreateDialog(a_savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity is null")
        // The listener below captures this list, so a position from the adapter indexes the same
        // objects the adapter shows.
        val itemList = getFontListItem()

        val layoutView = activity.layoutInflater.inflate(R.layout.dlg_font_list, null)
        recyclerAdapter = PhFontListRecyclerViewAdapter(itemList)
        recyclerAdapter.setOnItemClickListener(object : PhFontListRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(a_position: Int) {
                val fontItem = itemList[a_position]
                // The built-in entry is constructed with isDownloaded true, so position 0 always
                // goes to onFont.
                if (fontItem.isDownloaded) {
                    onFont(a_position, fontItem)
                } else {
                    onDownloadFont(fontItem, object : PhFontInterface.OnFontListListener {
                        override fun onPreListExecute() {
                            // The bar is looked up in this dialog's own layout. It shows when the
                            // download subscribes and hides on success or error.
                            layoutView.findViewById<ProgressBar>(R.id.font_progress).visibility = View.VISIBLE
                        }

                        override fun onPostListExecute(a_result: Boolean) {
                            layoutView.findViewById<ProgressBar>(R.id.font_progress).visibility = View.GONE
                        }
                    })
                }
            }
        })

        layoutView.findViewById<RecyclerView>(R.id.recycler_view_font_list).run {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
        }

        return AlertDialog.Builder(activity)
            .apply {
                setView(layoutView)
            }.create()
    }

    /**
     * Position 0 is always the built-in font, and list position idx+1 matches index idx of the
     * name, link and image arrays. Those arrays are read by that index, so each must be at least
     * as long as the regular-name array. An entry counts as downloaded when a file with its
     * regular name exists in the fonts directory. It is current when its regular name equals the
     * stored preference: if the stored name equals the second regular name, list position 2 is
     * marked.
     */
    private fun getFontListItem(): ArrayList<PhFontListItem> {
        val curFont = PhRuntimeConfig.getStringPreference(
            context,
            PhPreference.CURRENT_FONT_REGULAR,
            ""
        )
        val itemList = ArrayList<PhFontListItem>()

        // Add a base item
        val fontNameDefault = resources.getString(R.string.font_default)
        itemList.add(PhFontListItem(fontNameDefault))
        // An empty stored name is what onFont saves for position 0, so the built-in entry is
        // marked current.
        if (curFont.isEmpty()) itemList[0].isCurFont = true

        val fontListNameReg = resources.getStringArray(R.array.font_list_name_regular)
        val fontListNameBold = resources.getStringArray(R.array.font_list_name_bold)
        val fontListLinkReg = resources.getStringArray(R.array.font_list_link_regular)
        val fontListLinkBold = resources.getStringArray(R.array.font_list_link_bold)
        val imageList = resources.obtainTypedArray(R.array.font_list_image)
        for (idx in fontListNameReg.indices) {
            val path = File(context?.filesDir, FONT_DIR_NAME + File.separator + fontListNameReg[idx])
            val isExists = path.exists()
            val image = imageList.getResourceId(idx, 0)
            val fontItem = PhFontListItem(fontListNameReg[idx], fontListNameBold[idx],
                fontListLinkReg[idx], fontListLinkBold[idx], image, isExists
            )
            if (curFont == fontListNameReg[idx]) {
                fontItem.isCurFont = true
            }
            itemList.add(fontItem)
        }
        // The typed array must be recycled once all image ids have been read.
        imageList.recycle()

        return itemList
    }

    /**
     * For position 0 both names stay empty, the value getFontListItem reads back as the built-in
     * font. Otherwise the bold name falls back to the regular one when the list gives none:
     * nameRegular "X" with an empty nameBold saves "X" for both.
     */
    fun onFont(a_position: Int, a_fontItem: PhFontListItem) {
        var fontNameRegular = ""
        var fontNameBold = ""
        if (a_position > 0) {
            fontNameRegular = a_fontItem.nameRegular
            if (a_fontItem.nameBold == "") {
                fontNameBold = a_fontItem.nameRegular
            } else {
                fontNameBold = a_fontItem.nameBold
            }
        }
        // Save current font name
        PhRuntimeConfig.setStringPreference(
            context,
            PhPreference.CURRENT_FONT_REGULAR, fontNameRegular
        )
        PhRuntimeConfig.setStringPreference(
            context,
            PhPreference.CURRENT_FONT_BOLD, fontNameBold
        )

        // Show restart message
        PhToastManager.INSTANCE.onMessageLong(context, R.string.font_restart)

        dismiss()
    }

    /**
     * Saves the listed files into filesDir/fonts under their list names. The bold file, when the
     * list names one, comes first: the regular file marks the font as downloaded.
     */
    fun onDownloadFont(a_fontItem: PhFontListItem, a_listener: PhFontInterface.OnFontListListener) {
        val fontDir = File(requireContext().filesDir, FONT_DIR_NAME)
        val files = arrayListOf(a_fontItem.linkRegular to a_fontItem.nameRegular)
        // Inserting at index 0 only when a bold link exists keeps fonts without a bold file to a
        // single download.
        if (a_fontItem.linkBold.isNotEmpty()) files.add(0, a_fontItem.linkBold to a_fontItem.nameBold)

        val fontService = fontDownloadApi.retrofit.create(PhFontDownloadApi.ApiService::class.java)
        // concatMap starts each download only after the previous one finishes, so files are
        // written one at a time in list order. Each body is streamed into a file named by its list
        // name, replacing any file of that name. On an error, isDownloaded stays false and the bar
        // is hidden, so a later tap starts the download again.
        Flowable.fromIterable(files)
            .concatMap { (link, name) ->
                fontService.downloadFile(link).map { response ->
                    response.byteStream().use { input ->
                        File(fontDir, name).outputStream().use { input.copyTo(it) }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { a_listener.onPreListExecute() }
            .subscribe(
                { /* do nothing */ },
                { a_listener.onPostListExecute(false) },
                {
                    // A tap on the row now chooses the font.
                    a_fontItem.isDownloaded = true
                    // The item is the same object held in the adapter's list, so rebinding shows
                    // the tick on its row.
                    recyclerAdapter.notifyDataSetChanged()
                    a_listener.onPostListExecute(true)
                }
            )
    }

    companion object {
        val TAG = "FontListDialog"

        /**
         * Subdirectory of filesDir that holds the downloaded font files, each named by its regular
         * or bold list name.
         */
        val FONT_DIR_NAME: String = "fonts"
    }
}
