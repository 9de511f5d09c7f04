/*
 * Builds a Firebase view_cart event for a single cart item, using the key names of Firebase's
 * standard ecommerce parameters. The Bundle is assembled once at construction and returned by
 * getBundle.
 */
package app.analytics.events

import android.os.Bundle
import android.os.Parcelable
import app.analytics.ViewCartAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ViewCartEvent(viewCartEventAttributes: ViewCartAttributes) :
  AnalyticsEvent3() {
  private var attributes: ViewCartAttributes = ViewCartAttributes()
  private var bundle: Bundle = Bundle()

  init {
    attributes = viewCartEventAttributes
    this.bundle = Bundle().apply {
      putString("currency", viewCartEventAttributes.currency)
      putDouble("value", viewCartEventAttributes.value)
      putLong("quantity", viewCartEventAttributes.quantity)
      // The item goes in its own Bundle, which is Parcelable and so can sit in the items array.
      // Quantity, value and currency appear both here and at the top level, and price appears only
      // here.
      val paymentParentListBundle = Bundle()
      paymentParentListBundle.apply {
        putString("item_id", viewCartEventAttributes.itemId)
        putString("item_name", viewCartEventAttributes.itemName)
        putString("item_category", viewCartEventAttributes.itemCategory)
        putString("item_category2", viewCartEventAttributes.itemCategory2)
        putLong("quantity", viewCartEventAttributes.quantity)
        putDouble("price", viewCartEventAttributes.price)
        putDouble("value", viewCartEventAttributes.value)
        putString("currency", viewCartEventAttributes.currency)
      }
      // The items array always holds exactly one item Bundle.
      putParcelableArray("items", arrayOf<Parcelable>(paymentParentListBundle))
    }
  }

  override fun getBundle(): Bundle {
    return bundle
  }

  override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
    return when (provider) {
      AnalyticsTracker.Provider.FIREBASE -> true
      else -> false
    }
  }

  override fun getEventName(): String {
    return "view_cart"
  }
}
