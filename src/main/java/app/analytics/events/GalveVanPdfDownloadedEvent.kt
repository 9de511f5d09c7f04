/*
 * Builds a PDF-download event for Firebase only, with seven string keys in a Bundle filled once at
 * construction. Unlike the other PDF events, its name comes from the caller, so one class can
 * report several event names.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPdfDownloadedEventAttributes

class GalveVanPdfDownloadedEvent(galveVanPdfDownloadedEventAttributes: GalveVanPdfDownloadedEventAttributes, private val eventName: String?) : AnalyticsEvent3() {
    private val attributes = galveVanPdfDownloadedEventAttributes

    private var params: Bundle
    init {
        params = Bundle().apply {
            putString("label", galveVanPdfDownloadedEventAttributes.label)
            putString("screen", galveVanPdfDownloadedEventAttributes.screen)
            putString("clickText", galveVanPdfDownloadedEventAttributes.clickText)
            putString("target", galveVanPdfDownloadedEventAttributes.target)
            putString("entityName", galveVanPdfDownloadedEventAttributes.entityName)
            putString("entityID", galveVanPdfDownloadedEventAttributes.entityId)
            putString("type", galveVanPdfDownloadedEventAttributes.type)
        }
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        // A null eventName falls back to "study_pdf_downloaded". Any other value passed to the
        // constructor is returned unchanged; for example, "a_b" gives "a_b".
        return eventName ?: "study_pdf_downloaded"
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }

    companion object

}
