/*
 * Describes completion of a study practice with ten attributes, sent to Firebase and WebEngage.
 * The same ten values travel two ways: as a Bundle built once at construction and reused by
 * getBundle, and as a map rebuilt from the current attributes on each buildParamMap call, which
 * buildParams returns. The caller supplies the event name, with a fixed fallback.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeCompletedEventAttributes

class GalveVanPracticeCompletedEvent(galveVanPracticeCompletedEventAttributes: GalveVanPracticeCompletedEventAttributes, private val eventName: String?) : AnalyticsEvent3() {

    private var attributes = GalveVanPracticeCompletedEventAttributes()
    private var bundle: Bundle = Bundle()

    private fun buildBundle(): Bundle {
        return Bundle().apply {
            putString("entityID", attributes.entityID)
            putString("superGroup", attributes.superGroup)
            putString("sectionName", attributes.sectionName)
            putString("chapterID", attributes.chapterId)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
            putString("sectionID", attributes.sectionId)
            putString("chapterName", attributes.chapterName)
            putString("productType", attributes.productType)
            putString("userType", attributes.userType)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        // A null name falls back to study_practice_completed. An empty string is not null and is
        // returned as is.
        return eventName ?: "study_practice_completed"
    }

    override fun buildParams(): HashMap<String?, Any?> {
        // Returns the same map object that buildParamMap builds, only cast to the typed signature.
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *> {
        // Starts from a new empty map, so a second call does not keep entries from the first.
        binding = HashMap()
        put("entityID", attributes.entityID)
        put("entityName", attributes.entityName)
        put("superGroup", attributes.superGroup)
        put("target", attributes.target)
        put("chapterID", attributes.chapterId)
        put("chapterName", attributes.chapterName)
        put("sectionID", attributes.sectionId)
        put("sectionName", attributes.sectionName)
        put("productType", attributes.productType)
        put("userType", attributes.userType)
        return binding
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    init {
        this.attributes = galveVanPracticeCompletedEventAttributes
        bundle = buildBundle()
    }

    companion object
}
