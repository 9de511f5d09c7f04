/*
 * Turns a course-page buy tap into a Firebase payload. The constructor only stores values, and
 * each getBundle call builds a fresh Bundle from them. The user's choices come from the mutable
 * [CourseBuyAttributes] and are read when the bundle is built, not when the event is made, so
 * changes to that object before sending show up in the payload. isEnabledFor keeps the event off
 * every provider but Firebase.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.Date

/**
 * The buy button tapped on a course page; sent to Firebase as "course_buy" with the course's
 * kind, the user's pass and premium state, old and current price, level, length in days, dates
 * (ms, 0 when unknown), target strings and what [CourseBuyAttributes] holds.
 */
class CourseBuyEvent(
    private val courseName: String,
    private val courseId: String,
    private val courseType: String,
    private val label: String,
    private val isFree: Boolean,
    private val isPassEnabled: Boolean,
    private val isPassUser: Boolean,
    private val isPremiumUser: Boolean,
    private val oldPrice: Int,
    private val price: Int,
    private val courseLevel: Int,
    private val duration: Int,
    private val lastEnrollDate: Date?,
    private val startTime: Date?,
    private val endTime: Date?,
    private val targetTitle: String,
    private val targetStringId: String,
    private val targetGroupTitle: String,
    private val targetGroupStringId: String,
    private val superGroupTitle: String,
    private val superGroupStringId: String,
    private val attributes: CourseBuyAttributes
) : AnalyticsEvent3() {

    override fun getEventName(): String = "course_buy"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productName", courseName)
        putString("productID", courseId)
        putString("courseType", courseType)
        putString("label", label)
        putBoolean("isFree", isFree)
        putBoolean("isPassEnabled", isPassEnabled)
        putBoolean("isPassUser", isPassUser)
        putBoolean("isPremiumUser", isPremiumUser)
        putInt("oldPrice", oldPrice)
        putInt("price", price)
        putInt("courseLevel", courseLevel)
        putInt("duration", duration)
        // A null date is sent as 0 rather than left out. A Date five seconds after the epoch is
        // sent as 5000, so readers must take 0 to mean unknown.
        putLong("lastEnrollDate", lastEnrollDate?.time ?: 0L)
        putLong("startTime", startTime?.time ?: 0L)
        putLong("endTime", endTime?.time ?: 0L)
        putString("target", targetTitle)
        putString("targetID", targetStringId)
        putString("targetGroup", targetGroupTitle)
        putString("targetGroupID", targetGroupStringId)
        putString("superGroup", superGroupTitle)
        putString("superGroupID", superGroupStringId)
        // None of these getters returns null: CourseBuyAttributes turns a null cta text or coupon
        // code into an empty string and a null payment mode into its default.
        putString("ctaText", attributes.getCtaText())
        putString("paymentMode", attributes.getPaymentMode())
        putBoolean("hasViewedDemo", attributes.getHasViewedDemo())
        putBoolean("offerApplied", attributes.getOfferApplied())
        putBoolean("couponApplied", attributes.getCouponApplied())
        putString("couponCode", attributes.getCouponCode())
    }

    /**
     * A null provider compares false, so it gets nothing.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
