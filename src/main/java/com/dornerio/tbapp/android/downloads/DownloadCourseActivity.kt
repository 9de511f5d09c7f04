/*
 * Shows the downloaded courses by placing a single DownloadCourseFragment in the downloads
 * layout's container. start needs only a context and puts no extras, so the fragment builds its
 * content from its own view model.
 */
package com.dornerio.tbapp.android.downloads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import app.extensions.FragmentNavigator

class DownloadCourseActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, DownloadCourseActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.downloads_activity)
        init()
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // After a configuration change the fragment manager restores the existing fragment into
        // this container, and this check keeps a second copy from being added on top of it.
        if ((supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container_fl) as DownloadCourseFragment?) == null) {
            val fragment: DownloadCourseFragment = DownloadCourseFragment.create()
            FragmentNavigator.addFragment(this, com.dornerio.tbapp.R.id.fragment_container_fl, fragment)
        }
    }
}
