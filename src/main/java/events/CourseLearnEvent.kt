/*
 * Describes a course opened to learn, for Firebase only. The constructor stores the course, user
 * and target values, and getBundle copies them into a fresh Bundle on each call under
 * product-style keys (productName, productID) rather than the course field names.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.Date

/**
 * A course page opened to learn; sent to Firebase as "course_learn" with the course's kind, pass
 * and premium state of the user, price, level, length in days, dates (ms, 0 when unknown) and its
 * target, target group and super group strings.
 */
class CourseLearnEvent(
    private val courseName: String,
    private val courseId: String,
    private val courseType: String,
    private val label: String,
    private val isFree: Boolean,
    private val isPassEnabled: Boolean,
    private val isPassUser: Boolean,
    private val isPremiumUser: Boolean,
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
    private val fromScreen: String?
) : AnalyticsEvent3() {

    override fun getEventName(): String = "course_learn"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productName", courseName)
        putString("productID", courseId)
        putString("courseType", courseType)
        putString("label", label)
        putBoolean("isFree", isFree)
        putBoolean("isPassEnabled", isPassEnabled)
        putBoolean("isPassUser", isPassUser)
        putBoolean("isPremiumUser", isPremiumUser)
        // Only the current price is sent; unlike course_buy there is no oldPrice key.
        putInt("price", price)
        putInt("courseLevel", courseLevel)
        putInt("duration", duration)
        // Each missing date becomes 0 instead of an absent key, so a course with no enroll
        // deadline sends lastEnrollDate = 0.
        putLong("lastEnrollDate", lastEnrollDate?.time ?: 0L)
        putLong("startTime", startTime?.time ?: 0L)
        putLong("endTime", endTime?.time ?: 0L)
        putString("target", targetTitle)
        putString("targetID", targetStringId)
        putString("targetGroup", targetGroupTitle)
        putString("targetGroupID", targetGroupStringId)
        putString("superGroup", superGroupTitle)
        putString("superGroupID", superGroupStringId)
        // fromScreen is the one nullable input; orEmpty sends an empty string for null, so this
        // key always holds a string.
        putString("fromScreen", fromScreen.orEmpty())
    }

    /**
     * Firebase only; WebEngage and a null provider get false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
