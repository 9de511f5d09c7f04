/*
 * Reports a category tap as category_clicked to Firebase and WebEngage. The category name and
 * action are copied into a bundle when the event is constructed.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CategoryClickedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A course category tapped on the select page; Firebase and WebEngage, as "category_clicked". */
class CategoryClickedEvent(private val attributes: CategoryClickedAttributes) : AnalyticsEvent() {

    private val bundle = Bundle().apply {
        putString("categoryName", attributes.categoryName)
        putString("action", attributes.action)
    }

    override fun getEventName() = "category_clicked"

    override fun getBundle(): Bundle = bundle

    /**
     * Any other provider, or null, returns false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
