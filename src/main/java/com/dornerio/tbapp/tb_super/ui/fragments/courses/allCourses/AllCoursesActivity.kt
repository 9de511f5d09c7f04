/*
 * Shows every course under one goal and handles purchases started from that screen. onCreate reads
 * the launch extras, logs a page-view event and a lead event, and asks the shared view model to
 * validate the goal id. Only when the view model emits a validated id is AllCoursesFragment added
 * with it. Payment callbacks inherited from BasePaymentActivity report each purchase once, then
 * close this screen and open ObdaRiaActivity.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.analytics.BannerTexts
import app.analytics.PurchaseEventBuilder
import app.analytics.events.GkPageViewEvent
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

class AllCoursesActivity : BasePaymentActivity() {

    /**
     * Scoped to this activity. It both validates the goal id and emits the id that the fragment is
     * built with.
     */
    val goalSharedViewModel by viewModels<SyriLinSharedViewModel>()
    private var goalId: String? = null
    /**
     * The lateinit fields are assigned in onCreate from extras; reading them before that throws.
     */
    lateinit var goalTitle: String
    lateinit var pitchLightImage: String
    lateinit var pitchdarkImage: String
    lateinit var selectedFilterKey: String
    lateinit var from: String
    /**
     * Picks the lead action in onCreate and is passed on to the fragment.
     */
    private var isForIxbeVexOnly: Boolean = false
    private var checkForPreferenceCourses: Boolean = true
    private var subCategoryId: String = ""
    private var subCategoryName: String = ""

    companion object {

        /**
         * Extras keys written here must match the keys read in onCreate, or those fields fall back
         * to their defaults there.
         */
        fun launch(
            context: Context,
            goalId: String?,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCoursesFilterKey: String,
            from: String = "",
            isForIxbeVexOnly: Boolean = false,
            checkForPreferenceCourses: Boolean = true,
            subCategoryId: String = "",
            subCategoryName: String = ""
        ) {
            val intent = Intent(context, AllCoursesActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("pitch_light_image", pitchLightImage)
            intent.putExtra("pitch_dark_image", pitchDarkImage)
            intent.putExtra("pitch_dark_image", pitchDarkImage)
            intent.putExtra("selected_filter_key", selectedCoursesFilterKey)
            intent.putExtra("isForIxbeVexOnly", isForIxbeVexOnly)
            intent.putExtra("from", from)
            intent.putExtra("checkForPreferenceCourses", checkForPreferenceCourses)
            intent.putExtra("subCategoryId", subCategoryId)
            intent.putExtra("subCategoryName", subCategoryName)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_courses)

        // A missing extra becomes an empty string, so goalId is non-null from here on.
        goalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        from = intent.getStringExtra("from") ?: ""
        pitchLightImage = intent.getStringExtra("pitch_light_image") ?: ""
        pitchdarkImage = intent.getStringExtra("pitch_dark_image") ?: ""
        selectedFilterKey = intent.getStringExtra("selected_filter_key") ?: ""
        isForIxbeVexOnly = intent.getBooleanExtra("isForIxbeVexOnly", false)
        checkForPreferenceCourses = intent.getBooleanExtra("checkForPreferenceCourses", true)
        subCategoryId = intent.getStringExtra("subCategoryId") ?: ""
        subCategoryName = intent.getStringExtra("subCategoryName") ?: ""

        val bannerTexts = BannerTexts()
        // Heading and caption carry the same text; a goal titled "Maths" gives
        // "ZalteTiaAllCourses~Maths".
        bannerTexts.heading = "ZalteTiaAllCourses~$goalTitle"
        bannerTexts.caption = "ZalteTiaAllCourses~$goalTitle"
        AnalyticsTracker.trackEvent(GkPageViewEvent(bannerTexts), this)

        val body = PostLeadBody()
        // The live-only flag switches the action between the live-courses and all-courses page
        // names.
        body.action = if (isForIxbeVexOnly) "all_live_courses_page_visited" else "all_courses_page_visited"
        body.parentId = goalId ?: ""
        body.type = "goal"
        EventTracker.postEvent(LeadEvents.PostLeadEvent(body))

        // No fragment is added in onCreate; the container stays empty until the observer below
        // gets an id.
        observeGoalId()
        goalSharedViewModel.validateGoalId(goalId)
    }

    private fun observeGoalId() {
        // Null emissions are ignored, and each non-null emission replaces the fragment again.
        goalSharedViewModel.getGoalIdErrorLiveData().observe(this) { validatedId ->
            validatedId?.let { loadCourses(it) }
        }
    }

    private fun loadCourses(updatedGoalId: String) {
        // Keeps the validated id so afterCompletePayment opens the next screen for it, not for the
        // raw extra.
        goalId = updatedGoalId
        // Replacing rather than adding keeps at most one fragment with this tag in the container
        // across repeated emissions.
        FragmentNavigator.replaceFragment(
            activity = this,
            containerId = R.id.all_courses_fragment_container,
            fragment = AllCoursesFragment.create(
                goalId = updatedGoalId,
                goalTitle = goalTitle,
                pitchLightImage = pitchLightImage,
                pitchDarkImage = pitchdarkImage,
                selectedFilterKey = selectedFilterKey,
                from = from,
                isForIxbeVexOnly = isForIxbeVexOnly,
                checkForPreferenceCourses = checkForPreferenceCourses,
                subCategoryId = subCategoryId,
                subCategoryName = subCategoryName
            ),
            tag = "AllCoursesFragment",
        )
    }

    /**
     * The transaction id is compared with the stored last id, ignoring case. A stored "TX1" and an
     * incoming "tx1" count as the same and return early. Because the id is saved before the event
     * is built, a repeat of that id is skipped even if tracking below throws.
     */
    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Each transaction is reported only once
        if (!razorpayObject.transId.equals(
                AppPrefs.getLastTransactionId(),
                ignoreCase = true
            )
        ) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)
        } else {
            return
        }
        val alnoLia = razorpayObject.alnoLia
        alnoLia?.let {
            // The purchased plan is sent as the only item in the event's item list.
            val list: MutableList<Any> = ArrayList()
            list.add(it)
            val builder = PurchaseEventBuilder()
            builder.setProductId(alnoLia.id)
            builder.setProductType("GoalSubs")
            builder.setOldCost(alnoLia.oldCost)
            builder.setCoupon(alnoLia.coupon ?: "")
            builder.setType(alnoLia.type)
            // Validity is turned into display format before it is attached to the event.
            builder.setValidity(DateUtils.formatDisplayDate(alnoLia.validity))
            builder.setItems(list)
            builder.setName(alnoLia.title)
            builder.setCurrency(razorpayObject.currency)
            builder.setCost(alnoLia.cost.toString())
            builder.setCategory("product")
            builder.setProductGroup("GoalSubs")
            AnalyticsTracker.trackEvent(SubscriptionEvent(builder), this)
        }
    }

    /**
     * finish only schedules this screen to close, so it can still serve as the context that starts
     * ObdaRiaActivity right after.
     */
    fun afterCompletePayment() {
        finish()
        goalId?.let {
            ObdaRiaActivity.launch(this, it, goalTitle)
        }
    }

    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        // An exception from sendPurchasedEvents skips afterCompletePayment, and it is logged
        // without details.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        // Navigation happens only when the response is the Boolean true; any other value leaves
        // the screen open.
        if (response is Boolean && response) {
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply sets screen on the caller's own model object before it is launched through the
        // inherited contract.
        openAllPaymentIntentContract.launch(purchaseModel.apply { screen = "super_all_course_screen" })
    }
}
