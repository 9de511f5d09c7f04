/*
 * Hosts the downloaded-modules screen for one course. start packs the course fields of a
 * SelvoLiaDownloadBundle into the Intent. onCreate inflates the layout, places a
 * SelvoLiaDownloadFragment for the course id read back from that Intent, and then sets up the
 * toolbar, whose navigation icon acts as back.
 */
package com.dornerio.tbapp.android.selvoLia.download.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R.id.frameLayout
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaDownloadBundle
import com.dornerio.tbapp.ui.R.id as UiIdResources
import app.extensions.FragmentNavigator.addFragment

class SelvoLiaDownloadActivity : BaseActivity() {

    companion object {
        /**
         * Extras are written under string keys, and getCourseId must read course_id under the same
         * key.
         */
        fun start(context: Context, value: SelvoLiaDownloadBundle) {
            val intent = Intent(context, SelvoLiaDownloadActivity::class.java).apply {
                putExtra("course_id", value.courseId)
                putExtra("is_skill_course", value.isSkillCourse)
                putExtra("is_free", value.isFree)
            }
            context.startActivity(intent)
        }
    }


    private fun onNavigateBack(v: View) {
        onBackPressed()
    }

    /**
     * Returns the course_id extra from the launching Intent, as placed there by start.
     */
    private fun getCourseId(): String {
        return if (intent != null) {
            intent.getStringExtra("course_id")!!
        } else {
            ""
        }
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // Reuses a fragment already restored after recreation, so a rotation does not stack a
        // second copy. The lookup and the add both use fragment_container_fl.
        val existing =
            supportFragmentManager.findFragmentById(R.id.fragment_container_fl) as SelvoLiaDownloadFragment?

        if (existing == null) {
            // The fragment gets only the course id, with false for both flags.
            val fragment = SelvoLiaDownloadFragment.newInstance(getCourseId(), false, false)
            addFragment(this, R.id.fragment_container_fl, fragment)
        }
    }

    private fun initToolbar() {
        // These toolbar views come from the layout set in onCreate, so findViewById finds them
        // only after setContentView.
        val toolbarTitleTv: TextView = findViewById(UiIdResources.toolbar_title_tv)
        toolbarTitleTv.text = "Downloaded Modules"

        val toolbarSubTitleTv: TextView = findViewById(UiIdResources.toolbar_sub_title)
        toolbarSubTitleTv.visibility = View.GONE

        val navigationIV: ImageView = findViewById(UiIdResources.toolbar_navigation_iv)
        navigationIV.setOnClickListener(::onNavigateBack)
    }

    /**
     * setContentView must come first because initFragment needs fragment_container_fl and
     * initToolbar needs the toolbar views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchased_course_downloads_activity)
        init()
        initToolbar()
    }
}
