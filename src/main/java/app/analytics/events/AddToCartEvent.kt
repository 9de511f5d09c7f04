/*
 * Builds an add-to-cart analytics event from a CartDetails value. Selected cart fields are packed
 * once, at construction, into a Bundle, with a nested item Bundle under "items". The caller picks
 * the target provider with setChannel, and that choice then drives both getEventName and
 * supportsChannel, so setChannel has to run before the event is dispatched.
 */
package app.analytics.events

import android.os.Bundle
import android.os.Parcelable
import app.analytics.CartDetails
import io.branch.referral.util.BRANCH_STANDARD_EVENT as EventNames
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class AddToCartEvent(addToCartEventAttributes: CartDetails) : AnalyticsEvent() {
    /**
     * Null until setChannel is called; while it is null, supportsChannel rejects every provider.
     */
    private var channel: Provider? = null

    private var addToCartAttributes: CartDetails = CartDetails()
    private var items: ArrayList<Any> = ArrayList()
    private var bundle = Bundle()
    fun setChannel(channel: Provider?) {
        this.channel = channel
    }

    init {
        addToCartAttributes = addToCartEventAttributes
        items = addToCartEventAttributes.items
        bundle = Bundle().apply {
            putString("currency", addToCartEventAttributes.cartId)
            putDouble("value", addToCartEventAttributes.discountRate)
            val itemMap1 = Bundle().apply {
                this.putString("item_id", addToCartEventAttributes.productName)
                this.putString("item_name", addToCartEventAttributes.productCode)
                this.putString("item_category", addToCartEventAttributes.variant)
                this.putString("item_category2", addToCartEventAttributes.shippingAddress)
            }
            // The items entry is a one-element Parcelable array wrapping the single item Bundle
            // built just above.
            this.putParcelableArray("items", arrayOf<Parcelable>(itemMap1))
        }
    }

    override fun getBundleForFB(): Bundle {
        val bundle: Bundle = super.getBundleForFB()
        return bundle
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        // Firebase gets a lowercase literal. Any other channel, including null, gets the Branch
        // standard event constant's name, for example "ADD_TO_CART".
        return when (channel) {
            Provider.FIREBASE -> "add_to_cart"
            else -> EventNames.ADD_TO_CART.name
        }
    }

    override fun buildParams(): HashMap<*, *> {
        // Replaces the inherited map with a fresh empty one on each call, so this event carries no
        // params.
        map = HashMap()
        return map
    }

    override fun supportsChannel(channel: Provider?): Boolean {
        // True only when the asked channel equals the one set and is Firebase or Branch. For
        // example, with BRANCH set, asking for BRANCH gives true and asking for FIREBASE gives
        // false.
        return channel == this.channel && (Provider.FIREBASE == channel || Provider.BRANCH == channel)
    }

    fun getAddToCartAttributes(): CartDetails {
        return addToCartAttributes
    }

    companion object
}
