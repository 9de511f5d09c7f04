package com.dornerio.tbapp.android.selvoLia.aboutTheCourse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R.id as DoubtIdResources
import com.dornerio.tbapp.ui.R.id as UiIdResources
import app.extensions.replaceFragment as loadFragment

class AboutTheCourseActivity : BaseActivity() {
    companion object Launcher {
        private fun onNavigationClick(
            activity: AboutTheCourseActivity,
            view: View
        ) = activity.onBackPressed()

        /**
         * Passes the product id and the course's name under the "product_id" and "course_name"
         * keys; the whole extras bundle is handed to the fragment unchanged, so the fragment must
         * read those keys.
         */
        fun start(context: Context, productId: String, courseName: String) {
            val intent = Intent(context, AboutTheCourseActivity::class.java)
            val bundle = Bundle()
            bundle.putString("product_id", productId)
            bundle.putString("course_name", courseName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // With no extras the activity shows no fragment at all, only the toolbar.
        val bundle = intent.extras ?: return
        // The existing fragment is looked up under the same container id it is loaded into, so
        // a restored fragment is not added a second time.
        val fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id
            .container) as AboutTheCourseFragment?
        if (null == fragment) {
            loadFragment(com.dornerio.tbapp.R.id.container, AboutTheCourseFragment.newInstance(bundle))
        }
    }


    private fun initToolbar() {
        findViewById<TextView>(UiIdResources.toolbar_title_tv).text = "About The Courses"
        findViewById<TextView>(UiIdResources.toolbar_sub_title).visibility = View.GONE
        findViewById<ImageView>(UiIdResources.toolbar_navigation_iv)
            .setOnClickListener {
                onNavigationClick(
                    this@AboutTheCourseActivity,
                    it
                )
            }
    }

    /**
     * The content view must be set before init and initToolbar, because both look up views inside
     * it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(com.dornerio.tbapp.R.layout.explore_exams_activity)
        init()
        initToolbar()
    }
}
