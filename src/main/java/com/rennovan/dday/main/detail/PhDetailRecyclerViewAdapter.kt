/*
 * Binds detail rows to RecyclerView cells, each showing a title in its colour, a date and an
 * optional anniversary text. The adapter keeps the caller's list by reference, so the owner
 * changes that list and must call notify itself.
 */
package com.rennovan.dday.main.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.rennovan.dday.R
import com.rennovan.dday.databinding.ContentDetailListItemBinding

class PhDetailRecyclerViewAdapter(
	private val itemList: List<PhDetailItem>
): RecyclerView.Adapter<PhDetailRecyclerViewAdapter.DetailItemHolder>() {

	/**
	 * Keeps the binding so each cell's views are looked up once, at creation.
	 */
	class DetailItemHolder(val viewBinding: ContentDetailListItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

	override fun onCreateViewHolder( a_parent: ViewGroup, a_iViewType: Int ) : DetailItemHolder {
		val itemBinding = ContentDetailListItemBinding.bind(
			LayoutInflater
				.from( a_parent.context )
				.inflate( R.layout.content_detail_list_item, a_parent, false )
		)
		return DetailItemHolder( itemBinding )
	}


	override fun onBindViewHolder( a_holder: DetailItemHolder, a_iPosition: Int ) {
		val item = itemList[a_iPosition]

		//title
		a_holder.viewBinding.tvDetailVistaMainTitle.text = item.title
		// titleColor is a colour resource id, resolved against the cell's own context.
		a_holder.viewBinding.tvDetailVistaMainTitle.setTextColor(
			ContextCompat.getColor( a_holder.viewBinding.tvDetailVistaMainTitle.context, item.titleColor )
		)

		//date
		a_holder.viewBinding.tvDetailDate.text = item.date

		//anniversary
		a_holder.viewBinding.tvDetailDday.text = item.anniversaryDday
	}

	override fun getItemCount(): Int {
		// Read live from the shared list, so it follows changes once the owner calls notify.
		return itemList.size
	}


}
