/*
 * Logs a Firebase-only select_promotion event for a tapped promotion. The constructor fills one
 * Bundle with fourteen promotion fields. It also adds an items array holding a single nested item
 * Bundle, following Firebase's practice of passing item details as an array of Bundles. The
 * getters then return that Bundle and the fixed name, and no map is built here.
 */
package app.analytics.events

import android.os.Bundle
import android.os.Parcelable
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.SelectPromotionEventAttributes

class SelectPromotionEvent(
    selectPromotionEventAttributes: SelectPromotionEventAttributes
) : AnalyticsEvent3() {

    private var attributes = SelectPromotionEventAttributes()
    private var bundle: Bundle

    init {

        attributes = selectPromotionEventAttributes


        val eventBundle = Bundle()
        // Keys mix snake_case such as promotion_id and creative_slot with camelCase such as
        // promotionType and imageURL, and receivers see these exact spellings.
        eventBundle.putString("promotion_id", selectPromotionEventAttributes.promotionId)
        eventBundle.putString("promotion_name", selectPromotionEventAttributes.promotionName)
        eventBundle.putString("promotionType", selectPromotionEventAttributes.promotionType)
        eventBundle.putString("creative_name", selectPromotionEventAttributes.creativeName)
        eventBundle.putString("creative_slot", selectPromotionEventAttributes.creativeSlot)
        eventBundle.putString("location_id", selectPromotionEventAttributes.locationId)
        eventBundle.putString("imageURL", selectPromotionEventAttributes.imageUrl)
        eventBundle.putString("deepLink", selectPromotionEventAttributes.deepLink)
        eventBundle.putString("showFrom", selectPromotionEventAttributes.showFrom)
        eventBundle.putString("showTill", selectPromotionEventAttributes.showTill)
        // enableTimer is put as a Boolean; the timer times and every other field go in as Strings.
        eventBundle.putBoolean("enableTimer", selectPromotionEventAttributes.enableTimer)
        eventBundle.putString("timerStartTime", selectPromotionEventAttributes.timerStartTime)
        eventBundle.putString("timerEndTime", selectPromotionEventAttributes.timerEndTime)
        eventBundle.putString("timerText", selectPromotionEventAttributes.timerText)

        val itemsBundle = Bundle()
        itemsBundle.putString("location_id", attributes.locationId)
        // The single item always has quantity 1, stored as a Long. It reuses promotionId as its
        // item_id and locationId as its location_id.
        itemsBundle.putLong("quantity", 1)
        itemsBundle.putString("item_id", attributes.promotionId)
        itemsBundle.putString("item_name", attributes.itemName)
        // Wrapping the item Bundle in a one-element Parcelable array lets the Bundle hold a list
        // of items.
        eventBundle.putParcelableArray("items", arrayOf<Parcelable>(itemsBundle))

        bundle = eventBundle

    }


    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        return amp == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "select_promotion"
    }

    companion object
}
