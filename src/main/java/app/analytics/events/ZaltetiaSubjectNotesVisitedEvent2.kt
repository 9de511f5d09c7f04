/*
 * Packs product and screen attributes from ZaltetiaSubjectNotesVisitedEventAttributes into an
 * event whose name the caller supplies. The Bundle is filled once in init, and getMap rebuilds an
 * equivalent map from the stored attributes on each call; getTypedMap returns that same map cast
 * to nullable types. Both forms carry six keys drawn from four attribute fields, because the
 * product ID and product name are each written twice.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes

/**
 * parentType serves as the event name. When it is null, the name falls back to
 * GLOBAL_ZALTETIA_NOTES_VISITED and WebEngage is skipped.
 */
class ZaltetiaSubjectNotesVisitedEvent2(
    zaltetiaSubjectNotesVisitedEventAttributes: ZaltetiaSubjectNotesVisitedEventAttributes,
    parentType: String?,
) : AnalyticsEvent3() {

    private val attributes: ZaltetiaSubjectNotesVisitedEventAttributes
    private val eventName: String?
    private var bundle: Bundle

    init {
        this.attributes = zaltetiaSubjectNotesVisitedEventAttributes
        this.eventName = parentType
        this.bundle = Bundle().apply {
            putString(PRODUCT_ID, zaltetiaSubjectNotesVisitedEventAttributes.productId)
            // goalID and goalName repeat productId and productName, so a reader sees the same
            // value under both keys, and getMap does the same.
            putString(GOAL_ID, zaltetiaSubjectNotesVisitedEventAttributes.productId)
            putString(SCREEN, zaltetiaSubjectNotesVisitedEventAttributes.screen)
            putString(PRODUCT_NAME, zaltetiaSubjectNotesVisitedEventAttributes.productName)
            putString(GOAL_NAME, zaltetiaSubjectNotesVisitedEventAttributes.productName)
            // isPaid is stored as a boolean rather than a String, so it must be read back with
            // getBoolean.
            putBoolean(IS_PAID, zaltetiaSubjectNotesVisitedEventAttributes.isPaid)
        }
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        // With a null parentType this resolves to "global_zaltetia_notes_visited" for
        // Firebase.
        return this.eventName ?: GLOBAL_ZALTETIA_NOTES_VISITED
    }

    override fun getTypedMap(): HashMap<String?, Any?> {
        return getMap() as HashMap<String?, Any?>
    }

    /**
     * Each call replaces the inherited map with a new HashMap, so every call starts from an empty
     * map.
     */
    override fun getMap(): HashMap<*, *>? {
        map = HashMap()
        addToMap(PRODUCT_ID, this.attributes.productId)
        addToMap(GOAL_ID, this.attributes.productId)
        addToMap(SCREEN, this.attributes.screen)
        addToMap(PRODUCT_NAME, this.attributes.productName)
        addToMap(GOAL_NAME, this.attributes.productName)
        addToMap(IS_PAID, this.attributes.isPaid)
        return map
    }

    /**
     * Example: with parentType "notes_opened", the event name is notes_opened and both Firebase
     * and WebEngage return true.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            // WebEngage only gets the event when an explicit name was passed in
            AnalyticsTracker.Provider.WEB_ENGAGE -> this.eventName != null
            else -> false
        }
    }

    companion object {
        private const val GLOBAL_ZALTETIA_NOTES_VISITED = "global_zaltetia_notes_visited"
        private const val PRODUCT_ID = "productID"
        private const val GOAL_ID = "goalID"
        private const val SCREEN = "screen"
        private const val PRODUCT_NAME = "productName"
        private const val GOAL_NAME = "goalName"
        private const val IS_PAID = "isPaid"
    }
}
