/*
 * Shows the user's saved articles by hosting a SavedArticlesFragment in a shared fragment
 * container layout and binding it to a BlogListPresenterImpl backed by the SavedArticlesRepository
 * singleton. Callers launch it through start, which records whether it was opened from a link.
 * onBackPressed reads that flag to send the user to the dashboard rather than the previous screen.
 * Setup in onCreate runs only when the language redirect check lets it through.
 */
package com.dornerio.tbapp.android.savedArticles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.analytics.events.ScreenViewEvent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import app.extensions.FragmentNavigator
import app.blog2.BlogListPresenterImpl
import app.channel.LegacyModule
import app.share.CommonUtils

class SavedArticlesActivity : BaseActivity() {
    private lateinit var presenter: BlogListPresenterImpl

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // The click listener goes on the view returned by setToolbarTitle, so tapping it follows
        // the same back logic as the system back button.
        ToolbarUtils.setToolbarTitle(
            toolbar,
            getString(com.dornerio.tbapp.resource_module.R.string.saved_articles),
            ""
        ).setOnClickListener {
            onNavigationClick()
        }
        setSupportActionBar(toolbar)
    }

    private fun onNavigationClick() {
        onBackPressed()
    }
    private fun initFragment() {
        val frameId = com.dornerio.tbapp.doubt.R.id.frameLayout
        // After a configuration change the fragment manager already holds the fragment, so it is
        // reused instead of being added a second time; a new presenter is still built on every
        // call.
        var fragment: SavedArticlesFragment? = supportFragmentManager
            .findFragmentById(frameId) as SavedArticlesFragment?
        if (fragment == null) {
            fragment = SavedArticlesFragment.newInstance()
            FragmentNavigator.addFragment(this, frameId, fragment)
        }
        presenter = BlogListPresenterImpl(this, SavedArticlesRepository.getInstance(), fragment)
    }

    override fun onBackPressed() {
        // Opened from a link: go to the dashboard instead of the previous screen
        if (intent.getBooleanExtra(FROM_URL_EXTRA, false)) {
            LegacyModule.sendEvent(
                Triple(
                    this,
                    "",
                    LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY
                )
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A false result stops onCreate here, leaving no layout, toolbar, fragment or presenter
        // set up.
        if (!CommonUtils.redirectToLanguageIfNeeded(this, intent)) {
            return
        }
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        setupToolbar()
        initFragment()
        AnalyticsTracker.trackScreenView(
            ScreenViewEvent(
                "Blog Saved",
            ),
            this
        )
    }

    companion object {
        private val FROM_URL_EXTRA = "FROM_URL"

        fun start(
            context: Context,
            fromUrl: Boolean
        ) {
            val intent = Intent(context, SavedArticlesActivity::class.java).apply {
                putExtra(getExtraKey(), fromUrl)
            }
            context.startActivity(intent)
        }

        fun getExtraKey() = FROM_URL_EXTRA
    }
}
