/*
 * Hosts a goal's test-series list screen and handles what follows a completed payment. start packs
 * five extras into an Intent, and onCreate reads them back, turning any missing one into an empty
 * string. onCreate then observes the shared view model's goal id and asks it to validate the raw
 * id; each non-null id it emits places the list fragment. Payment callbacks from the base activity
 * send a purchase analytics event, unless the transaction id matches the last one stored, then
 * close this screen and open the post-purchase activity.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.analytics.PurchaseEventBuilder
import app.analytics.events.SubscriptionEvent
import app.extensions.FragmentNavigator
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R
import leads.EventTracker
import leads.LeadEvents

class SelbeBexListActivity : BasePaymentActivity() {
    companion object{

        /**
         * The extra keys here must match the ones read in onCreate; a null goalId comes back as an
         * empty string there.
         */
        fun start(context: Context, goalId: String?, goalTitle: String, pitchLightImage: String, pitchDarkImage: String, from: String) {
            val intent = Intent(context, SelbeBexListActivity::class.java)
            intent.putExtra(
                "goal_id", goalId
            )
            intent.putExtra(
                "goal_title", goalTitle
            )
            intent.putExtra(
                "pitch_light_image", pitchLightImage
            )
            intent.putExtra(
                "pitch_dark_image", pitchDarkImage
            )
            intent.putExtra(
                "from", from
            )
            context.startActivity(intent)
        }
    }

    /**
     * These are set in onCreate from the extras. goalId is later overwritten by the id the view
     * model emits, and afterCompletePayment passes on that value.
     */
    lateinit var goalId: String
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    lateinit var from: String

    val goalSharedViewModel: SyriLinSharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_goal_test_series_list)

        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        pitchLightImage = intent.getStringExtra("pitch_light_image") ?: ""
        pitchdarkImage = intent.getStringExtra("pitch_dark_image") ?: ""
        from = intent.getStringExtra("from") ?: ""

        // The observer is registered before validation is requested. It replaces the fragment each
        // time a non-null id arrives.
        observeGoalLiveData()

        goalSharedViewModel.validateGoalId(goalId)

        // Posts a lead event for this page visit, with the goal id as parent and type goal.
        val body = PostLeadBody().apply {
            action = "all_test_series_page_visited"
            parentId = goalId ?: ""
            type = "goal"
        }
        EventTracker.postEvent(LeadEvents.PostLeadEvent(body))

    }

    private fun observeGoalLiveData() {
        goalSharedViewModel.goalIdLiveData.observe(this){ goalId ->
            if(goalId != null)
                showGoalFragment(goalId)

        }
    }

    private fun showGoalFragment(goalId: String) {
        // Stores the emitted id so that payment handling opens the next screen with it, not with
        // the raw extra.
        this.goalId = goalId
        FragmentNavigator.replaceFragment(
            this,
            R.id.goal_test_series_list_fragment_container,
            SelbeBexListFragment.createFragment(
                goalId, goalTitle, pitchLightImage, pitchdarkImage, from = from
            ),"SelbeBexListFragment"
        )
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Compares against the stored last transaction id, ignoring case: if "TX1" is stored and
        // "tx1" arrives, nothing is sent. The new id is stored before the event is built.
        if (!(razorpayObject.transId.equals(AppPrefs.lastTransactionId, true))) {
            AppPrefs.lastTransactionId = razorpayObject.transId
            val alnoLia: AlnoLia? = razorpayObject.alnoLia
            if (alnoLia != null) {
                // The purchased object itself is the single entry in items.
                val objectArrayList = ArrayList<Any>()
                objectArrayList.add(alnoLia)
                val purchaseEventModel = PurchaseEventBuilder()
                purchaseEventModel.productId = alnoLia.id
                purchaseEventModel.productType = "GoalSubs"
                purchaseEventModel.oldPrice = alnoLia.oldCost.toString()
                purchaseEventModel.coupon = alnoLia.coupon ?: ""
                purchaseEventModel.subscriptionType = alnoLia.type
                purchaseEventModel.validity = DateUtils.formatDisplayDate(alnoLia.validity)
                purchaseEventModel.items = objectArrayList
                purchaseEventModel.productName = alnoLia.title
                purchaseEventModel.currency = razorpayObject.currency
                purchaseEventModel.price = alnoLia.cost.toString()
                purchaseEventModel.itemCategory = "product"
                purchaseEventModel.category = "GoalSubs"
                AnalyticsTracker.trackEvent(SubscriptionEvent(purchaseEventModel), this)

            }

        }

    }

    /**
     * Finishes this screen and then launches the post-purchase activity with the stored goal id
     * and title.
     */
    fun afterCompletePayment() {
        finish()
        ObdaRiaActivity.launch(this, goalId, goalTitle)
    }

    override fun onCompletePaymentResponse(razorpayObject: Any?) {
        super.onCompletePaymentResponse(razorpayObject)
        // Any exception from sending events or navigating is caught and only logged. A throw
        // inside sendPurchasedEvents therefore also skips afterCompletePayment.
        try {
            sendPurchasedEvents(this.razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError");
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(value: Any?) {
        super.onUiChangeShowTransactionSuccess(value)
        // Navigation runs only for a Boolean true. Null, false or any other type does nothing
        // beyond the super call.
        if (value is Boolean && value) {
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Sets this screen's name on the purchase model before launching the payment contract.
        // apply changes the passed model in place.
        openAllPaymentIntentContract.launch(purchaseModel.apply { screen = "super_test_series_screen" })
    }

}
