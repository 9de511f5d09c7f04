/*
 * Produces the "pyp_pdf_shared" event, enabled for Firebase and WebEngage, with two differently
 * keyed payloads. The Bundle is filled once in init with entity, medium and test-availability
 * data. The WebEngage map is rebuilt on every call under other key names and adds a PDF
 * identifier.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PypPdfSharedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import java.util.HashMap

class PypPdfSharedEvent(pypPdfSharedEventAttributes: PypPdfSharedEventAttributes) : AnalyticsEvent() {
    companion object {}

    private var bundle: Bundle = Bundle()
    private var attributes: PypPdfSharedEventAttributes = PypPdfSharedEventAttributes()
    private val eventName: String = "pyp_pdf_shared"

    override fun getBundle(): Bundle? {
        return bundle
    }

    override fun getEventName(): String? {
        return eventName
    }

    /**
     * The map is built here rather than through buildParams. "medium" and "isTestAvailable" appear
     * only in the bundle, and "pdfID" only in this map; entityID, entityName and label are renamed
     * "testID", "testName" and "pdfName".
     */
    override fun getWebEngageParams(): HashMap<String, Any> {
        map = HashMap()
        addParam("screen", attributes.screen)
        addParam("testID", attributes.entityID)
        addParam("testName", attributes.entityName)
        addParam("language", attributes.language)
        addParam("pdfName", attributes.label)
        addParam("pdfID", attributes.pdfID)
        addParam("target", attributes.target)
        return map as HashMap<String, Any>
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        // Identity comparison gives the same result as equality for enum constants, and a null
        // provider matches neither.
        return provider === Provider.FIREBASE || provider === Provider.WEB_ENGAGE
    }

    /**
     * Declared after all properties, so this block runs last and replaces both empty initial
     * values. isTestAvailable is stored with putInt, as an Int.
     */
    init {
        attributes = pypPdfSharedEventAttributes
        bundle = Bundle()
        bundle.putString("screen", attributes.screen)
        bundle.putString("entityID", attributes.entityID)
        bundle.putString("entityName", attributes.entityName)
        bundle.putString("language", attributes.language)
        bundle.putString("medium", attributes.medium)
        bundle.putInt("isTestAvailable", attributes.isTestAvailable)
        bundle.putString("label", attributes.label)
        bundle.putString("target", attributes.target)
    }

}
