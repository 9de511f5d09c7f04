/*
 * Turns a book-page view into an analytics event. The constructor copies five fields of the
 * attributes object into a Bundle once, while the attribute map is rebuilt from the same object on
 * every request. Both carry the same keys, and isEnabledFor limits delivery to three providers.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.BookPageViewedEventAttributes

class BookPageViewedEvent(private val attributes: BookPageViewedEventAttributes) : AnalyticsEvent2() {

    /**
     * Must stay declared above the init block, because Kotlin runs initializers in textual order
     * and rejects the puts below on a property not yet initialized.
     */
    private var bundle: Bundle = Bundle()
    override fun getEventName(): String = eventName
    private val eventName: String = "book_page_viewed"

    init {
        bundle.putString("productId", attributes.productId)
        bundle.putString("productName", attributes.productName)
        bundle.putString("previousPage", attributes.previousPage)
        bundle.putBoolean("isPreOrder", attributes.isPreOrder)
        bundle.putString("superGroup", attributes.superGroup)
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getAttributeMap(): HashMap<String, Any> {
       return buildAttributeMap()
    }

    /**
     * Assigns a new map to the inherited binding on each call, so repeated calls return no entries
     * left over from earlier calls.
     */
    override fun buildAttributeMap(): HashMap<String, Any> {
        binding = HashMap<String, Any>()
        addAttribute("productId", attributes.productId)
        addAttribute("productName", attributes.productName)
        addAttribute("previousPage", attributes.previousPage)
        addAttribute("isPreOrder", attributes.isPreOrder)
        addAttribute("superGroup", attributes.superGroup)
        return binding as HashMap<String, Any>
    }

    /**
     * A null provider falls to the else branch and yields false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE,
            AnalyticsTracker.Provider.BRANCH,
            -> true
            else -> false
        }
    }

    companion object
}
