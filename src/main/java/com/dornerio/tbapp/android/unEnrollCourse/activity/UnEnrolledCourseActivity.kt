/*
 * Hosts the unenrolled-course screen. launch starts it with a plain intent that carries no extras.
 * onCreate sets the layout, wires the toolbar's back arrow and title, and then places
 * UnEnrolledCourseFragment in the container under a fixed tag.
 */
package com.dornerio.tbapp.android.unEnrollCourse.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.unEnrollCourse.view.fragment.UnEnrolledCourseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ViewUtils

class UnEnrolledCourseActivity : BaseActivity() {

    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, UnEnrolledCourseActivity::class.java))
        }
    }

    private fun setupToolbar() {
        // The toolbar's back arrow acts like the system back action, so it leaves the screen the
        // same way.
        ViewUtils.setDebouncedClickListener(findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv)) {
            onBackPressed()
        }
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.unenrolled_course)
    }

    private fun initFragment() {
        FragmentNavigator.loadFragment(
            this, R.id.unenrolled_course_container,
            UnEnrolledCourseFragment(),
            "UnEnrolledCourseFragment"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because setupToolbar and initFragment both look up views
        // and the container by id inside it.
        setContentView(R.layout.activity_unenrolled_course)
        setupToolbar()
        initFragment()
    }
}
