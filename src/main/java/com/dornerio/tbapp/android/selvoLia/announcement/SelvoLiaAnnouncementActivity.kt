/*
 * Opens the announcements screen for a course. start puts the course id and the boolean from
 * SelvoLiaAnnouncementBundle's isDalteVia into the intent. onCreate inflates the layout, copies
 * those two extras into new arguments for SelvoLiaAnnouncementFragment, and then sets up the
 * toolbar. setContentView must run first, because both the fragment container and the toolbar
 * views are looked up in that layout.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R.id as DoubtIdResources
import com.dornerio.tbapp.R.id as IdResources
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaAnnouncementBundle
import app.extensions.replaceFragment as loadFragment

class SelvoLiaAnnouncementActivity : BaseActivity() {

    companion object {
        /**
         * These keys name both the intent extras that start writes and the fragment arguments that
         * initFragment builds, so the fragment must read them under these names.
         */
        private const val KEY_COURSE_ID = "course_id"
        private const val IS_SUPER = "is_super"

        fun start(context: Context, value: SelvoLiaAnnouncementBundle) {
            context.startActivity(Intent(context, SelvoLiaAnnouncementActivity::class.java)
                    .also {
                        it.putExtra(KEY_COURSE_ID, value.courseId)
                        it.putExtra(IS_SUPER, value.isDalteVia)
                    })
        }

        private fun onNavigationClick(activity: SelvoLiaAnnouncementActivity, view: View) =
            activity.onBackPressed()
    }

    private fun init() {
        initFragment()
    }

    /**
     * The getter reads the intent on every access. The extra must be present: when it is missing,
     * the !! throws. The empty string is used only when intent is null.
     */
    private val courseId get() = if (intent != null) intent?.getStringExtra(KEY_COURSE_ID)!! else ""

    /**
     * A missing extra reads as false.
     */
    private val isSuper get() = intent?.getBooleanExtra(IS_SUPER, false) ?: false

    private fun initFragment() {
        // The arguments are rebuilt from the two getters instead of passing the intent's extras
        // along, so only these two keys reach the fragment.
        val bundle = Bundle().apply {
            putString(KEY_COURSE_ID, courseId)
            putBoolean(IS_SUPER, isSuper)
        }

        // A fragment restored after recreation is reused instead of being added again; the
        // lookup id is the load container id.
        val fragment = supportFragmentManager.findFragmentById(IdResources.fragment_container_fl) as SelvoLiaAnnouncementFragment?
        if (null == fragment) {
            loadFragment(IdResources.fragment_container_fl, SelvoLiaAnnouncementFragment.newInstance(bundle))
        }
    }


    private fun initToolbar() {
        findViewById<TextView>(UiIdResources.toolbar_title_tv).text = "Announcements"
        findViewById<TextView>(UiIdResources.toolbar_sub_title).visibility = View.GONE
        // The navigation icon works as back, through the companion's onNavigationClick.
        findViewById<ImageView>(UiIdResources.toolbar_navigation_iv)
            .setOnClickListener {
                onNavigationClick(this@SelvoLiaAnnouncementActivity,
                        it)
            }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(com.dornerio.tbapp.R.layout.purchased_course_downloads_activity)
        init()
        initToolbar()
    }
}
