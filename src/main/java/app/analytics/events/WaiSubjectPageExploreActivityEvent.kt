package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.WAISubjectPageExploreActivityEventAttributes

/**
 * The bundle and the params carry the same five keys from the same getters.
 */
class WaiSubjectPageExploreActivityEvent(private val attributes: WAISubjectPageExploreActivityEventAttributes) :
    AnalyticsEvent3() {

    private var bundle = Bundle()
    private var eventName = "WAI_subject_page_explore_activity"

    /**
     * This writes straight into the field's Bundle; no separate bundle is built and swapped in.
     */
    init {
        bundle.putString("category", attributes.getCategory())
        bundle.putString("targetID", attributes.getTargetId())
        bundle.putString("targetName", attributes.getTargetName())
        bundle.putString("subjectID", attributes.getSubjectId())
        bundle.putString("chapterID", attributes.getChapterId())
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * A fresh map is built on every call, so earlier params are discarded.
     */
    override fun getParams(): HashMap<String, Any> {
        params = HashMap()
        val attributes = mapOf(
            "category" to attributes.getCategory(),
            "targetID" to attributes.getTargetId(),
            "targetName" to attributes.getTargetName(),
            "subjectID" to attributes.getSubjectId(),
            "chapterID" to attributes.getChapterId()
        )
        for ((key, value) in attributes) {
            putToParams(key, value)
        }
        return params as HashMap<String, Any>
    }

    /**
     * Firebase and WebEngage only. Null or other providers return false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?) =
        when (provider) {
            AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.WEB_ENGAGE -> {
                true
            }

            else -> false
        }

    companion object
}
