/*
 * Builds the "learn_course_enroll_now" event for five providers from one set of course attributes.
 * A seven-entry Bundle is filled once at construction. A nineteen-entry param map is rebuilt on
 * each call and returned by getParams, getMixpanelParams and getFirebaseParams alike. Keys do not
 * follow field names: productID comes from batchName and productName from batchId, in both the
 * Bundle and the map. When a key changes, keep the two in step. Branch delivery also depends on
 * the tagLine value.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.LiveLearnCourseInfo
import com.dornerio.tbapp.analytics.AnalyticsTracker

class LearnCourseEnrollNowEvent(private val attributes: LiveLearnCourseInfo) : AnalyticsEvent3(){
    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = with(attributes) {
        Bundle().apply {
            putString("productID", batchName)
            putString("target", sessionName)
            putString("screen", subject)
            putString("clickText", ownerName)
            putString("productType", examCode)
            putString("productName", batchId)
            putString("isCostAvailable", extraInfo)
        }
    }
    override fun getEventName(): String
        = "learn_course_enroll_now"

    /**
     * The Mixpanel, Firebase and generic params all come from the same buildParams, so a key added
     * there reaches every one of them.
     */
    override fun getMixpanelParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>
    override fun getFirebaseParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    /**
     * Defers to the inherited bundleForFB; this class builds no separate Facebook bundle of its
     * own.
     */
    override fun getBundleForFB(): Bundle
        = super.bundleForFB

    override fun buildParams(): HashMap<*, *> {
        with(attributes) {
            binding = HashMap()
            addParam("productName", batchId)
            addParam("productID", batchName)
            addParam("productValue", position)
            addParam("productType", examCode)
            addParam("productCost", count)
            addParam("isFree", isReady)
            addParam("liveLearnCourseStartDate", liveLearnCourseStartDate)
            addParam("liveLearnCourseEndDate", liveLearnCourseEndDate)
            addParam("screen", subject)
            addParam("productDuration", attemptCount)
            addParam("clickText", ownerName)
            addParam("module", label)
            addParam("isLoggedIn", liveEnabled)
            addParam("target", sessionName)
            addParam("targetID", groupName)
            addParam("targetGroup", teacherName)
            addParam("targetGroupID", subjectLabel)
            addParam("superGroup", tagLine)
            addParam("superGroupID", note)
            return binding
        }
    }

    /**
     * Example: a tagLine of "Railways Exams" gives false for BRANCH but true for WEB_ENGAGE,
     * MIX_PANEL, FB and FIREBASE. Any other tagLine makes all five true. A null or unlisted
     * provider always gets false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        // Branch is not sent for the "Railways Exams" super group
        val disableForRailways = attributes.tagLine == "Railways Exams"
        return when (provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            AnalyticsTracker.Provider.MIX_PANEL -> true
            AnalyticsTracker.Provider.FB -> true
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.BRANCH -> !disableForRailways
            else -> false
        }
    }
}
