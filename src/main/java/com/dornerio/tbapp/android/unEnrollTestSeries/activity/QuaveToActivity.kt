/*
 * Opens the unenrolled test series screen. start launches it with a bare intent, and onCreate sets
 * the layout and wires the header's back arrow and title. On first creation only, onCreate places
 * the list fragment into the layout's container.
 */
package com.dornerio.tbapp.android.unEnrollTestSeries.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.unEnrollTestSeries.view.fragment.QuaveToFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ViewUtils
import app.extensions.FragmentNavigator

/**
 * Hosts QuaveToFragment under a header with a back arrow and title.
 */
class QuaveToActivity : BaseActivity() {

    companion object {
        /**
         * Sends no extras, so the screen needs no arguments from the caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QuaveToActivity::class.java))
        }
    }

    /**
     * Must run after setContentView, because both views are looked up in the inflated layout;
     * their ids come from the ui module's R rather than this module's.
     */
    private fun initBackButton() {
        val backArrow: ImageView = findViewById(com.dornerio.tbapp.ui.R.id.back_arrow_iv)
        ViewUtils.setOnClickListener(backArrow) { onBackPressed() }

        val title: TextView = findViewById(com.dornerio.tbapp.ui.R.id.title_tv)
        title.text = getString(com.dornerio.tbapp.resource_module.R.string.unenrolled_test_series)
    }

    private fun initFragment() {
        // Adds the fragment; called only on first creation, since after recreation the restored
        // instance under this tag is reused.
        FragmentNavigator.addFragment(
            this,
            R.id.unenrolled_test_series_container,
            QuaveToFragment(),
            "QuaveToFragment"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unenrolled_test_series)

        // Runs on every creation, including recreation, since each new layout's views start with
        // no listener or title.
        initBackButton()
        if (savedInstanceState == null) initFragment()
    }
}
