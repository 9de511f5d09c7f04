/*
 * Logs a PDF download selection to Firebase only. The constructor attributes are copied into eight
 * Bundle keys in init. An optional event name lets callers send the same payload under another
 * name.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPdfDownloadedEventAttributes

class SelectPdfDownloadedEvent(
    selectPdfDownloadedEventAttributes: SelectPdfDownloadedEventAttributes,
    private val eventName : String?,
    ) :
    AnalyticsEvent() {

    /**
     * Placeholder that init replaces before the Bundle is built, so the Bundle reflects the
     * constructor argument.
     */
    private var attributes = SelectPdfDownloadedEventAttributes()
    private var bundle = Bundle()

    init {
        attributes = selectPdfDownloadedEventAttributes
        bundle = Bundle().apply {
            putString("productID", attributes.productId)
            putString("productName", attributes.productName)
            putString("screen", attributes.screen)
            putString("clickText", attributes.clickText)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
            putString("entityID", attributes.entityId)
            putString("type", attributes.type)
        }
    }

    override fun getBundle(): Bundle = bundle
    override fun getEventName(): String {
        // A null name falls back to the default: null gives "select_pdf_downloaded", while "x"
        // stays "x".
        return  if (eventName != null) eventName else "select_pdf_downloaded"
    }

    override fun supportsChannel(channel: Provider): Boolean {
       return when(channel) {
            Provider.FIREBASE -> true
            else -> false
        }
    }

    companion object
}
