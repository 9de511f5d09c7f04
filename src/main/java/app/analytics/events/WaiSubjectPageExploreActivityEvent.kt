/*
 * Reports a WAI subject-page explore action to Firebase and WebEngage under a fixed name. The five
 * attribute values go into the bundle once in init. getParams puts them into a params map again on
 * each call, using the same five keys as the bundle.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.WAISubjectPageExploreActivityEventAttributes

class WaiSubjectPageExploreActivityEvent(private val attributes: WAISubjectPageExploreActivityEventAttributes) :
    AnalyticsEvent3() {

    private var bundle = Bundle()
    private var eventName = "WAI_subject_page_explore_activity"

    /**
     * Bundle values are read once here, so any later change to the attributes object would reach
     * getParams but not the bundle.
     */
    init {
        bundle.putString("category", attributes.category)
        bundle.putString("targetID", attributes.targetId)
        bundle.putString("targetName", attributes.targetName)
        bundle.putString("subjectID", attributes.subjectId)
        bundle.putString("chapterID", attributes.chapterId)
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getParams(): HashMap<String, Any> {
        // Fresh map per call, so nothing from an earlier call remains.
        paramMap = HashMap()
        val attributes = mapOf(
            "category" to attributes.category,
            "targetID" to attributes.targetId,
            "targetName" to attributes.targetName,
            "subjectID" to attributes.subjectId,
            "chapterID" to attributes.chapterId
        )
        for ((key, value) in attributes) {
            putToParams(key, value)
        }
        return paramMap as HashMap<String, Any>
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?) =
        when (provider) {
            AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.WEB_ENGAGE -> {
                true
            }

            else -> false
        }

    companion object
}
