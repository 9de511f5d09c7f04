/*
 * Packs a tapped search result's search id, product, category, position, screen, term and type
 * into a search_item_clicked bundle, rebuilt on each getBundle call.
 */
package analyticsevents

import analyticsattributes.SearchItemClickedAttributes
import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A search result was tapped. Sent to Firebase only. */
class SearchItemClickedEvent(private val attributes: SearchItemClickedAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "search_item_clicked"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("searchId", attributes.searchId)
        putString("productId", attributes.productId)
        putString("productName", attributes.productName)
        putString("category", attributes.category)
        // position is the only Int value; all the others are strings.
        putInt("position", attributes.position)
        putString("screen", attributes.screen)
        putString("searchTerm", attributes.searchTerm)
        putString("type", attributes.type)
    }

    /**
     * True only when the provider is FIREBASE; null or any other provider gives false.
     */
    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
