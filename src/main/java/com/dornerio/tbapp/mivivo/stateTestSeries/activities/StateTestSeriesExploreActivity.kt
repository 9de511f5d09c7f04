/*
 * Shows the explore screen for one state super group. A caller starts it through launch, which
 * passes the group's id as an intent extra. onCreate then reads that id, builds the
 * activity-scoped view model with a factory given the app resources, and places the explore
 * fragment for that id into the container.
 */
package com.dornerio.tbapp.mivivo.stateTestSeries.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.testseries.explore2.StateTestSeriesExploreViewModel
import app.testseries.explore2.StateTestSeriesExploreViewModelFactory
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.mivivo.stateTestSeries.fragments.StateTestSeriesExploreFragment
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.onboarding.StateSupergroup

class StateTestSeriesExploreActivity: BaseActivity() {

    companion object Launcher {

        /**
         * The extra key must match the one readSuperGroupId reads back, or the activity starts
         * with no id.
         */
        fun launch(context: Context, stateSuperGroup: StateSupergroup.SuperGroup) {
            Intent(context, StateTestSeriesExploreActivity::class.java).apply {
                putExtra("stateSuperGroupId", stateSuperGroup.id)
                context.startActivity(this)
            }
        }
    }

    lateinit var viewModel: StateTestSeriesExploreViewModel

    private var superGroupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_state_test_series_explore)
        init()
    }

    private fun readSuperGroupId() {
        intent?.extras?.apply {
            getString("stateSuperGroupId")?.let { superGroupId = it }
        }
    }

    private fun init() {
        readSuperGroupId()
        // The view model is created before the fragment because the fragment asks the activity's
        // provider for the same class without a factory. Creating it first means the fragment
        // receives this instance, built with resources.
        initViewModel()
        initFragment()
    }

    private fun initFragment() {
        // Without an id no fragment is added, and the container stays empty.
        superGroupId?.let {
            val fragment = StateTestSeriesExploreFragment.create(it)
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        }
    }

    private fun initViewModel() {
        val factory = StateTestSeriesExploreViewModelFactory(resources)
        viewModel = ViewModelProvider(this, factory).get(StateTestSeriesExploreViewModel::class.java)
    }
}
