/*
 * Builds an add-to-wishlist event for the Branch provider only, named by the ADD_TO_WISHLIST
 * constant of Branch's standard event types. The constructor keeps the attributes and their item
 * list in fields. buildParams later reads both, writing eight scalar values under fixed keys and
 * then two JSON arrays that describe the wishlist items. getBundleForFB returns the superclass
 * bundle unchanged.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AddToWishlistEventAttributes
import io.branch.referral.util.BRANCH_STANDARD_EVENT as EventType
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.course.CourseResponse
import org.json.JSONArray
import org.json.JSONObject

class AddToWishlistEvent(addToWishlistEventAttributes: AddToWishlistEventAttributes) :
    AnalyticsEvent3() {

    private var attributes: AddToWishlistEventAttributes = AddToWishlistEventAttributes()
    private var wishlistItems: ArrayList<Any> = ArrayList()

    init {
        attributes = addToWishlistEventAttributes
        wishlistItems = addToWishlistEventAttributes.items
    }

    override fun getEventName(): String {
        return EventType.ADD_TO_WISHLIST.name
    }

    override fun getBundleForFB(): Bundle {
        val bundle = super.getBundleForFB()
        return bundle
    }

    override fun buildParams(): HashMap<*, *> {
        // A new map on each call, so keys from an earlier call are not carried over.
        paramMap = HashMap()
        // This local shadows the field only from the next statement on, so the values on the right
        // are still read from the stored attributes.
        val attributes = mapOf(
            "productID" to attributes.productId,
            "superGroupID" to attributes.superGroupId,
            "pricing" to attributes.pricing,
            "content_name" to attributes.contentName,
            "value" to attributes.value,
            "currency" to attributes.currency,
            "content_type" to attributes.contentType,
            "content_category" to attributes.contentCategory
        )
        for ((key, value) in attributes) {
            putToParams(key, value)
        }
        val contentIds = JSONArray()
        val contents = JSONArray()
        // Only CourseResponse items get an id and a quantity and are added to content_ids. Any
        // other item still adds an empty object to contents, so two courses and one other item
        // give three contents entries but only two content ids.
        wishlistItems.forEachIndexed { _, item ->
            val resJson = JSONObject()
            when (item) {
                is CourseResponse -> {
                    resJson.put("id", item.data.product.id)
                    resJson.put("quantity", 1)
                    contentIds.put(item.data.product.id)
                }
            }
            contents.put(resJson)
        }
        putToParams("content_ids", contentIds)
        putToParams("contents", contents)

        return paramMap
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?) =
        provider == AnalyticsTracker.Provider.BRANCH

    fun getAttributes(): AddToWishlistEventAttributes = this.attributes

    companion object
}
