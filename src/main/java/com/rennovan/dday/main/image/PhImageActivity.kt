/*
 * Shows one image full screen. onCreate inflates the binding and sets up the toolbar, whose
 * navigation tap finishes the activity. It then places a new PhImageFragment in the content
 * container, and that fragment reads the image path from this activity's intent.
 */
package com.rennovan.dday.main.image

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivityImageBinding

class PhImageActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setToolbar()
        setFragment()
    }

    private fun setToolbar() {
        val toolbar = viewBinding.appbarImage.toolbarImage
        setSupportActionBar(toolbar)

        // The title is blanked so that the toolbar shows only its navigation control.
        supportActionBar?.title = ""
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = PhImageFragment.newInstance()
        transaction.replace(R.id.content_image, fragment, PhImageFragment.TAG)
        transaction.commit()
    }
}
