/*
 * Hosts a screen with a toolbar whose click acts as back navigation. onCreate sets the layout and
 * then runs toolbar and fragment setup, and onResume reports a screen view to analytics.
 */
package com.dornerio.tbapp.base.xScreen

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.analytics.events.ScreenViewEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.ui.R.id as UiIdResources

class XActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activity)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen records another view.
        AnalyticsTracker.trackEvent(
            ScreenViewEvent(
                "X Screen Name"
            ),
            this
        )
    }

    private fun init() {
        initToolbar()
        initFragment()
    }

    private fun initFragment() {
    }

    private fun initToolbar() {
        val toolbar: Toolbar =
            findViewById(UiIdResources.toolbar_actionbar)

        // The view returned by setUpToolbar gets the click handler, so tapping it leaves the
        // screen like the back button.
        ToolbarUtils.setUpToolbar(
            toolbar,
            resources.getString(com.dornerio.tbapp.resource_module.R.string.x_activity_title),
            ""
        ).setOnClickListener {
            onBackPressed()
        }
        // Registered as the support action bar only after it has been set up.
        setSupportActionBar(toolbar)
    }

    companion object
}
