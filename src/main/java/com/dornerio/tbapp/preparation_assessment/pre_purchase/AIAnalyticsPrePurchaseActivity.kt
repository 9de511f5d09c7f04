package com.dornerio.tbapp.preparation_assessment.pre_purchase

import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.preparation_assessment.R

/**
 * AI Analytics Pre Purchase Activity.
 * This is the activity to house the AIAnalyticsPrePurchaseFragment.
 */
class AIAnalyticsPrePurchaseActivity : BaseActivity() {

    /**
     * The empty companion object gives a place for extension functions on the class.
     */
    companion object {}

    /**
     * Activity OnCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preparation_assessment_landing)

        // Replacing under a fixed tag runs only on first creation, so a recreated activity keeps
        // the restored fragment.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(
                activity = this,
                id = R.id.assessment_fragment_container,
                fragment = AIAnalyticsPrePurchaseFragment.newInstance(),
                tag = "AIAnalyticsPrePurchaseFragment"
            )
        }
    }
}
