/*
 * Builds a Firebase-only "study_group_changed" event. Its Bundle holds the category and label of a
 * StudyGroupChangedAttributes and is fixed at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.StudyGroupChangedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class StudyGroupChangedEvent(attribute: StudyGroupChangedAttributes) : AnalyticsEvent() {

    private var attribute: StudyGroupChangedAttributes = StudyGroupChangedAttributes()
    private var bundle: Bundle = Bundle()

    init {
        // The constructor parameter has the same name as the property, so this. is needed to store
        // it. The bundle below reads the parameter, which is the same object.
        this.attribute = attribute
        bundle = Bundle().apply {
            putString("category", attribute.category)
            putString("label", attribute.label)
        }
    }

    override fun getEventName(): String
        = "study_group_changed"

    override fun getBundle(): Bundle? = bundle

    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            Provider.FIREBASE -> true
            else -> false
        }
    }

    companion object
}
