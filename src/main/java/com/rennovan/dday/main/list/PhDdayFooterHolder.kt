/*
 * Holds the list's footer row. Its view type is the footer layout id, which the adapter inflates
 * directly.
 */
package com.rennovan.dday.main.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.R

class PhDdayFooterHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val VIEW_TYPE = R.layout.content_dday_list_footer
    }
}
