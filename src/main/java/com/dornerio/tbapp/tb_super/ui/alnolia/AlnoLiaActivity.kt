/*
 * Shows a goal subscription purchase screen and routes its payment results. `start` packs the goal
 * and payment options into Intent extras, and `onCreate` reads them back, throwing if the goal id
 * or title is absent. It then adds either the plan list fragment or the deeplink fragment,
 * depending on the direct-payment flag. ViewModel states either start a payment or open educators.
 * Payment outcomes from `BasePaymentActivity` either send a purchase event once per transaction
 * and open `ObdaRiaActivity`, or relaunch this screen. `goalId` must be assigned before
 * `viewModel` is first read, because the factory captures it.
 */
package com.dornerio.tbapp.tb_super.ui.alnolia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.analytics.events.SubscriptionEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaFragment
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import app.analytics.PurchaseEventBuilder
import app.common.ConsumingEventObserver
import app.extensions.exhaustive
import app.goal.state.AppPrefs
import app.obdaria.AlnoLiaViewModel
import viewmodel.factory.TypedViewModelFactory

class AlnoLiaActivity : BasePaymentActivity() {

    lateinit var goalId: String
    private lateinit var goalTitle: String
    /**
     * Empty when the caller passed no subscription ids; it is readable from outside but only this
     * activity assigns it.
     */
    var goalSubsIds: String = ""
        private set
    private var couponCode: String = ""
    private var screen: String = ""
    private var directPayment: Boolean = false
    private var payMode = ""
    private var partners = ""
    private var isEmiOn: Boolean = false
    private var showEmiBottomSheet: Boolean = false

    lateinit var fragment: AlnoLiaFragment
    lateinit var subscriptionDeeplinkFragment: AlnoLiaDeeplinkFragment

    /**
     * Created lazily on first access, which is inside `initViewModelObservers` after `onCreate`
     * has filled `goalId` and `goalSubsIds`; touching it earlier would throw on the unset
     * `goalId`.
     */
    private val viewModel: AlnoLiaViewModel by viewModels {
        TypedViewModelFactory(AlnoLiaViewModel::class) {
            AlnoLiaViewModel(goalId, goalSubsIds)
        }
    }

    companion object {
        fun start(
            context: Context,
            goalId: String,
            goalTitle: String = "",
            subIds: String = "",
            couponCode: String = "",
            screen: String,
            directPayment: Boolean = false,
            payMode: String = "",
            partners: String = "",
            isEmiOn: Boolean = false,
            showEmiBottomSheet: Boolean = false
        ) {
            // These keys must match the ones read in `onCreate`, including the mixed-case
            // "coupon_Code". An empty `goalTitle` still passes the null check there, because only
            // a missing extra throws.
            val intent = Intent(context, AlnoLiaActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("goal_subs_ids", subIds)
            intent.putExtra("coupon_Code", couponCode)
            intent.putExtra("direct_payment", directPayment)
            intent.putExtra("screen", screen)
            intent.putExtra("pay_mode", payMode)
            intent.putExtra("partners", partners)
            intent.putExtra("is_emi_on", isEmiOn)
            intent.putExtra("show_emi_bottom_sheet", showEmiBottomSheet)
            context.startActivity(intent)
        }
    }

    /**
     * The relaunch passes only goal, title, coupon and screen "deeplink". The new instance
     * therefore gets `directPayment` false and shows the plan list, while subscription ids, pay
     * mode and EMI options fall back to defaults. The current instance finishes in either branch.
     */
    private fun launchDeeplinkAndFinish() {
        if (directPayment) {
            start(
                this,
                goalId = goalId,
                goalTitle = goalTitle,
                couponCode = couponCode,
                screen = "deeplink"
            )
        }
        finish()
    }

    private fun initViewModelObservers() {
        viewModel.getGoalSubscriptionsStateLiveData().observe(
            this,
            ConsumingEventObserver {
                // `exhaustive` turns the `when` into a compile error if a new `PaymentState`
                // subtype is added without a branch; `Message2` produces no action here.
                when (it) {
                    is AlnoLiaViewModel.PaymentState.Selected -> {
                        startPayment(it.alnoLia)
                    }

                    is AlnoLiaViewModel.PaymentState.OpenEducators -> {
                        EducatorsActivity.launch(
                            this,
                            goalId,
                            educatorId = it.educatorId,
                            from = "Goal Subscription Activity"
                        )
                    }

                    is AlnoLiaViewModel.PaymentState.Message2 -> {}
                }.exhaustive
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_subscription)

        // Only a missing extra throws; for example, `putExtra("goal_id", "")` yields an empty id
        // with no error.
        goalId = intent.getStringExtra("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
        goalTitle = intent.getStringExtra("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
        directPayment = intent.getBooleanExtra("direct_payment", false)
        goalSubsIds = intent.getStringExtra("goal_subs_ids") ?: ""
        couponCode = intent.getStringExtra("coupon_Code") ?: ""
        screen = intent.getStringExtra("screen") ?: ""
        payMode = intent.getStringExtra("pay_mode") ?: ""
        partners = intent.getStringExtra("partners") ?: ""
        isEmiOn = intent.getBooleanExtra("is_emi_on", false)
        showEmiBottomSheet = intent.getBooleanExtra("show_emi_bottom_sheet", false)

        // On recreation the fragment manager restores the fragment itself, so `fragment` and
        // `subscriptionDeeplinkFragment` stay uninitialized; code reading them must check
        // `isInitialized`.
        if (savedInstanceState == null) {
            if (!directPayment) {
                fragment = AlnoLiaFragment.newInstance(
                    goalId = goalId,
                    goalTitle = goalTitle,
                    goalSubsIds = goalSubsIds,
                    couponCode = couponCode,
                    couponEnabled = true,
                    screen = screen,
                    appliedFromId = "",
                    appliedFromType = "deeplink",
                    source = "goal",
                    appliedFromComponent = "offer_component",
                    payMode = payMode,
                    partners = partners,
                    isEmiOn = isEmiOn
                )
                // This commit runs synchronously, so `fragment` is attached before `onCreate`
                // returns; the deeplink branch below only queues its commit.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commitNowAllowingStateLoss()
            } else {
                subscriptionDeeplinkFragment = AlnoLiaDeeplinkFragment.newInstance(
                    goalId = goalId,
                    goalTitle = goalTitle,
                    subIds = goalSubsIds,
                    couponCode = couponCode,
                    screen = screen,
                    payMode = payMode,
                    partners = partners,
                    isEmiOn = isEmiOn,
                    showEmiBottomSheet = showEmiBottomSheet
                )
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, subscriptionDeeplinkFragment)
                    .commitAllowingStateLoss()
            }
        }

        // Runs on every creation, including recreation, so the stored goal tracks whichever
        // instance was created last.
        AppPrefs.setSelectedGoalId(goalId)
        initViewModelObservers()
    }


    override fun onUiChangeShowGoalTransactionSuccess(result: Any?) {
        super.onUiChangeShowTransactionSuccess(result)

        // Non-Boolean results are ignored. `true` finishes and opens the post-purchase screen, and
        // `false` goes through `launchDeeplinkAndFinish`.
        if (result is Boolean) {
            if (result)
                afterCompletePayment()
            else
                launchDeeplinkAndFinish()
        }
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        // `fragment` is set only in the non-direct-payment path on first creation, so the refresh
        // is skipped for the deeplink fragment and after recreation.
        if (this::fragment.isInitialized) fragment.refreshGoal()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val activityContract = openAllPaymentIntentContract
        // Overwrites the screen label on the caller's model before handing it to the inherited
        // launcher.
        purchaseModel.screen = "Goal Subscription plan page"
        activityContract.launch(purchaseModel)
    }

    fun afterCompletePayment() {
        // `finish` does not stop this method, so the next activity is still launched with this
        // context.
        finish()
        ObdaRiaActivity.launch(this, goalId, goalTitle)
    }


    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        // `razorpayObject` is inherited state. If sending the event throws, `afterCompletePayment`
        // is skipped and the error is only logged.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Events for a transaction are sent only once
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), true)) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            val subscription = razorpayObject.alnoLia
            if (subscription != null) {
                // The event's item list holds just the purchased subscription object.
                val items = ArrayList<Any>()
                items.add(subscription)
                val purchaseEvent = PurchaseEventBuilder()
                purchaseEvent.setId(subscription.id)
                purchaseEvent.setName("GoalSubs")
                purchaseEvent.setOldCost(subscription.oldCost)
                // A null coupon is sent as an empty string.
                purchaseEvent.setCoupon(subscription.coupon ?: "")
                purchaseEvent.setPlanType(subscription.type)
                purchaseEvent.setValidity(DateUtils.formatDisplayDate(subscription.validity))
                purchaseEvent.setItems(items)
                purchaseEvent.setTitle(subscription.title)
                purchaseEvent.setCurrency(razorpayObject.currency)
                // Cost is passed as text via `toString`, while `oldCost` is passed unchanged.
                purchaseEvent.setCost(subscription.cost.toString())
                purchaseEvent.setCategory("product")
                purchaseEvent.setSource("GoalSubs")
                AnalyticsTracker.track(
                    SubscriptionEvent(purchaseEvent),
                    this@AlnoLiaActivity
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // `super.onBackPressed` has already run; for screen "deeplink" the dashboard is also
        // started with the task cleared, and the goal selection page is set as its suggestion.
        if (screen == "deeplink") {
            AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
            BaseObreDexModule.initBaseObreDexModule(
                Triple(
                    this,
                    "",
                    BaseObreDexModule.NavigationTarget.START_DASHBOARD_ACTIVITY_CLEAR_TASK
                )
            )
            finish()
        }
    }
}
