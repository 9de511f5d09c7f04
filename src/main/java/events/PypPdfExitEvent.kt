/*
 * Reports leaving the PYP PDF viewer with the page reached, giving Firebase a Bundle and WebEngage
 * its own map. The two differ: the test id is "entityID" in the Bundle but "testID" for WebEngage,
 * and only the Bundle carries the device id.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.PypPdfExitAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The PYP PDF viewer closed; sent to Firebase and WebEngage as "pyp_pdf_exit" with the pages read. */
class PypPdfExitEvent(private val attributes: PypPdfExitAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "pyp_pdf_exit"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("entityID", attributes.testId)
        putString("pdfID", attributes.resourceId)
        putString("pdfName", attributes.pdfName)
        putString("targetID", attributes.targetId)
        putString("target", attributes.targetTitle)
        putString("language", attributes.language)
        putString("deviceID", attributes.deviceId)
        // testAvailable and pageNumber are ints and are sent unchanged.
        putInt("isTestAvailable", attributes.testAvailable)
        putInt("pageNumber", attributes.pageNumber)
    }

    override fun getWebEngageParams(): HashMap<*, *> = hashMapOf(
        "screen" to attributes.screen,
        "testID" to attributes.testId,
        "pdfID" to attributes.resourceId,
        "pdfName" to attributes.pdfName,
        "targetID" to attributes.targetId,
        "target" to attributes.targetTitle,
        "language" to attributes.language,
        "isTestAvailable" to attributes.testAvailable,
        "pageNumber" to attributes.pageNumber
    )

    /**
     * Both Firebase and WebEngage accept the event; any other provider or null does not.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
