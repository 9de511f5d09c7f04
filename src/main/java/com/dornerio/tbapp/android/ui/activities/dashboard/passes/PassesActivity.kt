/*
 * Hosts the pass purchase screen and reports completed payments to analytics. start packs ui_type,
 * previous_screen and referrer into the Intent; onCreate reads them back and places either a
 * PassesFragment or a CombinedPassFragment in fl_container, so only one of the two lateinit
 * fragment fields is set per instance. The payment flow comes from BasePaymentActivity. After a
 * successful payment, the purchase is tracked once per transaction id through three analytics
 * events, and coupon removal or a completed transaction is forwarded to whichever fragment exists.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.PurchaseEventBuilder
import app.analytics.PurchasedSubscriptionAttributes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassFragment
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import events.PurchaseEvent
import events.PurchasedEvent
import app.analytics.events.PurchasedSubscriptionEvent
import app.analytics.events.SubscriptionEvent
import app.extensions.FragmentNavigator
import app.goal.state.AppPrefs
import ui.UiTypes

class PassesActivity : BasePaymentActivity() {

    companion object {

        /**
         * All three extras are always written with non-null defaults, and parseIntentExtras relies
         * on that when it unwraps them.
         */
        fun start(
            context: Context,
            uiType : String = "combined-pass",
            previousScreen : String = "",
            referrer : String = ""
        ) {
            val intent = Intent(context, PassesActivity::class.java)
            intent.putExtra("ui_type", uiType)
            intent.putExtra("previous_screen", previousScreen)
            intent.putExtra("referrer", referrer)
            context.startActivity(intent)
        }
    }

    /**
     * Set only when uiType equals UiTypes.Pass.value; every use checks isInitialized first.
     */
    lateinit var fragment: PassesFragment

    /**
     * Set for every uiType other than UiTypes.Pass.value.
     */
    lateinit var combinedPassFragment: CombinedPassFragment

    private var uiType = "combined-pass"

    private var previousScreen = ""

    private var referrer = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.passes_activity)

        // Resetting uiType before parsing means an Intent without a ui_type extra opens the
        // combined-pass fragment.
        uiType = "combined-pass"
        parseIntentExtras()

        if(uiType == UiTypes.Pass.value) {
            fragment = PassesFragment()
            FragmentNavigator.replaceFragment(
                this,
                R.id.fl_container,
                fragment
            )
        } else {
            combinedPassFragment = CombinedPassFragment.newInstance(previousScreen, uiType, referrer = referrer)
            FragmentNavigator.replaceFragment(
                this,
                R.id.fl_container,
                combinedPassFragment
            )
        }
    }

    private fun parseIntentExtras() {
        if(intent != null){
            val bundle = intent.extras
            if(bundle != null){
                // The three values are read only when ui_type is present. previous_screen and
                // referrer must then be present too, because the !! unwraps throw a
                // NullPointerException on a missing key.
                if (bundle.containsKey("ui_type")) {
                    uiType = (bundle.getString("ui_type") as String?)!!
                    referrer = (bundle.getString("referrer"))!!
                    previousScreen = (bundle.getString("previous_screen"))!!
                }
            }
        }
    }

    /**
     * Tracking Purchased event for test pass
     */
    private fun trackPurchase(paymentResponse: PaymentResponse?, razorpayObject: RazorpayObject) {
        // The transaction id is compared with the last tracked one, ignoring case. A repeated
        // success callback for the same payment therefore goes to the else branch and is logged to
        // Crashlytics instead of being counted twice. When both ids are null they compare as
        // equal.
        if (!paymentResponse?.transaction.equals(
                AppPrefs.getLastTransactionId(),
                true
            )
        ) {
            // The id is saved before tbPass is checked, so a response without a pass still marks
            // the transaction as handled but sends no events.
            AppPrefs.saveLastTransactionId(paymentResponse?.transaction)
            val purchasedPass = paymentResponse?.tbPass ?: return
            val isDiscountApplied = purchasedPass.testPassOffersMetadata?.isOfferAvailable ?: false
            // razorpayObject.amount is divided by 100 to turn the smallest currency unit into
            // whole units; for example, 49900 becomes 499.
            val purchaseEvent = PurchaseEvent(
                AnalyticsTracker.AnalyticsEventName.EVENT_PURCHASED,
                paymentResponse?.transaction,
                purchasedPass.title,
                purchasedPass._id,
                null,
                null,
                razorpayObject.amount / 100,
                1,
                false,
                purchasedPass.expiryDate,
                purchasedPass.validity,
                purchasedPass.stopEvents,
                "GlobalPass",
                isDiscountApplied
            )
            AnalyticsTracker.track(purchaseEvent, this)
            val purchasedEventAttributes = PurchasedEventAttributes()
            purchasedEventAttributes.transID = razorpayObject.transId
            purchasedEventAttributes.productName = purchasedPass.title
            purchasedEventAttributes.productID = purchasedPass._id
            purchasedEventAttributes.finalAmount = (razorpayObject.amount / 100).toDouble()
            purchasedEventAttributes.ecard = "false"
            purchasedEventAttributes.coupon = purchasedPass.couponCode
            purchasedEventAttributes.currency = razorpayObject.currency
            // Fills the {courseName} placeholder in the current screen name with the pass title,
            // matching the placeholder case-sensitively.
            purchasedEventAttributes.screen = AnalyticsTracker.getCurrentScreenName().replace(
                "{courseName}",
                purchasedPass.title,
                false
            )
            purchasedEventAttributes.productCategory = purchasedPass.type
            purchasedEventAttributes.productType = purchasedPass.type

            AnalyticsTracker.track(PurchasedEvent(purchasedEventAttributes), this)

            //remove coupon code from local after successful payment
            AppPrefs.saveCouponCode("")

            // Both follow-up events reuse purchasedPass and razorpayObject, so they report the
            // same product, coupon and currency as the events above.
            trackSubscriptionEvent(purchasedPass, razorpayObject)

            trackPurchasedSubscriptionEvent(purchasedPass, razorpayObject)
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    "PurchaseEvent fired multiple times : tid = ${paymentResponse?.transaction}, userId = ${AppPrefs.getUserId()}"
                )
            )
        }
    }

    /**
     * Builds the subscription event with the pass itself as the single product and its cost as a
     * string; duration is durationInDays turned into text.
     */
    private fun trackSubscriptionEvent(purchasedPass: TBPass, razorpayObject: RazorpayObject) {
        val purchaseEventBuilder = PurchaseEventBuilder()
        val products: MutableList<Any> = ArrayList()
        products.add(purchasedPass)
        purchaseEventBuilder.productId = purchasedPass._id
        purchaseEventBuilder.productType = "GlobalPass"
        purchaseEventBuilder.oldCost = purchasedPass.oldCost
        purchaseEventBuilder.coupon = purchasedPass.couponCode
        purchaseEventBuilder.productCategory = purchasedPass.type
        purchaseEventBuilder.duration = purchasedPass.durationInDays.toString()
        purchaseEventBuilder.products = products
        purchaseEventBuilder.productName = purchasedPass.title
        purchaseEventBuilder.currency = razorpayObject.currency
        purchaseEventBuilder.cost = purchasedPass.cost.toString()
        purchaseEventBuilder.type = "product"
        purchaseEventBuilder.source = "GlobalPass"
        AnalyticsTracker.track(SubscriptionEvent(purchaseEventBuilder), this)
    }

    /**
     * Fills the purchased-subscription attributes with a quantity of one, the Razorpay amount in
     * whole units, and the same screen placeholder replacement that trackPurchase uses.
     */
    private fun trackPurchasedSubscriptionEvent(purchasedPass: TBPass, razorpayObject: RazorpayObject) {
        val purchasedSubscriptionAttributes = PurchasedSubscriptionAttributes()
        purchasedSubscriptionAttributes.transactionId = razorpayObject.transId
        purchasedSubscriptionAttributes.coupon = purchasedPass.couponCode
        purchasedSubscriptionAttributes.currency = razorpayObject.currency
        purchasedSubscriptionAttributes.amount = (razorpayObject.amount / 100).toDouble()
        purchasedSubscriptionAttributes.productId = purchasedPass._id
        purchasedSubscriptionAttributes.productName = purchasedPass.titles
        purchasedSubscriptionAttributes.screen = AnalyticsTracker.getCurrentScreenName().replace(
            "{courseName}",
            purchasedPass.title,
            false
        )
        purchasedSubscriptionAttributes.quantity = 1
        purchasedSubscriptionAttributes.duration = purchasedPass.durationInDays
        purchasedSubscriptionAttributes.oldCost = purchasedPass.oldCost.toString()

        AnalyticsTracker.track(PurchasedSubscriptionEvent(purchasedSubscriptionAttributes), this)
    }

    /**
     * super runs first, and trackPurchase then reads the paymentResponse and razorpayObject held
     * by BasePaymentActivity.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(razorpayPaymentId, paymentData)
        trackPurchase(paymentResponse, razorpayObject)
    }

    override fun onUiChangeShowTransactionSuccess(transactionStatus: Any?) {
        super.onUiChangeShowTransactionSuccess(transactionStatus)
        // Only PassesFragment is reset here; the guard skips the call when the combined-pass
        // fragment was shown.
        if (::fragment.isInitialized) {
            fragment.resetPassesState()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        purchaseModel.apply {
            // The screen name is set on the model before launch so the payment screen receives it,
            // with {courseName} replaced by the model's title.
            screen = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", title, false)
        }
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        // Each fragment reloads its own data after the coupon is removed. At most one of the two
        // checks passes, because onCreate creates only one fragment.
        if(::fragment.isInitialized){
            fragment.refreshPasses()
        }

        if (::combinedPassFragment.isInitialized) {
            combinedPassFragment.reloadData()
        }
    }

}
