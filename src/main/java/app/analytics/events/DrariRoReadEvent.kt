/*
 * Builds a FIREBASE-only read event whose name is the optional label, or study_notes_read when the
 * label is null. The same six attributes are exposed in two forms: a Bundle filled at
 * construction, and a parameter map that buildAttributeMap rebuilds on every getAttributeMap call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanNotesReadEventAttributes

class DrariRoReadEvent(private val attributes: GalveVanNotesReadEventAttributes, private val label: String?) : BaseAnalyticsEvent() {

    /**
     * The bundle's label key takes attributes.label, not the constructor's label, which only
     * affects the event name.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("entityID", attributes.entityId)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("label", attributes.label)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
    }

    // The optional label replaces the default event name
    override fun getEventName() = label?:"study_notes_read"

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun getAttributeMap(): HashMap<String?, Any?> {
        return buildAttributeMap() as HashMap<String?, Any?>
    }

    override fun buildAttributeMap(): HashMap<*, *>? {
        // Replacing paramMap on each call stops entries from an earlier build from carrying over;
        // these keys must stay in step with the bundle keys above.
        paramMap = HashMap<String, Any>()
        addParam("entityID", attributes.entityId)
        addParam("screen", attributes.screen)
        addParam("clickText", attributes.clickText)
        addParam("label", attributes.label)
        addParam("target", attributes.target)
        addParam("entityName", attributes.entityName)
        return paramMap
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }
}
