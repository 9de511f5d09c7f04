/*
 * Hosts the referral earnings screen. onCreate sets a single-container layout, then sets up an
 * action bar whose back action calls onBackPressed. It then attaches a ReferralsFragment and
 * builds a ReferralPresenter around it.
 */
package com.dornerio.tbapp.android.referral.earnings

import android.os.Bundle
import app.blog2.ReferralPresenter
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.resource_module.R

class ReferralsActivity : BaseActivity() {

    private var presenter: ReferralPresenter? = null

    companion object {}

    private fun setupScreen() {
        FragmentNavigator.setupActionBar(this, getString(R.string.earnings_title), "") {
            onBackPressed()
        }
        initFragment()
    }

    private fun initFragment() {
        // Reusing a fragment already present in frameLayout, as after the activity is recreated,
        // avoids adding a second copy; a new presenter is still built each time.
        var fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as ReferralsFragment?
        if (fragment == null) {
            fragment = ReferralsFragment.newInstance()
            FragmentNavigator.addFragment(this, com.dornerio.tbapp.doubt.R.id.frameLayout, fragment)
        }
        presenter = ReferralPresenter(this, ReferralsRepo.getInstance(), fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        setupScreen()
    }
}
