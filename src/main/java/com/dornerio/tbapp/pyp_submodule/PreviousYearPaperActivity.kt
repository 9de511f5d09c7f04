/*
 * Hosts the previous-year-paper section screen on top of the payment handling in
 * BasePaymentActivity. Creation and any later intent run the same init sequence: wire the back
 * icon, log a screen view and a page-visit event, then put a fresh PreviousPaperSectionFragment in
 * the container. A completed purchase refreshes that fragment if one exists and then opens
 * PostEnrollmentInfoActivity.
 */
package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.tbapp.test.R
import app.databinding3.CardLayoutBinding
import app.analytics.events.GlobalPypPageVisitedEvent
import app.analytics.events.ScreenViewEvent
import de.greenrobot.event.EventBus

class PreviousYearPaperActivity : BasePaymentActivity() {

    private lateinit var binding : CardLayoutBinding
    lateinit var fragment: PreviousPaperSectionFragment

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PreviousYearPaperActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_previous_year_paper)
        // Creation goes through onNewIntent so a first launch and any later intent share one init
        // path. Each later intent therefore logs both analytics events again and swaps in a new
        // fragment.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init()
    }

    private fun init() {
        setupBackButton()
        logPypScreenView()
        initViewModelObservers()
        logPageVisit()
        initFragment()
    }

    private fun initViewModelObservers() {
    }

    private fun logPypScreenView() {
        AnalyticsTracker.trackScreenView(ScreenViewEvent("Global PYP Screen"), this)
    }

    private fun setupBackButton() {
        ViewUtils.setDebouncedClickListener(binding.iconView) {
            onBackPressed()
        }
    }

    private fun logPageVisit() {
        AnalyticsTracker.trackEvent(GlobalPypPageVisitedEvent(), this)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val intentActivityContract = openAllPaymentIntentContract
        // The passed model's screen field is overwritten in place with the current analytics
        // screen name before the payment contract launches.
        purchaseModel.screen = AnalyticsTracker.getCurrentScreenName()
        intentActivityContract.launch(purchaseModel)
    }

    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        // The isInitialized check keeps a purchase callback that arrives before initFragment has
        // run from throwing UninitializedPropertyAccessException.
        if (::fragment.isInitialized) {
            fragment.dismissSheetAndRefresh()
        }
        PostEnrollmentInfoActivity.start(this, "","", "", 3, "", false, null, false, false, true )
    }

    private fun initFragment() {
        fragment = PreviousPaperSectionFragment.newInstance()
        // replace removes whatever the container holds, so repeated init calls or a recreated
        // activity leave a single section fragment rather than stacked ones.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart is paired with unregistration in onStop, so the activity gets
        // bus events only while started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
