/*
 * Shows a list fragment built from the launch Intent's extras and, once a purchase made through
 * the inherited payment flow completes, closes itself and opens ObdaRiaActivity with the goal id
 * and title. Callers use start, which turns a BraneVikBundle into those extras; the fragment and
 * the two lazy properties read the same extras. On a completed payment response, purchase
 * analytics are sent first, keyed on the transaction id kept in AppPrefs, and then the screen
 * moves on.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.braneVik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.braneVik.models.BraneVikBundle
import app.databinding2.CalveToBinding
import kotlin.properties.PropertyDelegateProvider as ArgumentDelegateProvider
import app.analytics.PurchaseEventBuilder
import app.analytics.events.SubscriptionEvent
import kotlin.reflect.KProperty
import app.goal.state.AppPrefs

class ObreDexBraneVikActivity: BasePaymentActivity() {

    private lateinit var binding: CalveToBinding

    private var listFragment: ObreDexBraneVikListFragment? = null

    /**
     * Both values are read from the extras on first access, which happens in afterCompletePayment,
     * so a missing key throws only then and not at creation.
     */
    private val goalId by goalIdDelegate
    private val goalTitle by goalTitleDelegate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_printed_study_material)
        init()
    }

    companion object {

        fun start(context: Context, activityBundle: BraneVikBundle) {

            val intent = Intent(context, ObreDexBraneVikActivity::class.java)
            // These keys are the ones goalIdDelegate and goalTitleDelegate look up.
            intent.putExtras(activityBundle.toBundle())
            context.startActivity(intent)

        }

    }

    private fun addListFragment() {
        // With no extras, no fragment is created or added and the container stays empty.
        listFragment = intent.extras?.let { ObreDexBraneVikListFragment.newInstance(it) }
        listFragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.printed_study_material_FL, it)
                .commitAllowingStateLoss()
        }
    }

    private fun init() {
        addListFragment()
    }

    override fun onUiChangeShowGoalTransactionSuccess(result: Any?) {
        super.onUiChangeShowTransactionSuccess(result)
        // Only a Boolean true leads on; false, null or any other type leaves the screen open.
        if (result is Boolean && result) {
            afterCompletePayment()
        }
    }

    fun afterCompletePayment() {
        // goalId and goalTitle are first resolved in the launch call, which runs after finish.
        finish()
        ObdaRiaActivity.launch(this, goalId, goalTitle)
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // Ids that differ only in letter case count as the same transaction, since ignoreCase is
        // true.
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), true)) {
            // avoid duplicate transaction events:
            // if current transaction id is not same as last transaction id, only then send purchase analytics events
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            val alnoLia = razorpayObject.alnoLia
            // Without alnoLia nothing is tracked, yet the id is already stored, so the same id
            // arriving again still sends nothing.
            if (alnoLia != null) {
                val purchaseList: MutableList<Any> = mutableListOf()
                purchaseList.add(alnoLia)
                val subscriptionEventBuilder = PurchaseEventBuilder().apply {
                    productId(alnoLia.id)
                    purchaseType("GoalSubs")
                    oldCost(alnoLia.oldCost)
                    // A null coupon is sent as an empty string.
                    coupon(alnoLia.coupon.orEmpty())
                    subscriptionType(alnoLia.type)
                    validity(DateUtils.formatDisplayDate(alnoLia.validity))
                    items(purchaseList)
                    productName(alnoLia.title)
                    currency(razorpayObject.currency)
                    cost(alnoLia.cost)
                    itemType("product")
                    productCategory("GoalSubs")
                }
                val tbEvent = SubscriptionEvent(subscriptionEventBuilder)
                AnalyticsTracker.trackEvent(tbEvent, this)
            }
        }
    }

    override fun onCompletePaymentResponse(result: Any?) {
        super.onCompletePaymentResponse(result)
        try {
            // If sending events throws, afterCompletePayment is skipped and only the log line
            // records it.
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // The screen label is set on the model itself before it is handed to the inherited
        // launcher.
        openAllPaymentIntentContract.launch(purchaseModel.apply {
            screen = "ZalteTia Printed Study Material"
        })
    }


    /**
     * Gives a lazy read of the goalId extra; because key is non-empty, the looked-up name is
     * always goalId, not the property name.
     */
    private object goalIdDelegate: ArgumentDelegateProvider<Activity, Lazy<String>> {


        override fun provideDelegate(thisRef: Activity, property: KProperty<*>): Lazy<String> {
            val key = "goalId"
            return lazy {
                // Throws if the Intent carries no extras at all, or below if this key is absent.
                val bundle: Bundle = thisRef.intent?.extras ?: throw RuntimeException("No arguments passed")
                val name = key.ifEmpty { property.name }
                if (bundle.containsKey(name)) {
                    bundle[name] as String

                } else throw RuntimeException("No argument with key $name")
            }

        }

    }

    /**
     * Same lookup as goalIdDelegate, for the goalTitle extra.
     */
    private object goalTitleDelegate: ArgumentDelegateProvider<Activity, Lazy<String>> {

        override fun provideDelegate(thisRef: Activity, property: KProperty<*>): Lazy<String> {
            val key = "goalTitle"
            return lazy {
                val bundle: Bundle = thisRef.intent?.extras ?: throw RuntimeException("No arguments passed")
                val name = key.ifEmpty { property.name }
                if (bundle.containsKey(name)) {
                    // BraneVikBundle allows a null goalTitle, and a null stored there
                    // fails this cast.
                    bundle[name] as String

                } else throw RuntimeException("No argument with key $name")
            }

        }
    }

}
