/*
 * Shows a three-column grid of background choices and reports the picked one to the hosting
 * activity as its result. Position 0 launches the system image picker. The content Uri that picker
 * returns, or the asset URL of any other tapped item, goes back under PhExtraId.IMAGE_PATH with
 * RESULT_OK, and then the activity finishes. The toolbar reset action returns RESULT_OK with no
 * data intent at all. The item list is filled in onCreate and handed to the adapter in
 * onViewCreated, so the list order defines what each grid position means.
 */
package com.rennovan.dday.main.addedit.background

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhBackgroundItem

class PhBackgroundFragment : Fragment() {
    /**
     * Index 0 must stay the picker entry, since both the click handler and the adapter treat
     * position 0 specially.
     */
    private val itemList: ArrayList<PhBackgroundItem> by lazy { ArrayList() }

    private lateinit var recyclerViewAdapter: PhBackgroundRecyclerViewAdapter
    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires. A canceled pick, or one with no data intent, leaves the grid
     * open.
     */
    private val insertGalleryActivityResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK) {
            val dataIntent = result.data
            if(dataIntent != null) {
                requireActivity().apply {
                    // The selected image's content Uri is passed on as a string, in the same extra
                    // used for the bundled assets.
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra(PhExtraId.IMAGE_PATH, dataIntent.data.toString()) })
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        itemList.apply {
            // Holds only an icon resource and no path; the adapter draws it as the picker tile.
            add(PhBackgroundItem(R.drawable.ico_photo, null))
            // The remaining entries carry a resource id of 0 and an asset URL, giving 18 items in
            // all, which fill 6 rows of GRID_SPAN_COUNT = 3.
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_balloon.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_birthday.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_bokeh.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_cat.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_dandelion.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_hands.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_heart.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_fantasy.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_fields.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_holding_hands.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_love.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_marguerite.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_people.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_pink.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_stack_of_books.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_travel.jpg"))
            add(PhBackgroundItem(0, "file:///android_asset/bg_images/bg_tree.jpg"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_background, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerViewAdapter = PhBackgroundRecyclerViewAdapter(itemList).apply {
            setItemClickListener(object : PhBackgroundRecyclerViewAdapter.OnItemClickEventListener {
                override fun onItemClick(view: View?, position: Int) {
                    // The first item opens the gallery picker
                    if(position == 0) {
                        // ACTION_PICK on the external images collection asks a gallery app for one
                        // image; the answer arrives in insertGalleryActivityResult.
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "vnd.android.cursor.dir/image"
                        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        insertGalleryActivityResult.launch(intent)
                    } else {
                        requireActivity().apply {
                            // For position 5, for instance, this returns the bg_dandelion.jpg
                            // asset URL.
                            setResult(Activity.RESULT_OK, Intent().apply { putExtra(PhExtraId.IMAGE_PATH, itemList[position].imagePath) })
                            finish()
                        }
                    }
                }
            })
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView_background).apply {
            // The RecyclerView's own size does not change with adapter contents, which lets it
            // skip a full relayout on item changes.
            setHasFixedSize(true)
            adapter = recyclerViewAdapter
            layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
            addItemDecoration(PhBackgroundItemDecoration())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_background_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_reset_background -> {
                requireActivity().let {
                    // RESULT_OK with a null data intent is what separates reset from a pick, which
                    // always carries IMAGE_PATH.
                    it.setResult(Activity.RESULT_OK, null)
                    it.finish()
                }
            }
        }

        // Every item, reset included, still goes on to the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        val TAG = "PhBackgroundFragment"
        const val GRID_SPAN_COUNT = 3

        @JvmStatic
        fun newInstance() = PhBackgroundFragment()
    }
}
