/*
 * Reports a pdf_language_changed event for the Firebase and WebEngage providers. It maps the view
 * configuration's test id and name, category, source and language to five string params.
 */
package analyticsevents

import analyticsbuilders.ViewConfiguration
import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The student opened a previous year paper PDF in another language. */
class PdfLanguageEvent(
    private val attributes: ViewConfiguration
) : AnalyticsEvent() {

    override fun getEventName(): String = "pdf_language_changed"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * orEmpty turns each null field into an empty string, so a null language, for example, is sent
     * as language = "" instead of being dropped; screen is taken from source.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "entityID" to attributes.testId.orEmpty(),
        "entityName" to attributes.testName.orEmpty(),
        "category" to attributes.category.orEmpty(),
        "screen" to attributes.source.orEmpty(),
        "language" to attributes.language.orEmpty()
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
