/*
 * Shows a goal's list fragment and acts as the payment host for purchases started from it. start()
 * packs the arguments into extras, and onCreate reads them into the lateinit fields. onCreate then
 * asks the shared view model to check the goal id, and each non-null id that goalIdErrorLiveData
 * emits builds a new list fragment. When a payment completes, purchase analytics are sent at most
 * once per stored transaction id. The activity then finishes and opens ObdaRiaActivity with the
 * current goal id and title.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.analytics.PurchaseEventBuilder
import app.analytics.events.SubscriptionEvent
import app.extensions.FragmentNavigator
import app.landing.SyriLinSharedViewModel
import app.goal.state.AppPrefs
import leads.EventTracker
import leads.LeadEvents
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R

/**
 * Screen listing a goal's live series, opened through start(); it also acts as the payment host,
 * so purchases made from the list end in ObdaRiaActivity.
 */
class GoalAllCaltaZaActivity : BasePaymentActivity() {
    /**
     * Set in onCreate before any other member reads them; a missing extra becomes an empty string
     * rather than null.
     */
    lateinit var goalId: String
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    lateinit var selectedCaltaZaFilterKey: String

    /**
     * Scoped to this activity, so the observer in observeGoalId and the validateGoalId call in
     * onCreate share one instance.
     */
    val goalSharedViewModel: SyriLinSharedViewModel by viewModels()

    companion object {
        // The extra keys must match the ones onCreate reads. A null goalId is stored as an empty
        // string there.
        fun start(
            context: Context,
            goalId: String?,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCaltaZaFilterKey: String
        ) {
            val intent = Intent(context, GoalAllCaltaZaActivity::class.java).apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("pitch_light_image", pitchLightImage)
                putExtra("pitch_dark_image", pitchDarkImage)
                putExtra("selected_filter_key", selectedCaltaZaFilterKey)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_all_live_series)
        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        pitchLightImage = intent.getStringExtra("pitch_light_image") ?: ""
        pitchdarkImage = intent.getStringExtra("pitch_dark_image") ?: ""
        selectedCaltaZaFilterKey = intent.getStringExtra("selected_filter_key") ?: ""
        // The list fragment is not shown directly; it appears only once the view model emits a
        // non-null id for the goal checked on the next line.
        observeGoalId()
        goalSharedViewModel.validateGoalId(goalId)
        EventTracker.post(
            LeadEvents.PostLeadEvent(
                PostLeadBody().apply {
                    action = "all_live_courses_page_visited"
                    parentId = goalId ?: ""
                    type = "goal"
                }
            )
        )
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true ends the flow. False, null or any other type leaves the screen open.
        if (data is Boolean && data) {
            afterCompletePayment()
        }
    }

    private fun observeGoalId() {
        goalSharedViewModel.goalIdErrorLiveData.observe(this) { goalId ->
            goalId?.let { showCaltaZaListFragment(goalId) }
        }
    }

    private fun showCaltaZaListFragment(goalId: String) {
        // The field is overwritten with the emitted id, so afterCompletePayment forwards this id,
        // not the raw extra.
        this.goalId = goalId
        val fragment = GoalAllCaltaZaListFragment.newInstance(
            goalId = goalId,
            goalTitle = goalTitle,
            pitchLightImage = pitchLightImage,
            pitchDarkImage = pitchdarkImage,
            selectedFilterKey = selectedCaltaZaFilterKey,
        )
        FragmentNavigator.replaceFragment(
            activity = this,
            containerId = R.id.goal_live_series_list_fragment_container,
            fragment = fragment,
            tag = "GoalCaltaZaListFragment",
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // Mutates the passed model in place, tagging it with this screen's name before launching
        // the inherited contract.
        openAllPaymentIntentContract.launch(
            purchaseModel.apply {
                screen = "goal_all_series_screen"
            }
        )
    }

    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        // If sendPurchasedEvents throws, afterCompletePayment is skipped too. The error is only
        // logged and the activity stays open.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Purchase events are sent only once per transaction id
        if (!razorpayObject.transId.equals(
                AppPrefs.getLastTransactionId(),
                ignoreCase = true
            )
        ) {
            // The id is stored before the event is built, so a null alnoLia or a failure later on
            // still marks the transaction as sent. For example, with "TXN1" stored, a response
            // with "txn1" counts as equal ignoring case and sends nothing.
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            razorpayObject.alnoLia?.let { alnoLia ->
                val products = ArrayList<Any>()
                products.add(alnoLia)
                val subscriptionEvent = PurchaseEventBuilder()
                subscriptionEvent.setProductId(alnoLia.id)
                subscriptionEvent.setProductType("GoalSubs")
                subscriptionEvent.setOldCost(alnoLia.oldCost)
                subscriptionEvent.setCoupon(alnoLia.coupon ?: "")
                subscriptionEvent.setSubscriptionType(alnoLia.type)
                subscriptionEvent.setValidity(DateUtils.formatDisplayDate(alnoLia.validity))
                subscriptionEvent.setProducts(products)
                subscriptionEvent.setProductName(alnoLia.title)
                subscriptionEvent.setCurrency(razorpayObject.currency)
                // Cost is sent as text, while old cost is passed as is.
                subscriptionEvent.setCost(alnoLia.cost.toString())
                subscriptionEvent.setContentType("product")
                subscriptionEvent.setProductCategory("GoalSubs")
                AnalyticsTracker.trackEvent(SubscriptionEvent(subscriptionEvent), this)
            }
        }
    }

    fun afterCompletePayment() {
        // finish() only schedules teardown, so this activity can still serve as the context for
        // the launch that follows.
        finish()
        ObdaRiaActivity.launch(
            context = this,
            goalId = goalId,
            goalTitle = goalTitle,
        )
    }
}
