/*
 * Hosts the screen for enrolling in a new test series: it inflates the layout, wires the toolbar's
 * back arrow and title, and places one EnrollNewTestSeriesFragment into the container. The
 * companion start builds the launching intent, so callers need no knowledge of the activity class.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.enrollNewTestSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.setClickListener
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.extensions.FragmentNavigator

class EnrollNewTestSeriesActivity : BaseActivity() {

    private fun setupToolbar() {
        // The back arrow goes through the same onBackPressed path as the system back button.
        findViewById<ImageView>(UiR.id.back_arrow_iv).setClickListener { onBackPressed() }
        findViewById<TextView>(UiR.id.title_tv).text = getString(ResourceR.string.enroll_new_test_series)
    }

    private fun initFragment() {
        FragmentNavigator.addFragment(
            this,
            R.id.enroll_new_test_series_container,
            EnrollNewTestSeriesFragment(),
            "EnrollNewTestSeriesFragment"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enroll_new_test_series)
        setupToolbar()
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again only on a fresh start avoids two stacked copies.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    companion object {

        /**
         * The intent carries no extras, so the screen does not depend on caller-supplied data.
         */
        fun start(context: Context) = context.startActivity(
            Intent(
                context,
                EnrollNewTestSeriesActivity::class.java
            )
        )
    }
}
