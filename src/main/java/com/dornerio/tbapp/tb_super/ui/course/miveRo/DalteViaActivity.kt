/*
 * Hosts a course fragment and the purchase flow that can be started from it. launch puts the
 * course, goal, origin, an intercom flag and a subject tag into extras, and clears any activities
 * above an existing instance. onCreate reads the extras into fields, then either reuses the
 * fragment restored after recreation or adds a new one under the same tag. A completed payment is
 * reported to analytics once per transaction id, after which the screen closes and opens
 * ObdaRiaActivity. While started, the activity listens on the default EventBus for
 * EventTellaNiaItemClicked, and each destroy posts a list refresh event.
 */
package com.dornerio.tbapp.tb_super.ui.course.miveRo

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
import com.dornerio.tbapp.models.events.EventSelvoLia
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import de.greenrobot.event.EventBus

class DalteViaActivity() : BasePaymentActivity() {

    /**
     * Found by tag after recreation, or created in onCreate. afterCompletePayment reads the course
     * title from it.
     */
    private var fragment: DalteViaFragment? = null

    private var goalId: String? = null
    private var courseId: String? = null
    private var from: String? = null
    /**
     * These defaults match launch: true when the extra is absent, and an empty string for the
     * subject tag.
     */
    private var showIntercom : Boolean = true
    private var subjectTagId : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_super_course)
        // Extras are read before the savedInstanceState check. The early return below skips
        // everything after it, and this order keeps the fields filled on recreation as well.
        loadIntentExtras()
        if (savedInstanceState != null) {
            // After recreation the restored fragment is kept and used.
            fragment = supportFragmentManager.findFragmentByTag("DalteViaFragment") as DalteViaFragment?
            return
        }

        fragment = DalteViaFragment.newInstance(
                courseId = courseId,
                goalId = goalId,
                fromWhere = from,
                showIntercom = showIntercom,
                subjectTagId = subjectTagId
        )

        fragment?.let {
            FragmentNavigator.addFragment(this, R.id.fragmentContainer, it, "DalteViaFragment")
        }
    }

    fun loadIntentExtras() {
        courseId = intent.getStringExtra(ARG_COURSE_ID)
        goalId = intent.getStringExtra(ARG_GOAL_ID)
        from = intent.getStringExtra(ARG_FROM)
        showIntercom = intent.getBooleanExtra(SHOW_INTERCOM, true)
        // A missing extra makes getStringExtra return null, which is turned into an empty string
        // so the field stays non-null.
        subjectTagId = intent.getStringExtra(SUBJECT_TAG_ID) ?: ""
    }

    companion object {
        const val ARG_COURSE_ID = "COURSE_ID"
        const val ARG_GOAL_ID = "GOAL_ID"
        const val ARG_FROM = "FROM"
        const val SHOW_INTERCOM = "SHOW_INTERCOM"
        const val SUBJECT_TAG_ID = "SUBJECT_TAG_ID"

        /**
         * courseId and goalId are required and non-null here, although the fields and the fragment
         * accept null.
         */
        fun launch(
            ctx: Context,
            courseId: String,
            goalId: String,
            from: String = "",
            showIntercom: Boolean = true,
            subjectTagId: String = ""
        ) {
            val intent = Intent(ctx, DalteViaActivity::class.java).apply {
                putExtra(ARG_COURSE_ID, courseId)
                putExtra(ARG_GOAL_ID, goalId)
                putExtra(ARG_FROM, from)
                putExtra(SHOW_INTERCOM, showIntercom)
                putExtra(SUBJECT_TAG_ID, subjectTagId)
                // With CLEAR_TOP, if this activity is already in the task, the activities above it
                // are removed. Without SINGLE_TOP, the existing instance is also finished and
                // created again with these extras.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            ctx.startActivity(intent)
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
            val purchaseLauncher = openAllPaymentIntentContract
            // The screen name is written into the passed model itself, before the inherited
            // launcher starts the payment screen.
            purchaseModel.screen= "super_course_page"
            purchaseLauncher.launch(purchaseModel)

    }

    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        try {
            // If sendPurchasedEvents throws, for example at its !! when razorpayObject is null,
            // the catch only logs. afterCompletePayment is then skipped, and the screen stays
            // open.
            sendPurchasedEvents(razorpayObject);
            afterCompletePayment();
        } catch (exception: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError");
        }

    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true continues. False, null or any other type does nothing here.
        if (data is Boolean) {
            if (data) {
                afterCompletePayment()
            }
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject?) {

        // Skip transactions that were already reported.
        if (!razorpayObject!!.transId.equals(AppPrefs.getLastTransactionId(), ignoreCase = true)) {
            // The id is stored before the event is built, and the comparison ignores case. A
            // repeated completion with the same id, such as "TX1" then "tx1", therefore sends
            // nothing.
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            val alnoLia = razorpayObject.getAlnoLia()
            // When getAlnoLia gives null, the id is still recorded, but no event is tracked.
            if (alnoLia != null) {
                val products: MutableList<Any> = ArrayList()
                products.add(alnoLia)
                val purchasedEventBuilder = PurchaseEventBuilder()
                purchasedEventBuilder.setId(alnoLia.id)
                purchasedEventBuilder.setItemType("GoalSubs")
                purchasedEventBuilder.setOldPrice(alnoLia.oldCost)
                val coupon = alnoLia.coupon
                // A missing coupon is sent as an empty string.
                purchasedEventBuilder.setCoupon(coupon ?: "")
                purchasedEventBuilder.setPlanType(alnoLia.type)
                purchasedEventBuilder.setValidity(DateUtils.formatDate(alnoLia.validity))
                purchasedEventBuilder.setProducts(products)
                purchasedEventBuilder.setTitle(alnoLia.title)
                purchasedEventBuilder.setCurrency(razorpayObject.currency)
                purchasedEventBuilder.setPrice(alnoLia.cost)
                purchasedEventBuilder.setCategory("product")
                purchasedEventBuilder.setEventName("GoalSubs")
                AnalyticsTracker.track(SubscriptionEvent(purchasedEventBuilder), this@DalteViaActivity)
            }
        }
    }

     fun afterCompletePayment() {
        finish()
        // A missing goalId or course title becomes an empty string. ObdaRiaActivity is therefore
        // launched every time, right after finish().
        ObdaRiaActivity.launch(this, goalId ?: "", fragment?.getCourseTitle() ?:"")
    }

     override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, so listeners refresh their list each time. This includes a
        // finish() from payment or from the event handler, and recreation after a configuration
        // change.
        EventBus.getDefault().post(EventSelvoLia.OnRefreshList())
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a repeated onStart from registering twice. Paired with
        // onStop, it means events arrive only while the activity is started.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop stops delivery once the screen is no longer visible.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * EventBus delivers this method on the main thread because of its onEventMainThread name. The
     * dashboard preference is written before navigation is requested, and this screen then
     * finishes itself.
     */
    fun onEventMainThread(event: EventTellaNiaItemClicked){
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        BaseObreDexModule.initBaseObreDexModule(
            Triple(this, "", BaseObreDexModule.NavigationTarget.START_DASHBOARD_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
