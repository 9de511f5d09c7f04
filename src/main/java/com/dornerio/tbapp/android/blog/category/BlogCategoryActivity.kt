/*
 * Hosts a category-list fragment under a toolbar and hands the chosen category name back to the
 * caller as an activity result. onCreate inflates the container layout, sets up the toolbar, then
 * finds or adds the fragment and binds a new presenter to it. finishWithTabName ends the screen
 * with that name. Screen analytics begin in onStart and stop in onStop.
 */
package com.dornerio.tbapp.android.blog.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.blog.category.BlogCategoryPresenter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.repo.repositories.BlogCategoryRepo2
import app.analytics.events.ScreenViewEvent
import app.extensions.FragmentNavigator

class BlogCategoryActivity : BaseActivity() {


    /**
     * Rebuilt on every initFragment call, so after recreation it is bound to whichever fragment
     * the container holds.
     */
    private var presenter: BlogCategoryPresenter? = null

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, BlogCategoryActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * Returns the intent instead of launching it; with CLEAR_TOP, if this activity is already
         * in the task, the activities above it are cleared instead of a second copy being stacked.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BlogCategoryActivity::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        }

    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)

        val title = getString(com.dornerio.tbapp.resource_module.R.string.categories_title)
        // A click on the returned title view acts as back.
        ToolbarUtils.setupToolbarTitle(toolbar, title, "")
                .setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    private fun initFragment() {
        val fm = supportFragmentManager
        // After recreation the framework restores the fragment into this container, so a new one
        // is added only on first launch.
        var fragment: BlogCategoryFragment? = fm.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as BlogCategoryFragment?
        if (fragment == null) {
            fragment = BlogCategoryFragment.newInstance()
            FragmentNavigator.addFragment(this, com.dornerio.tbapp.doubt.R.id.frameLayout, fragment)
        }
        presenter = BlogCategoryPresenter(BlogCategoryRepo2(), fragment)
    }

    /**
     * The name goes under "tabname" with RESULT_OK, so a caller that launched this screen for a
     * result receives it.
     */
    fun finishWithTabName(name: String) {
        val data = Intent()
        data.putExtra("tabname", name)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        setupToolbar()
        initFragment()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackScreen(ScreenViewEvent("BlogCategories", "BlogCategories", true), this)
    }

    override fun onStop() {
        // Tracking stops before super.onStop.
        AnalyticsTracker.stopTracking(AnalyticsTracker.Provider.WEB_ENGAGE, this)
        super.onStop()
    }

}
