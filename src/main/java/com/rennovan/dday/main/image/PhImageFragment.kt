/*
 * Shows one zoomable image. The view is inflated from its layout, and then onViewCreated takes the
 * image path extra from the host activity's intent and has Glide load it into the PhotoView.
 */
package com.rennovan.dday.main.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R

class PhImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The path is read from the activity's intent rather than from fragment arguments, so
        // newInstance takes no parameters.
        val intent = requireActivity().intent
        val strImagePath = intent.getStringExtra(PhExtraId.IMAGE_PATH)

        Glide.with(view.context).load(strImagePath).into(view.findViewById<PhotoView>(R.id.iv_image))
    }

    companion object {
        @JvmStatic
        fun newInstance(): PhImageFragment = PhImageFragment()

        val TAG: String = "PhImageFragment"
    }
}
