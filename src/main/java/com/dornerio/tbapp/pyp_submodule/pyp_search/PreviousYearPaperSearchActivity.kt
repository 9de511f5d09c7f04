/*
 * Standalone screen that hosts PreviousYearPaperSearchFragment when search is opened outside
 * PreviousYearPaperActivity, with the same payment hooks as that activity. It logs a screen view
 * on each creation, adds the search fragment once, and closes from its header back button. After a
 * purchase it opens PostEnrollmentInfoActivity.
 */
package com.dornerio.tbapp.pyp_submodule.pyp_search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.tbapp.test.R
import app.analytics.events.ScreenViewEvent

class PreviousYearPaperSearchActivity : BasePaymentActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PreviousYearPaperSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_previous_year_paper_search)
        logPypSearchScreenView()
        // The search fragment is added only on first creation; a recreated activity keeps the
        // restored one.
        if (savedInstanceState == null) initFragment()
        // The header back button finishes the activity directly instead of going through
        // onBackPressed.
        findViewById<ImageView>(R.id.back_button).setOnClickListener { onBackButtonClicked(it) }
    }

    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        // Unlike PreviousYearPaperActivity, there is no fragment to refresh here. The base
        // handling runs first, then the enrollment info screen opens.
        PostEnrollmentInfoActivity.start(this, "","", "", 3, "", false, null, false, false, true )
    }

    private fun logPypSearchScreenView() {
        AnalyticsTracker.trackScreenView(ScreenViewEvent("Global PYP Search Screen"), this)
    }

    private fun onBackButtonClicked(view: View) {
        finish()
    }

    private fun initFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, PreviousYearPaperSearchFragment.create())
            .commit()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val intentActivityContract = openAllPaymentIntentContract
        // The screen name is stamped the same way as in PreviousYearPaperActivity: the model is
        // changed in place before the payment contract launches.
        purchaseModel.screen = AnalyticsTracker.getCurrentScreenName()
        intentActivityContract.launch(purchaseModel)
    }
}
