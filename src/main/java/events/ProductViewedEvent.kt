/*
 * Reports a product page view to Firebase with its price, previous price, currency, category and
 * super groups, plus how many products the attributes hold.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.ProductViewedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A product (course) page viewed; sent to Firebase as "product_viewed" with its prices and super groups. */
class ProductViewedEvent(private val attributes: ProductViewedAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "product_viewed"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        // The current cost goes under "value" and the old cost under "mrp", both as ints.
        putInt("value", attributes.cost)
        putInt("mrp", attributes.oldCost)
        putString("currency", attributes.currency)
        putString("category", attributes.category)
        putString("superGroupID", attributes.superGroupIds)
        putString("superGroup", attributes.superGroupTitles)
        // Counts the products list, so three entries give 3 and an empty list gives 0.
        putInt("itemCount", attributes.products.size)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
