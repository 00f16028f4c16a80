package com.rennovan.dday.main.addedit.background

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing around and between the cells of the background grid, whose columns are
 * PhBackgroundFragment.GRID_SPAN_COUNT.
 */
class PhBackgroundItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = PhBackgroundFragment.GRID_SPAN_COUNT
        val spacing = (SPACING_DP * parent.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Each column gives up an equal share of the inner spacing, so all cells keep one width.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }

    companion object {
        private const val SPACING_DP = 4
    }
}
