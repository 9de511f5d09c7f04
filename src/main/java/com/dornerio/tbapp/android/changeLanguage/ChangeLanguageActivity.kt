/*
 * Shows the change-language screen: every creation or re-delivered intent sets up the toolbar and
 * puts a fresh ChangeLanguageFragment in the container, and every resume logs a screen view. Back
 * depends on the dashboard_navigation extra: when it is true, a LegacyModule navigation event is
 * sent and the activity finishes instead of doing the default back handling.
 */
package com.dornerio.tbapp.android.changeLanguage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.channel.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import app.analytics.events.ScreenViewEvent

class ChangeLanguageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_language_activity)
        // onCreate and later re-deliveries (onNewIntent) share one setup path.
        init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(ScreenViewEvent("Change Language"), this)
    }

    private fun init() {
        initToolbar();
        initFragment()
    }

    private fun initFragment() {
        // replace rather than add, so repeated init calls from onNewIntent leave a single fragment
        // in the container instead of stacking them.
        supportFragmentManager.beginTransaction().replace(
            R.id.change_language_activity_container,
            ChangeLanguageFragment.newInstance()
        ).commit()
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        ToolbarUtils.setupNavigation(toolbar, baseContext.getString(com.dornerio.tbapp.resource_module.R.string.change_language), "").setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    override fun onBackPressed() {
        // getIntent still returns the launch intent here, because onNewIntent never calls
        // setIntent, so the flag comes from the first launch.
        if (intent?.getBooleanExtra("dashboard_navigation", false)!!) {
            LegacyModule.sendEvent(
                Triple(
                    this,
                    "",
                    LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER
                )
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object
}
