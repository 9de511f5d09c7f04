/*
 * Shows the notification screen. onCreate sets the layout, then sets up the toolbar, then adds the
 * list fragment, but only when no saved state exists. start opens this screen from a context, and
 * a null context launches nothing.
 */
package com.dornerio.tbapp.notifications.notificationList

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.notifications.R

import app.extensions.FragmentNavigator

/**
 * Hosts [NotificationFragment] in [R.id.container_fl].
 */
class NotificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_activity)
        initToolbar()
        if (savedInstanceState == null) initFragment()
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // The click listener goes on the view that setupToolbar returns, and a click there acts as
        // a back press. The empty string is passed through as setupToolbar's third argument.
        ToolbarUtils.setupToolbar(
            toolbar,
            getString(com.dornerio.tbapp.resource_module.R.string.notification),
            ""
        ).setOnClickListener { onBackPressed() }

        setSupportActionBar(toolbar)
    }

    private fun initFragment() {
        // Added only on first creation; after recreation the restored fragment is kept.
        FragmentNavigator.addFragment(this, R.id.container_fl, NotificationFragment())
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, NotificationActivity::class.java))
        }
    }
}
