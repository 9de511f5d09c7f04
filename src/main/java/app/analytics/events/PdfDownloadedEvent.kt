/*
 * Reports a PDF download to WebEngage, Branch, Mixpanel and Facebook, carrying the PDF name and
 * whether the viewer was opened. It keeps no Bundle of its own. The property, event and parameter
 * maps each come from a new buildParams call, so every request reflects the current attribute
 * values.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PdfDownloadAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class PdfDownloadedEvent(private val pdfDownloadEventAttributes: PdfDownloadAttributes) : AnalyticsEvent() {

    override fun getEventName() = "pdf_downloaded"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?) = when(provider) {
        AnalyticsTracker.Provider.WEB_ENGAGE -> true
        AnalyticsTracker.Provider.BRANCH -> true
        AnalyticsTracker.Provider.MIX_PANEL -> true
        AnalyticsTracker.Provider.FB -> true
        else -> false
    }

    override fun getBaseBundle(): Bundle? = super.getBaseBundle()

    /**
     * These three getters differ only in the generic type of their unchecked cast and share one
     * map-building path.
     */
    override fun getPropertyMap(): HashMap<String, Any> = buildParams() as HashMap<String, Any>

    override fun getEventMap(): HashMap<String?, Any?> = buildParams() as HashMap<String?, Any?>

    override fun getParamMap(): HashMap<String?, Any?> = buildParams() as HashMap<String?, Any?>

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("pdf_name", pdfDownloadEventAttributes.getPdfName())
        addParam("was_viewer_opened", pdfDownloadEventAttributes.getWasViewerOpened())
        return map
    }
}
