/*
 * Represents the Purchase analytics event, sent only to the BRANCH provider. The constructor takes
 * a PurchaseEventBuilder and keeps both the builder and its purchasedItems list. buildEventMap
 * then writes the builder's pricing, coupon, currency and content fields into a fresh binding map,
 * and adds two JSON arrays that describe the purchased items. getBundleForFB returns the
 * superclass's value unchanged.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PurchaseEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import org.json.JSONArray
import org.json.JSONObject

class SubscriptionEvent(
    purchaseEventAttributes: PurchaseEventBuilder
) : AnalyticsEvent3() {
    companion object {
        private const val EVENT_NAME = "Purchase"
    }

    /**
     * This default is overwritten in init before any method can run, so every read sees the
     * builder passed to the constructor.
     */
    private var attributes: PurchaseEventBuilder = PurchaseEventBuilder()
    private var purchasedItems = ArrayList<Any>()

    init {
        this.attributes = purchaseEventAttributes
        this.purchasedItems = purchaseEventAttributes.purchasedItems
    }

    override fun getEventName(): String = eventName
    private val eventName: String = EVENT_NAME

    override fun getBundleForFB(): Bundle
        {
            return super.bundleForFB
        }

    override fun buildEventMap(): HashMap<*, *> {
        this.binding = HashMap()

        this.binding.apply {
            putParam("productID", attributes.productId)
            putParam("superGroupID", attributes.superGroupId)
            putParam("pricing", attributes.pricing)
            putParam("couponCode", attributes.couponCode)
            putParam("productType", attributes.productType)
            putParam("duration", attributes.duration)
            putParam("content_name", attributes.contentName)
            putParam("currency", attributes.currency)
            putParam("value", attributes.value)
            putParam("content_type", attributes.contentType)
            putParam("content_category", attributes.contentCategory)

            var contendIds = JSONArray()
            var contents = JSONArray()

            // Each TBPass, TestSeries or Product adds its id to content_ids and an object with
            // that id and quantity 1 to contents; any other item adds only an empty object to
            // contents. For example, a TBPass with _id p1 followed by a Product with id c2 gives
            // content_ids [p1, c2] and contents [{id p1, quantity 1}, {id c2, quantity 1}].
            purchasedItems.forEachIndexed { index, item ->
                var content = JSONObject()
                when (item) {
                    is TBPass -> {
                        content.put("id", item._id)
                        content.put("quantity", 1)
                        contendIds.put(item._id)
                    }
                    is TestSeries -> {
                        content.put("id", item.details.id)
                        content.put("quantity", 1)
                        contendIds.put(item.details.id)
                    }
                    is Product -> {
                        content.put("id", item.id)
                        content.put("quantity", 1)
                        contendIds.put(item.id)
                    }
                }
                contents.put(content)
            }

            // Both arrays are added after the loop, so they hold every item in purchasedItems
            // order.
            putParam("content_ids", contendIds)
            putParam("contents", contents)
        }

        return this.binding
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.BRANCH -> true
            else -> false
        }
    }
}
