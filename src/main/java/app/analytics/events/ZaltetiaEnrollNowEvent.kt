/*
 * Keeps the bundle and the map in step by filling both from the same stored attributes object: the
 * bundle once in init, the map anew each time buildAttributeMap runs. getAttributeMap only casts
 * that result to nullable key and value types, an unchecked cast that relies on generic erasure.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SuperEnrollNowEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * Reports a zaltetia enrol tap. The same four keys go into both the Firebase bundle and the
 * attribute map. The event is sent only to WebEngage, Firebase and Branch.
 */
class ZaltetiaEnrollNowEvent(attributes: SuperEnrollNowEventAttributes) : AnalyticsEvent2(){

    override fun getEventName(): String = eventName
    private val eventName: String = "zaltetia_enroll_now"
    /**
     * The default instance is replaced in init with the caller's object, and buildAttributeMap
     * reads that object.
     */
    private var attributes: SuperEnrollNowEventAttributes = SuperEnrollNowEventAttributes()
    private var bundle: Bundle = Bundle()

    init {
        this.attributes = attributes
        bundle.putString("productID",attributes.productID)
        bundle.putString("productName",attributes.productName)
        bundle.putString("screen",attributes.screen)
        bundle.putString("category",attributes.category)

    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

   override fun getAttributeMap(): HashMap<String?, Any?> {
       return buildAttributeMap() as HashMap<String?, Any?>
   }

    override fun buildAttributeMap(): HashMap<*, *> {
        // Assigning a new map first means each call returns no entries from earlier calls.
        binding = HashMap<String, Any>()
        addAttribute("productID", attributes.productID)
        addAttribute("productName", attributes.productName)
        addAttribute("screen", attributes.screen)
        addAttribute("category", attributes.category)
        return binding
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {

        return when (provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE,
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.BRANCH,
            -> true
            else -> false
        }
    }

    companion object
}
