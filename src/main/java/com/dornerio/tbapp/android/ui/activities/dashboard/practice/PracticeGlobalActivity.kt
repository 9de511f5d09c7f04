/*
 * Opens a standalone screen that shows PracticeFragment under its own toolbar. onCreate sets the
 * layout first, then init sets up the toolbar and attaches the fragment. The fragment is added to
 * fragment_container_fl only when that container is empty, so a fragment the fragment manager
 * restored after recreation is reused instead of stacked. The start method launches the screen
 * from any Context with a plain intent.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.R.id as DoubtIdResources
import com.dornerio.tbapp.R.id as IdResources

class PracticeGlobalActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PracticeGlobalActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }


    private fun init() {
        initToolbar()
        initFragment()
    }

    private fun initFragment() {
        // The lookup and the load both use fragment_container_fl.
        var fragment = supportFragmentManager.findFragmentById(IdResources.fragment_container_fl) as PracticeFragment?
        if (fragment == null) {
            // Only reached when no fragment is in the container, which happens on the first
            // creation.
            fragment = PracticeFragment.newInstance()
            FragmentNavigator.loadFragment(this, IdResources.fragment_container_fl, fragment)
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(IdResources.toolbar_actionbar) as Toolbar
        val title = getString(com.dornerio.tbapp.resource_module.R.string.practice)
        // Clicking the view returned by setUpToolbar acts as the back button.
        ToolbarUtils.setUpToolbar(toolbar, title, "").setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init looks up the toolbar and the fragment
        // container in it.
        setContentView(com.dornerio.tbapp.R.layout.practice_global_activity)
        init()
    }
}
