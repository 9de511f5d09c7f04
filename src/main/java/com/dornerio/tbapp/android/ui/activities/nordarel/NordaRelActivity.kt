/*
 * Builds a screen from the explore_exams_activity layout: onCreate sets the content view, then
 * titles the toolbar and makes a click on it act as back, then puts a new NordaRelFragment into
 * the container. Callers open it through the companion start().
 */
package com.dornerio.tbapp.android.ui.activities.nordarel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils

/**
 * Screen that hosts a single NordaRelFragment under a titled toolbar; opened through start().
 */
class NordaRelActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init(), because both the toolbar and the fragment
        // container are looked up in it.
        setContentView(R.layout.explore_exams_activity)
        init()
    }

    private fun init() {
        initToolbar()
        initFragment()
    }

    private fun initFragment() {
        // commitNowAllowingStateLoss runs the replace at once and skips the saved-state check, so
        // the fragment is attached before onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, NordaRelFragment.create())
            .commitNowAllowingStateLoss()
    }

    private fun initToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)

        ToolbarUtils.setupToolbar(
            toolbar,
            getString(com.dornerio.tbapp.resource_module.R.string.explore_exams),
            ""
        ).apply {
            setOnClickListener { handleBackClick(this@NordaRelActivity, it) }
        }

        setSupportActionBar(toolbar)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NordaRelActivity::class.java))
        }

        private fun handleBackClick(activity: NordaRelActivity, view: View) {
            activity.onBackPressed()
        }
    }
}
