package app.analytics.events

import android.os.Bundle
import app.analytics.ScreenTextContent
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

/**
 * Implementation of [AnalyticsEvent] to log an event for course curriculum clicked
 * @property attributes is the data holder class/attributes which maintains to log an event
 */

class CourseCurriculumClickedEvent(courseCurriculumClickedEventAttributes: ScreenTextContent) :
    AnalyticsEvent() {

    override fun getEventName(): String
        = "course_curriculum_clicked"
    private var attributes: ScreenTextContent = ScreenTextContent()
    /**
     * Declared nullable, but init always assigns a bundle, so getBundle never returns null after
     * construction.
     */
    private var bundle: Bundle? = Bundle()

    init {
        attributes = courseCurriculumClickedEventAttributes
        bundle = Bundle().apply {
            putString("productID", attributes.subtitle)
            putString("productName", attributes.header)
            putString("productType", attributes.footer)
            putString("clickText", attributes.summary)
            putString("screen", attributes.caption)
            // The bundle uses the key "category" for heading, while buildParams uses "module".
            // Firebase and WebEngage therefore see different key names for the same value.
            putString("category", attributes.heading)
        }
    }

    /**
     * supportsProvider method checks for post event to the [Provider] [Provider.FIREBASE] and [Provider.WEB_ENGAGE]
     * @return [true] if attributes is on the [Provider.FIREBASE] or [Provider.WEB_ENGAGE], [false] otherwise
     */
    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            Provider.FIREBASE, Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

    override fun getBundle(): Bundle? {
        return bundle
    }

    /**
     * Rebuilt on every call; toMap delegates here, so this is the WebEngage payload.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        attributes.let {
            addParam("productID", it.subtitle)
            addParam("productName", it.header)
            addParam("productType", it.footer)
            addParam("clickText", it.summary)
            addParam("screen", it.caption)
            addParam("module", it.heading)
        }
        return map
    }

    override fun toMap(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    companion object
}
