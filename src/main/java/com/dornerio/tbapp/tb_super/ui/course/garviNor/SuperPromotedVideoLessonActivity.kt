/*
 * Shows one promoted video lesson in a fragment and handles the purchase flow started from it.
 * launch puts the goal, course, entity, promo lesson and parent type into intent extras. onCreate
 * reads them back, adds the fragment and keeps a reference to it, which the picture-in-picture
 * callback and the post-payment step both use. When the inherited payment flow reports completion,
 * the purchase is logged to analytics once per transaction id. The screen then closes, and
 * ObdaRiaActivity opens when a goal id and a goal title are both available.
 */
package com.dornerio.tbapp.tb_super.ui.course.garviNor

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import app.analytics.PurchaseEventBuilder
import app.analytics.events.SubscriptionEvent
import app.extensions.FragmentNavigator
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R

class SuperPromotedVideoLessonActivity  : BasePaymentActivity() {

    /**
     * Set in onCreate. The picture-in-picture callback and afterCompletePayment skip their work on
     * it while it is null.
     */
    private var fragment: DalteViaVideoFragment? = null
    private var goalId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_promoted_video_lesson)

        // Kept as a field because afterCompletePayment needs it later. Every extra read here may
        // be null, since getStringExtra returns null for a missing key and launch accepts null
        // values.
        goalId = intent.getStringExtra(ARG_GOAL_ID)
        val courseId = intent.getStringExtra(ARG_COURSE_ID)
        val entityId = intent.getStringExtra(ARG_ENTITY_ID)
        val promoEntityLessonId = intent.getStringExtra(ARG_PROMO_ENTITY_LESSON_ID)
        val parentType = intent.getStringExtra(ARG_PARENT_TYPE)

        fragment = DalteViaVideoFragment.newInstance(
            goalId = goalId,
            parentId = courseId,
            entityId = entityId,
            promoEntityId = promoEntityLessonId,
            parentType = parentType
        )

        // The !! cannot fail here, because fragment was assigned just above.
        FragmentNavigator.addFragment(
            this,
            R.id.lessonVideoFragmentContainer,
            fragment!!,
            "DalteViaVideoFragment"
        )

    }

    override fun onStop() {
        super.onStop()
        // Finishing on stop means that leaving this screen ends it, for example when the app goes
        // to the background. It is not kept to be resumed later.
        finish()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean,newConfig: Configuration) {
        // The fragment receives the new mode and configuration before super runs.
        fragment?.updatePromoVisibility(isInPictureInPictureMode,newConfig)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }



    companion object{

        private const val ARG_GOAL_ID = "goal_id"
        private const val ARG_COURSE_ID = "courseId"
        private const val ARG_ENTITY_ID = "entityId"
        private const val ARG_PROMO_ENTITY_LESSON_ID = "promoEntityLessonId"
        private const val ARG_PARENT_TYPE = "parentType"

        /**
         * parentType is the only argument that cannot be null, and promoEntityLessonId defaults to
         * null. The keys are private, so this is the way to start the screen with its arguments.
         */
        fun launch(context: Context, goalId: String?, courseId: String?, entityId: String?, promoEntityLessonId: String? = null, parentType: String){
            val intent = Intent(context, SuperPromotedVideoLessonActivity::class.java).apply {
                putExtra(ARG_GOAL_ID, goalId)
                putExtra(ARG_COURSE_ID, courseId)
                putExtra(ARG_ENTITY_ID, entityId)
                putExtra(ARG_PROMO_ENTITY_LESSON_ID, promoEntityLessonId)
                putExtra(ARG_PARENT_TYPE,parentType)
            }
            context.startActivity(intent)

        }

    }

    override fun onCompletePaymentResponse(data: Any?) {
        super.onCompletePaymentResponse(data)
        try {
            // If sendPurchasedEvents throws, for example at its !! when razorpayObject is null,
            // the catch only logs. afterCompletePayment is then not reached, and the screen stays
            // open.
            sendPurchasedEvents(razorpayObject);
            afterCompletePayment();
        } catch (exception: java.lang.Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError");
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject?) {

        // Skip transactions that were already reported.
        if (!razorpayObject!!.transId.equals(AppPrefs.getLastTransactionId(), ignoreCase = true)) {
            // The id is stored before the event is built. A second completion with the same id,
            // even in other letter case such as "TX1" then "tx1", therefore sends nothing.
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            val alnoLia = razorpayObject.getAlnoLia()
            // When getAlnoLia gives null, the transaction id is still recorded, but no event is
            // tracked.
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
                AnalyticsTracker.track(SubscriptionEvent(purchasedEventBuilder), this@SuperPromotedVideoLessonActivity)
            }
        }
    }


    fun afterCompletePayment() {
        finish()
        // finish() has already been called. If goalId or the fragment's goal title is null, the
        // screen just closes without opening ObdaRiaActivity.
        val goalId = this.goalId ?: return
        val goalTitle = this.fragment?.getGoalTitle() ?: return
        ObdaRiaActivity.launch(this, goalId, goalTitle)
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        // Only a Boolean true continues. False, null or a value of any other type leaves the
        // screen as it is.
        if (data is Boolean) {
            if (data) {
                afterCompletePayment()
            }
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val purchaseLauncher = openAllPaymentIntentContract
            // The screen name is written into the passed model itself, before the inherited
            // launcher starts the payment screen.
            purchaseModel.screen= "super_promoted_video_lesson_screen"
            purchaseLauncher.launch(purchaseModel)

    }

}
