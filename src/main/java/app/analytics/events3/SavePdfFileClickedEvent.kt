/*
 * Defines the analytics event for a save-PDF-file click: its fixed name, a parameter map carrying
 * the screen from the given attributes, and enablement for the WebEngage provider only.
 */
package app.analytics.events3

import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.notes.SavePDFFileEventAttributes

class SavePdfFileClickedEvent(private val attributes: SavePDFFileEventAttributes) : AnalyticsEvent3() {

    companion object {

    }

    override fun getEventName(): String {
        return "save_pdf_file_clicked"
    }

    override fun getEventParams(): HashMap<String?, Any?> {
        return buildEventMap() as HashMap<String?, Any?>
    }

    override fun buildEventMap(): HashMap<*, *> {
        // The map is replaced on each build, so entries from an earlier call are not kept.
        map = hashMapOf()

        put("screen", attributes.screen)
        return map
    }

    override fun isWebEngageEnabled(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

}
