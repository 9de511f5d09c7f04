/*
 * Hosts GalraVelFragment for one goal and turns payment outcomes from BasePaymentActivity into
 * navigation. launch puts the goal id, title and optional tab into the intent, and onCreate
 * forwards them to the fragment as arguments. The success callbacks and onCompletePaymentResponse
 * all go through navigateAfterPurchase, which finishes this screen and may open a follow-up
 * screen. Purchase analytics are sent at most once per transaction id, using
 * AppPrefs.lastTransactionId as shared memory across calls.
 */
package com.dornerio.tbapp.tb_super.postPurchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.analytics.PurchaseEventBuilder
import app.analytics.events.SubscriptionEvent
import app.api2.MarkerApi
import app.extensions.FragmentNavigator
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiPayments
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.postSuccessEmiPayment.PostSuccessEmiPaymentBundle
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postSuccessEmiPayment.PostSuccessfulEmiPaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R

class GalraVelActivity : BasePaymentActivity(), MarkerApi {

    companion object {
        /**
         * selectedTab defaults to null, and a null tab is stored as a null extra, which later
         * reads back as null.
         */
        fun launch(
            context: Context,
            goalId: String,
            goalTitle: String,
            selectedTab: String? = null,
        ) {
            context.startActivity(
                Intent(context, GalraVelActivity::class.java).apply {
                    putExtra("goal_id", goalId)
                    putExtra("goal_title", goalTitle)
                    putExtra("selected_tab", selectedTab)
                }
            )
        }
    }

    // Argument extraction helpers
    private fun getGoalId(): String {
        // Throws when goal_id is missing, and onCreate calls it, so a launch without a goal id
        // fails while the screen is being created.
        return intent.getStringExtra("goal_id") ?: throw IllegalArgumentException("Goal ID is required")
    }

    private fun getGoalTitle(): String {
        return intent.getStringExtra("goal_title") ?: ""
    }

    private fun getIntentString(key: String): String? {
        return intent.getStringExtra(key)
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * finish runs first, so this screen leaves the back stack before any follow-up starts. When
     * isGoal is false and no EMI payment is selected, the screen just closes and nothing new
     * opens.
     */
    private fun navigateAfterPurchase(isGoal: Boolean = false){
        finish()
        if(isGoal){
            ObdaRiaActivity.launch(this, goalId = getGoalId(), goalTitle = getGoalTitle())
        } else {
            // Reads the current value of the selected-EMI LiveData once. A null value means the
            // success screen is not shown.
            val paymentInfo: EmiPayments? = basePaymentViewModel.getSelectedEmiPayment().value
            if (paymentInfo != null) {
                // The bundle carries the installment number, goal id and goal title, and leaves
                // its last two fields null.
                val emiPaymentBundle = PostSuccessEmiPaymentBundle(
                    paymentInfo.installmentNumber,
                    getGoalId(),
                    getGoalTitle(),
                    null,
                    null
                )
                PostSuccessfulEmiPaymentActivity.start(
                    context = this,
                    paramsBundle = emiPaymentBundle,
                )
            }
        }
    }

    /**
     * Only Boolean updates act after super: true navigates and false closes. Null or any other
     * type is ignored.
     */
    override fun onUiChangeShowGoalTransactionSuccess(uiUpdate: Any?) {
        super.onUiChangeShowGoalTransactionSuccess(uiUpdate)
        if (uiUpdate is Boolean) {
            if (uiUpdate)
                navigateAfterPurchase()
            else
                closeScreen()
        }
    }
    /**
     * Follows the same rule for installment payments: true navigates, false closes, and anything
     * else is ignored.
     */
    override fun onUiChangeShowInstallmentTransactionSuccess(uiUpdate: Any?) {
        super.onUiChangeShowInstallmentTransactionSuccess(uiUpdate)
        if (uiUpdate is Boolean) {
            if (uiUpdate) navigateAfterPurchase()
            else closeScreen()
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Skips the event when the transaction id matches the last recorded one, ignoring case, so
        // "ABC" followed by "abc" sends only one event. The id is stored before the event is
        // built, so it is recorded even if no plan details exist.
        if (razorpayObject.transId.equals(AppPrefs.lastTransactionId, ignoreCase = true)) return
        AppPrefs.lastTransactionId = razorpayObject.transId
        // Sends no event when there are no plan details, but the transaction still counts as
        // handled.
        razorpayObject.alnoLia?.let { planDetails ->
            val list: ArrayList<Any> = arrayListOf()
            list.add(planDetails)
            var planEventBuilder = PurchaseEventBuilder().apply {
                setProductId(planDetails.id)
                setProductType("GoalSubs")
                setOriginalPrice(planDetails.oldCost)
                setCoupon(planDetails.coupon ?: "")
                setPlanType(planDetails.type)
                setValidity(DateUtils.formatDisplayDate(planDetails.validity))
                setItems(list)
                setProductName(planDetails.title)
                setCurrency(razorpayObject.currency)
                setPrice(planDetails.cost)
                setItemCategory("product")
                setCategory("GoalSubs")
            }
            AnalyticsTracker.trackEvent(SubscriptionEvent(planEventBuilder), this)
        }
    }

    /**
     * If event sending throws, navigateAfterPurchase is never reached: the error is only logged
     * and the screen stays open.
     */
    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        try {
            sendPurchasedEvents(razorpayObject = razorpayObject)
            navigateAfterPurchase()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_purchase)
        // The arguments are rebuilt on every creation, but the fragment is added only on a fresh
        // start. After recreation, the restored fragment is kept rather than duplicated.
        val args = Bundle().apply {
            putString("goal_id", getGoalId())
            putString("goal_title", getGoalTitle())
            putString("selected_tab",getIntentString("selected_tab"))
        }
        if (savedInstanceState == null) FragmentNavigator.addFragment(
            this,
            R.id.fragmentContainer,
            GalraVelFragment.newInstance(args),
            "GalraVelFragment"
        )
    }

    /**
     * Sets the screen tag on the caller's model before launching the payment contract.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val openAllPaymentIntentContract = this.openAllPaymentIntentContract
        purchaseModel.screen = "GalraVelExplore"
        openAllPaymentIntentContract.launch(purchaseModel)
    }
}
