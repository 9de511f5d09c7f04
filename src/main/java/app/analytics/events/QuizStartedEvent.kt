/*
 * Builds a quiz start event from PurchaseDetails, either directly or converted from
 * QuizStartedAttributes by the secondary constructor. The Bundle and the string map carry
 * different key sets drawn from different fields: 10 keys versus 19, sharing only screen, target,
 * groupTagID and groupTagName. A caller-supplied name replaces the default, and that choice also
 * decides whether WEB_ENGAGE receives the event.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PurchaseDetails
import attributes.QuizStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class QuizStartedEvent(quizStartedAttributes : PurchaseDetails, eventName : String?): AnalyticsEvent3() {

    /** The same event from the test attempt screen's attributes. */
    constructor(attributes: QuizStartedAttributes, eventName: String?) : this(attributes.toPurchaseDetails(), eventName)
    /**
     * These initial values are overwritten in the init block below, which runs after these
     * declarations because Kotlin runs property initializers and init blocks in source order.
     */
    private var quizStartedAttributes = PurchaseDetails()
    private var bundle : Bundle = Bundle()
    private var eventName = "quiz_started"

    init {
        this.quizStartedAttributes = quizStartedAttributes
        // A null name keeps the default "quiz_started".
        if (eventName != null) {
            this.eventName = eventName
        }
        bundle.apply {
            putString("entityID", quizStartedAttributes.orderId)
            putString("type", quizStartedAttributes.productSku)
            putString("target", quizStartedAttributes.discountCode)
            putString("screen", quizStartedAttributes.customerName)
            putString("tabName", quizStartedAttributes.shippingMethod)
            putString("entityName", quizStartedAttributes.currency)
            putString("clickText", quizStartedAttributes.price)
            putString("label", quizStartedAttributes.channel)
            putString("groupTagID", quizStartedAttributes.appName)
            putString("groupTagName", quizStartedAttributes.platform)
        }
    }
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Rebuilds `map` on every call. fromBanner and isLive take isGuest and isSubscribed directly.
     */
    override fun getStringMap(): HashMap<String, Any> {
        map = HashMap()
        put("testName", quizStartedAttributes.trackingCode)
        put("testID", quizStartedAttributes.region)
        put("course", quizStartedAttributes.deviceId)
        put("subject", quizStartedAttributes.language)
        put("exam", quizStartedAttributes.sessionId)
        put("examList", quizStartedAttributes.accountId)
        put("servesOnDate", quizStartedAttributes.createdAt)
        put("language", quizStartedAttributes.paymentMethod)
        put("screen", quizStartedAttributes.customerName)
        put("target", quizStartedAttributes.discountCode)
        put("targetID", quizStartedAttributes.brand)
        put("targetGroup", quizStartedAttributes.model)
        put("targetGroupID", quizStartedAttributes.osVersion)
        put("superGroup", quizStartedAttributes.appVersion)
        put("superGroupID", quizStartedAttributes.timeZone)
        put("fromBanner", quizStartedAttributes.isGuest)
        put("isLive", quizStartedAttributes.isSubscribed)
        put("groupTagID", quizStartedAttributes.appName)
        put("groupTagName", quizStartedAttributes.platform)

        return map as HashMap<String, Any>

    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
     // FIREBASE gets every instance. WEB_ENGAGE gets it only under the default name: a null or
     // "quiz_started" name passes, and any other string fails. Every other provider, and null,
     // gets false.
     return when{
         provider == AnalyticsTracker.Provider.WEB_ENGAGE -> {
             eventName == "quiz_started"
         }
         provider == AnalyticsTracker.Provider.FIREBASE -> true
         else -> false
     }
    }

    companion object
}
