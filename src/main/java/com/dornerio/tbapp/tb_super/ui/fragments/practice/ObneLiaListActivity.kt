/*
 * Hosts the practice list screen for one goal and handles what follows a payment made from it.
 * Launcher.start puts the goal id, title, pitch images, filter key and subject title into the
 * intent. onCreate reads them back, posts a page-visit lead event and shows ObneLiaListFragment
 * built from the same values. A completed payment response sends a purchase analytics event,
 * guarded by the last stored transaction id, and then, like a true transaction-success callback,
 * closes this screen and opens ObdaRiaActivity for the goal.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import app.analytics.PurchaseEventBuilder
import app.analytics.events.SubscriptionEvent
import app.extensions.FragmentNavigator
import app.goal.state.AppPrefs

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

class ObneLiaListActivity : BasePaymentActivity() {
    /**
     * Set from the intent in onCreate, as an empty string when the extra is absent.
     * afterCompletePayment reads it later, so that path must not run before onCreate or the
     * lateinit access throws.
     */
    lateinit var goalId: String
    lateinit var goalTitle: String

    companion object Launcher {
        fun start(
            context: Context,
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCoursesFilterKey: String,
            subjectTitle: String,
        ) {
            // Only an empty goalId is rejected, before any intent is built; the other strings pass
            // through unchecked.
            if (goalId.isEmpty()) throw IllegalArgumentException("Goal Id Missing")
            val intent = Intent(context, ObneLiaListActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("pitch_light_image", pitchLightImage)
            intent.putExtra("pitch_dark_image", pitchDarkImage)
            intent.putExtra("selected_filter_key", selectedCoursesFilterKey)
            intent.putExtra("subject_title", subjectTitle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_study_notes_list)

        // Missing extras fall back to empty strings, so an intent built without Launcher.start
        // still reaches the fragment, with blank values.
        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        val pitchLightImage = intent.getStringExtra("pitch_light_image") ?: ""
        val pitchDarkImage = intent.getStringExtra("pitch_dark_image") ?: ""
        val selectedCoursesFilterKey = intent.getStringExtra("selected_filter_key") ?: ""
        val subjectTitle = intent.getStringExtra("subject_title") ?: ""

        // Runs on every onCreate, so a recreated activity posts another visit event.
        val pitchBody = PostLeadBody()
        pitchBody.action = "all_practice_page_visited"
        pitchBody.parentId = goalId
        pitchBody.type = "goal"
        EventTracker.post(LeadEvents.PostLeadEvent(pitchBody))

        FragmentNavigator.showFragment(
            activity = this,
            id = R.id.goal_live_series_list_fragment_container,
            fragment = ObneLiaListFragment.newInstance(goalId, goalTitle, pitchLightImage, pitchDarkImage, selectedCoursesFilterKey, subjectTitle),
            tag = "ObneLiaListFragment",
        )
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true continues; false, null or any other type leaves the screen open.
        if (data is Boolean && data) afterCompletePayment()
    }

    fun afterCompletePayment() {
        // finish() only schedules the close, so this activity can still serve as the launch
        // context below.
        finish()
        ObdaRiaActivity.launch(
            context = this,
            goalId = goalId,
            goalTitle = goalTitle,
        )
    }

    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        // If sendPurchasedEvents throws, afterCompletePayment is skipped too and the failure only
        // shows in the log.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    /**
     * Uses the razorpayObject from the base payment activity and compares its transId with the
     * stored one, ignoring case.
     */
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Events are sent only once per transaction
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), ignoreCase = true)) {
            // The id is stored before any event is built, so the transaction counts as handled
            // even when alnoLia is null or tracking throws. Example: stored "TX1" and incoming
            // "tx1" match, so nothing is sent.
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            val alnoLia: AlnoLia? = razorpayObject.alnoLia
            if (alnoLia != null) {
                val items: MutableList<Any> = ArrayList()
                items.add(alnoLia)
                val eventBuilder = PurchaseEventBuilder().apply {
                    setProductId(alnoLia.id)
                    setProductType("GoalSubs")
                    setOriginalPrice(alnoLia.oldCost)
                    // A null coupon is sent as an empty string.
                    setCoupon(alnoLia.coupon ?: "")
                    setSubscriptionType(alnoLia.type)
                    setValidity(DateUtils.formatDisplayDate(alnoLia.validity))
                    setItems(items)
                    setProductName(alnoLia.title)
                    setCurrency(razorpayObject.currency)
                    setPrice(alnoLia.cost)
                    setPurchaseType("product")
                    setCategory("GoalSubs")
                }
                AnalyticsTracker.track(SubscriptionEvent(eventBuilder), this)
            }
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launch(
            purchaseModel.apply {
                // Tags the purchase model in place with this screen's name before handing it to
                // the launcher from the base activity.
                screen = "super_practice_list_screen"
            },
        )
    }
}
