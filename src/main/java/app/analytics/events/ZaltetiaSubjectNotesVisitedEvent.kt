/*
 * Reports a visit to a subject's notes to Firebase and Branch, and to WebEngage when a custom
 * event name is supplied. Attributes go into a Bundle once at construction and into a parameter
 * map rebuilt on every getParamMap call. Both carry the same eight keys, including the boolean
 * isPaid.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes

/**
 * A null notesEventName falls back to zaltetia_notes_subject_visited, and in that case
 * WebEngage is skipped.
 */
class ZaltetiaSubjectNotesVisitedEvent(private val zaltetiaSubjectNotesVisitedEventAttributes: ZaltetiaSubjectNotesVisitedEventAttributes, private val notesEventName: String?): AnalyticsEvent() {
    /**
     * For example, a notesEventName of null sends zaltetia_notes_subject_visited, while any
     * non-null string is used as the event name unchanged.
     */
    override fun getEventName() = notesEventName ?: "zaltetia_notes_subject_visited"

    // WebEngage only receives the event when a custom event name was given
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when(provider) {
        AnalyticsTracker.Provider.WEB_ENGAGE -> notesEventName != null
        AnalyticsTracker.Provider.FIREBASE -> true
        AnalyticsTracker.Provider.BRANCH -> true
        else -> false
    }

    /**
     * getBundle hands out this same instance on every call, so a caller that modifies it changes
     * what later calls see.
     */
    private var bundle = Bundle().apply {
        putString("subjectId",zaltetiaSubjectNotesVisitedEventAttributes.getSubjectId())
        putString("productID",zaltetiaSubjectNotesVisitedEventAttributes.getProductId())
        putString("screen", zaltetiaSubjectNotesVisitedEventAttributes.getScreen())
        putString("productName",zaltetiaSubjectNotesVisitedEventAttributes.getProductName())
        putString("subjectName",zaltetiaSubjectNotesVisitedEventAttributes.getSubjectName())
        putBoolean("isPaid",zaltetiaSubjectNotesVisitedEventAttributes.isPaid())
        // goalID and goalName are filled from the product getters, both here and in the map below,
        // so both places must change together if the source changes.
        putString("goalID",zaltetiaSubjectNotesVisitedEventAttributes.getProductId())
        putString("goalName",zaltetiaSubjectNotesVisitedEventAttributes.getProductName())
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getParamMap(): HashMap<String?, Any?> {
        return buildParams() as HashMap<String?, Any?>
    }

    override fun buildParams(): HashMap<*, *>? {
        // A new HashMap replaces the inherited one before keys are added, so each call returns
        // only this event's current attribute values.
        map = HashMap()
        addParam("subjectId", zaltetiaSubjectNotesVisitedEventAttributes.getSubjectId())
        addParam("productID", zaltetiaSubjectNotesVisitedEventAttributes.getProductId())
        addParam("screen", zaltetiaSubjectNotesVisitedEventAttributes.getScreen())
        addParam("productName", zaltetiaSubjectNotesVisitedEventAttributes.getProductName())
        addParam("subjectName", zaltetiaSubjectNotesVisitedEventAttributes.getSubjectName())
        addParam("isPaid", zaltetiaSubjectNotesVisitedEventAttributes.isPaid())
        addParam("goalID", zaltetiaSubjectNotesVisitedEventAttributes.getProductId())
        addParam("goalName", zaltetiaSubjectNotesVisitedEventAttributes.getProductName())
        return map
    }
}
