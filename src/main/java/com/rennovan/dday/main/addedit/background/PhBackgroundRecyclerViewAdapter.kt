/*
 * Binds the background choices to grid tiles and forwards taps to one listener. Position 0 is
 * drawn as an icon on a tinted backdrop in a second ImageView. Every other position is loaded with
 * Glide, center-cropped into the first ImageView, from its asset path or, if that is null, from
 * its resource id. Because holders are recycled, each bind sets visibility and backdrop for both
 * cases.
 */
package com.rennovan.dday.main.addedit.background

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhBackgroundItem

class PhBackgroundRecyclerViewAdapter(private val itemList: List<PhBackgroundItem>) : RecyclerView.Adapter<PhBackgroundRecyclerViewAdapter.PhBackgroundViewHolder>() {
    /**
     * Read only when a holder is created, so it has to be set before the RecyclerView builds its
     * first holders; later changes do not reach existing holders.
     */
    private var itemClickListener: OnItemClickEventListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhBackgroundViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.content_background_list_item, parent, false).run {
            PhBackgroundViewHolder(this, itemClickListener)
        }
    }

    override fun onBindViewHolder(holder: PhBackgroundViewHolder, position: Int) {
        val item: PhBackgroundItem = itemList[position]

        // The first item shows the photo-picker icon instead of a background image
        if(position == 0) {
            holder.itemView.findViewById<ImageView>(R.id.iv_background).visibility = View.GONE
            // Inside apply, parent is this ImageView's container, which gets the photo_background
            // color behind the icon.
            holder.itemView.findViewById<ImageView>(R.id.iv_background2).apply {
                visibility = View.VISIBLE
                setImageResource(item.imageRes)
                ((parent) as View).setBackgroundResource(R.color.photo_background)
            }
        } else {
            // A holder bound at position 0 before is shown again without its icon and backdrop.
            holder.itemView.findViewById<ImageView>(R.id.iv_background).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_background2).apply {
                visibility = View.GONE
                ((parent) as View).background = null
            }

            // return leaves onBindViewHolder, so the resource-id load below runs only for items
            // with a null imagePath.
            item.imagePath?.let {
                Glide.with(holder.itemView.context).load(it).run {
                    centerCrop().into(holder.itemView.findViewById(R.id.iv_background))
                    return
                }
            }

            Glide.with(holder.itemView.context).load(item.imageRes).run {
                centerCrop().into(holder.itemView.findViewById(R.id.iv_background))
                return
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setItemClickListener(listener: OnItemClickEventListener?) {
        itemClickListener = listener
    }

    interface OnItemClickEventListener {
        fun onItemClick(view: View?, position: Int)
    }

    class PhBackgroundViewHolder(itemView: View, listener: OnItemClickEventListener?) : RecyclerView.ViewHolder(itemView) {
        init {
            this.itemView.setOnClickListener {
                // adapterPosition is read at tap time, so the reported index follows the holder's
                // current binding.
                listener?.onItemClick(it, adapterPosition)
            }
        }
        companion object {
            const val VIEW_TYPE = R.layout.content_background_list_item
        }
    }
}
