/*
 * Shows the masterclass landing screen: it inflates a data-bound layout, creates a view model
 * scoped to this activity, then places a landing fragment built from the intent extras into the
 * layout's container. The launcher packs a MasterclassLandingBundle into those extras, so the
 * fragment reads back what the caller passed. The view model is created before the fragment is
 * added.
 */
package com.dornerio.tbapp.masterclass.v2.ui.landingScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.masterclass.landing2.MasterclassLandingSharedViewModel
import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import databinding.ActivityMasterclassLandingBinding
import masterclass.lessons.ChatMessageUseCase
import viewmodel.factory.TypedViewModelFactory

class MasterclassLandingActivity : BaseActivity() {

    private lateinit var viewModel: MasterclassLandingSharedViewModel
    private lateinit var binding: ActivityMasterclassLandingBinding

    /**
     * Stays null when the intent carries no extras, and then no fragment is shown.
     */
    private var landingFragment: MasterclassLandingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_masterclass_landing)
        init()
    }

    companion object Launcher {
        fun launch(context: Context, masterclassLandingBundle: MasterclassLandingBundle) {
            Intent(context, MasterclassLandingActivity::class.java).let {
                it.putExtras(masterclassLandingBundle.getParamsAsBundle())
                context.startActivity(it)
            }
        }
    }

    private fun init() {
        initViewModel()

        addLandingFragment()
    }


    private fun addLandingFragment() {
        // The whole extras bundle goes to the fragment unchanged; if the intent has no extras, let
        // is skipped and the result is null.
        landingFragment = intent.extras?.let {
            MasterclassLandingFragment.newInstance(bundle = it)
        }

        // Uses replace, so any fragment already in the container is swapped out; this runs on
        // every onCreate, including after recreation.
        landingFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.masterclass_landing_FL, fragment).commit()
        }
    }

    private fun initViewModel() {
        // The provider returns the instance already held for this activity, for example after a
        // rotation, and calls the factory lambda only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(MasterclassLandingSharedViewModel::class) {
                MasterclassLandingSharedViewModel(
                    getMasterclassGroupingsUseCase = ChatMessageUseCase(
                        masterclassRepo = MasterclassSeriesRepoImpl()
                    )
                )
            }
        ).get(MasterclassLandingSharedViewModel::class.java)
    }
}
