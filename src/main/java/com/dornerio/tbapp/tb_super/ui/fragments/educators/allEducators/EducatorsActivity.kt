/*
 * Shows the educators of one goal, either as a list of all educators or as one educator's page in
 * a single container, and runs the goal purchase flow on top of the payment base activity. launch
 * packs the goal and educator arguments into the Intent. onCreate reads them and asks the shared
 * view model to validate the goal id; a non-null result drives handleGoalSelection, which picks
 * the fragment and logs page-view events. A goal chosen through the educators view model opens a
 * purchase bottom sheet, which is dismissed again on stop. When a payment completes, a purchase
 * event is logged at most once per transaction id, then this screen finishes and the post-purchase
 * activity opens.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.BannerTexts
import app.analytics.PurchaseEventBuilder
import app.analytics.ZalteTiaPageVisitedEventAttributes
import app.analytics.events.GkPageViewEvent
import app.analytics.events.SubscriptionEvent
import app.analytics.events.ZaltetiaPageVisitedEvent
import app.symeto.GoalEnrollmentScreen
import app.extensions.FragmentNavigator
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import app.obredex.educators.EducatorsSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.educators.individualEducator.IndividualEducatorFragment
import paymode.PaymentModeHelper
import app.mapping.SubscriptionProgress
import java.util.Date

class EducatorsActivity : BasePaymentActivity(), GoalEnrollmentScreen {

    /**
     * Both view models are scoped to this activity as owner, so the same instances survive
     * configuration changes; the educators one is only created on first access.
     */
    val goalSharedViewModel: SyriLinSharedViewModel by viewModels()
    val educatorsViewModel: EducatorsSharedViewModel by lazy {
        ViewModelProvider(this).get(EducatorsSharedViewModel::class.java)
    }
    /**
     * goalId and goalName hold the last goal emitted by educatorsViewModel.selectedGoal, not the
     * launch goal, and stay empty until one arrives; they feed the sheet, goalTitle2, goalSubtitle
     * and the post-payment launch.
     */
    var goalId = ""
    var goalName = ""
    /**
     * Null when launched without an educator, which selects the all-educators list; it also fills
     * appliedFromId for coupon purchases.
     */
    private var educatorId: String? = null
    /**
     * Assigned in onCreate from the Intent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goalTitle: String
    private var goalSheet: AlnoLiaBottomSheet? = null

    companion object {

        /**
         * These extra keys must match the ones read in onCreate and handleGoalSelection; a null
         * goalId is read back as "".
         */
        fun launch(
            context: Context,
            goalId: String?,
            goalTitle: String = "",
            educatorId: String? = null,
            from: String = "",
            showCouponPopup: Boolean = false
        ) {
            val intent = Intent(context, EducatorsActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("educatorId", educatorId)
            intent.putExtra("from", from)
            intent.putExtra("show_coupon_popup", showCouponPopup)
            context.startActivity(intent)
        }
    }


    private fun initViewModelObservers() {
        // Only a non-null id shows a fragment; a null value leaves the container empty.
        goalSharedViewModel.goalIdErrorLiveData.observe(this) { goalId ->
            if (goalId != null) {
                handleGoalSelection(goalId)
            }
        }
        // Every emission overwrites goalId and goalName, even with an empty id. Only a non-empty
        // id opens the sheet, and a null partners value is passed on as "".
        educatorsViewModel.selectedGoal.mirror()
            .observe(this) { data: ComponentClickedData ->
                this.goalId = data.goalId
                this.goalName = data.goalName
                if (data.goalId.isNotEmpty()) {
                    showAlnoLiaSheet(
                        data.goalId,
                        data.goalName,
                        data.couponCode,
                        PaymentModeHelper.getPayMode(data.payModeType),
                        data.partners ?: ""
                    )
                }
            }
    }


    private fun handleGoalSelection(goalId: String) {
        // The id is stored as the selected goal before any fragment is created.
        AppPrefs.setSelectedGoalId(goalId)
        val goalSubData : GoalSubData? = AppPrefs.getGoalSubData(goalId)
        goalSubData?.let {
            val validityString = goalSubData.expiry
            val goalExpiry = AppUtils.parseServerTime(validityString)
            val currentDate = Date()
             val isSubscribed = goalExpiry.time > currentDate.time

        }
        // This view is logged whichever fragment is chosen, using the title from the Intent.
        trackAllEducatorsView(goalTitle)
        // A missing "from" extra becomes "empty", so the fragments always get a non-null source.
        val from = intent.getStringExtra("from") ?: "empty"
        val couponPopup = intent.getBooleanExtra("show_coupon_popup", false)


        // Example: educatorId "e1" shows the individual page and logs "ZalteTia Individual
        // Educator"; with null, the list is shown and "ZalteTia All Educators" is logged.
        educatorId?.let { id ->
            showIndividualEducatorFragment(id, goalId, from, couponPopup)
            trackPageView(goalId, goalTitle, "ZalteTia Individual Educator")
        } ?: run {
            showAllEducatorsFragment(goalId, goalTitle, from)
            trackPageView(goalId, goalTitle, "ZalteTia All Educators")
        }

    }


    private fun showAllEducatorsFragment(goalId: String, goalTitle: String, from: String) {
        // Both show methods use the same container id, each with its own tag.
        FragmentNavigator.replaceFragment(
            supportFragment = this,
            containerId = R.id.all_educators_fragment_container,
            fragment = AllEducatorsFragment.create(goalId, goalTitle, from,false),
            tag = "AllEducatorsFragment"
        )
    }

    private fun showIndividualEducatorFragment(id: String, goalId: String, from: String, couponPopup: Boolean) {
        FragmentNavigator.replaceFragment(
            supportFragment = this,
            containerId = R.id.all_educators_fragment_container,
            fragment = IndividualEducatorFragment.newInstance(
                id,
                goalId,
                from,
                couponPopup
            ),
            tag = "IndividualEducatorFragment"
        )
    }

    private fun trackAllEducatorsView(goalTitle: String) {
    AnalyticsTracker.track(
            GkPageViewEvent(
                BannerTexts().apply {
                    // Heading and caption carry the same text; a title "Physics" gives
                    // "ZalteTiaAllEducators~Physics".
                    heading="ZalteTiaAllEducators~$goalTitle"
                    caption="ZalteTiaAllEducators~$goalTitle"
                }
            ), this)
    }

    private fun trackPageView(goalId: String, goalTitle: String, pageName: String) {
        val builder = ZalteTiaPageVisitedEventAttributes(goalId, goalTitle, pageName)
        AnalyticsTracker.track(ZaltetiaPageVisitedEvent(builder), this)
    }

    // ------------------ GOAL SUB ------------------
    private fun showAlnoLiaSheet(
        goalId: String,
        goalName: String,
        couponCode: String,
        payMode: String,
        partners: String,
    ) {
        // A sheet that is still attached is dismissed before a new one is built, so repeated
        // selections keep only one sheet.
        if (goalSheet != null && goalSheet?.isAdded == true) {
            goalSheet?.dismiss()
            goalSheet = null
        }
        // An empty coupon builds a sheet without applied-from fields and couponCategory resolves
        // to "". A non-empty coupon resolves it to "onPageComponent" and tags the coupon as coming
        // from this educator page, with appliedFromId "" when no educator is set.
        goalSheet = if (couponCode.isEmpty()) {
            AlnoLiaBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalName,
                screen = "ZalteTia Individual Educator",
                couponCode = "",
                couponCategory = if (couponCode.isEmpty()) "" else "onPageComponent",
                payMode = payMode,
                partners = partners
            )
        } else {
            AlnoLiaBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalName,
                screen = "ZalteTia Individual Educator",
                couponCode = couponCode,
                couponCategory = if (couponCode.isEmpty()) "" else "onPageComponent",
                appliedFromId = educatorId ?: "",
                appliedFromType = "individualTeacherPage",
                appliedFromFor = "goal",
                appliedFromComponent = "coupon_component",
                payMode = payMode,
                partners = partners
            )
        }
        goalSheet?.show(
            supportFragmentManager,
            AlnoLiaBottomSheet::class.java.simpleName
        )
    }

    private fun sendPurchasedEvents(data: RazorpayObject) {


        // The id is compared with the last stored one, ignoring case, so a repeated callback for
        // the same transaction sends nothing. The id is stored before the alnoLia check, so a
        // transaction without it is still marked as seen.
        if (!data.transId.equals(AppPrefs.getLastTransactionId(), true)) {
            AppPrefs.setLastTransactionId(data.transId)
            data.alnoLia?.let { alnoLia: AlnoLia ->
                val purchasedItem: MutableList<Any> = ArrayList()
                purchasedItem.add(alnoLia)
                AnalyticsTracker.track(
                    SubscriptionEvent(
                        PurchaseEventBuilder().apply {
                                    id = alnoLia.id
                                    itemType = "GoalSubs"
                                    oldCost = alnoLia.oldCost
                                    coupon = alnoLia.coupon ?: ""
                                    subscriptionType = alnoLia.type
                                    validityString =
                                        SubscriptionProgress.splitValidity(alnoLia.validity).run { "$first $second" }
                                    items = purchasedItem
                                    title = alnoLia.title
                                    currency = data.currency
                                    cost = alnoLia.cost.toString()
                                    eventType = "product"
                                    category = "GoalSubs"
                        }

                    ), this)


            }
        }
    }


    /**
     * For GoalEnrollmentScreen these report the last selected goal: its name as the title and its
     * id as the subtitle.
     */
    override val goalTitle2: String get() = goalName

    override val goalSubtitle: String get() = goalId


    /**
     * finish() only marks this activity to close, so it can still serve as the context for
     * starting the next one with the selected goal.
     */
    fun afterCompletePayment() {
        finish()
        ObdaRiaActivity.launch(this, goalId, goalName)
    }


    override fun onCompletePaymentResponse(obj: Any?) {
        super.onCompletePaymentResponse(obj)
        // If logging or navigation throws, only a fixed message is written and the callback
        // returns normally; the exception itself is not logged.
        try {
            // razorpayObject is inherited from the payment base activity.
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (ex: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }


    override fun onUiChangeShowGoalTransactionSuccess(o: Any?) {
        super.onUiChangeShowTransactionSuccess(o)
        // Only a Boolean true moves on to the post-payment screen; null or any other value does
        // nothing beyond the super call.
        if (o is Boolean && o) {
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply changes the caller's model in place, setting its screen before the payment
        // contract is launched.
        openAllPaymentIntentContract.launch(
            purchaseModel.apply {
                screen = "super_educator_page"
            }
        )
    }


    override fun onGoalSelected() {
        // dismissAllowingStateLoss is used because this also runs from onStop, after state may be
        // saved, where dismiss() can throw IllegalStateException.
        if (goalSheet != null && goalSheet?.isAdded == true) goalSheet?.dismissAllowingStateLoss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_educators)
        initViewModelObservers()
        // goalTitle and educatorId are read before validateGoalId, since handleGoalSelection reads
        // both once a result arrives.
        val initialGoalId = intent.getStringExtra("goal_id") ?: ""
        goalTitle = intent.getStringExtra("goal_title") ?: ""
        educatorId = intent.getStringExtra("educatorId")
        goalSharedViewModel.validateGoalId(initialGoalId)
    }

    override fun onStop() {
        super.onStop()
        // A sheet still open when the activity stops is closed and will not be there when the user
        // returns.
        onGoalSelected()
    }



}
