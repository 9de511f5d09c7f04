/*
 * Hosts the study-notes list screen for a goal and finishes the payment flow that this screen can
 * start. The start helper packs the goal id, title, pitch images, filter key and subject title
 * into the intent, and onCreate reads them back with the same keys. onCreate then posts a
 * page-visit lead event and asks the shared view model to load the goal. The list fragment is
 * added only when that view model publishes a goal id. Payment results come back through the base
 * payment activity's callbacks: a successful purchase is reported to analytics once per
 * transaction id, then the screen closes and opens the post-purchase goal activity.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.drariRoList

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

class GalriTraListActivity : BasePaymentActivity() {

    companion object {
        fun start(
            context: Context,
            goalId: String?,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCoursesFilterKey: String,
            subjectTitle: String
        ) {
            // The extra keys written here must match the ones read in onCreate, or those fields
            // fall back to empty strings.
            val intent = Intent(context, GalriTraListActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("pitch_light_image", pitchLightImage)
            intent.putExtra("pitch_dark_image", pitchDarkImage)
            intent.putExtra("selected_filter_key", selectedCoursesFilterKey)
            intent.putExtra("subject_title", subjectTitle)
            context.startActivity(intent)
        }
    }

    val goalSharedViewModel: SyriLinSharedViewModel by viewModels()

    private var goalId: String? = null
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    lateinit var selectedFilterKey: String
    lateinit var subjectTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_study_notes_list)

        // Any absent extra becomes an empty string, so every lateinit field is set before a
        // fragment can use it, and goalId is no longer null after this line.
        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        pitchLightImage = intent.getStringExtra("pitch_light_image") ?: ""
        pitchdarkImage = intent.getStringExtra("pitch_dark_image") ?: ""
        selectedFilterKey = intent.getStringExtra("selected_filter_key") ?: ""
        subjectTitle = intent.getStringExtra("subject_title") ?: ""

        // Runs on each onCreate call, so the lead event is posted again whenever the activity is
        // recreated.
        val postLeadBody = PostLeadBody()
        postLeadBody.action = "study_notes_page_visited"
        postLeadBody.parentId = goalId ?: ""
        postLeadBody.type = "goal"
        EventTracker.track(LeadEvents.PostLeadEvent(postLeadBody))

        observeGoalId()

        goalSharedViewModel.loadGoal(goalId)
    }

    private fun observeGoalId() {
        goalSharedViewModel.goalIdErrorLiveData.observe(this) {
            // Null values are ignored, and each non-null id replaces the fragment in the container
            // with a fresh one.
            it?.let { showNotesForGoal(it) }
        }
    }

    private fun showNotesForGoal(goalId: String) {
        // Keeps the id published by the view model, so afterCompletePayment opens the goal that
        // was actually loaded rather than the raw intent extra.
        this.goalId = goalId

        FragmentNavigator.replace(
            this,
            R.id.goal_live_series_list_fragment_container,
            GalriTraListFragment.newInstance(
                goalId,
                goalTitle,
                pitchLightImage,
                pitchdarkImage,
                selectedFilterKey,
                subjectTitle,
            ),
            "GalriTraListFragment"
        )
    }


    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // Only a Boolean true finishes the flow; a false, null or non-Boolean payload leaves the
        // screen open.
        if (response is Boolean && response) {
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val openAllPaymentsLauncher = openAllPaymentIntentContract
        // Tags the purchase with this screen's name before the base class's payment launcher
        // receives it.
        purchaseModel.screen = "super_study_notes_list_screen"
        openAllPaymentsLauncher.launch(purchaseModel)
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Skip transactions whose events were already sent
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), true)) {
            // The id is saved before the plan is checked, so a transaction without a plan is also
            // marked as handled and is never reported.
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            val alnoLia: AlnoLia = razorpayObject.alnoLia ?: return
            // The event's product list holds only the purchased plan.
            val products: ArrayList<Any> = ArrayList<Any>()
            products.add(alnoLia)
            val purchaseEventBuilder = PurchaseEventBuilder()
            purchaseEventBuilder.setId(alnoLia.id)
            purchaseEventBuilder.setItemType("GoalSubs")
            purchaseEventBuilder.setOldPrice(alnoLia.oldCost)
            purchaseEventBuilder.setCoupon(alnoLia.coupon ?: "")
            purchaseEventBuilder.setPlanType(alnoLia.type)
            purchaseEventBuilder.setValidity(DateUtils.formatDisplayDate(alnoLia.validity))
            purchaseEventBuilder.setProducts(products)
            purchaseEventBuilder.setTitle(alnoLia.title)
            purchaseEventBuilder.setCurrency(razorpayObject.currency)
            purchaseEventBuilder.setPrice(alnoLia.cost)
            purchaseEventBuilder.setContentType("product")
            purchaseEventBuilder.setEventSource("GoalSubs")

            AnalyticsTracker.track(SubscriptionEvent(purchaseEventBuilder), this)
        }
    }

    fun afterCompletePayment() {
        // finish() only schedules the close, so the launch below still runs with this activity as
        // its context.
        finish()
        // goalId is never null after onCreate, so the launch also happens when the id is an empty
        // string.
        goalId?.let {
            ObdaRiaActivity.launch(this, it, goalTitle)
        }
    }

    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        // If sending the events throws, afterCompletePayment is skipped, and only a fixed message
        // is logged.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }
}
