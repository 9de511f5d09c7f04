/*
 * Builds a Firebase view_item event from timed event attributes, and only Firebase tracks it. The
 * constructor fills the bundle once with top-level currency, value and quantity parameters, plus
 * an items array holding a single nested Bundle. getBundle returns that same instance every time.
 * The timestamp, valueAmount and eventName are written both at the top level and inside the item,
 * while the screen, user, session, source and duration values appear only in the item.
 */
package app.analytics.events

import android.os.Bundle
import android.os.Parcelable
import app.analytics.TimedEventAttributes
import com.google.firebase.analytics.FirebaseAnalytics
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ViewItemEvent(viewItemEventAttributes: TimedEventAttributes) : AnalyticsEvent3() {
    private var attributes: TimedEventAttributes = TimedEventAttributes()
    private var bundle: Bundle = Bundle()

    init {
        attributes = viewItemEventAttributes
        bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, viewItemEventAttributes.eventName)
            putDouble(FirebaseAnalytics.Param.VALUE, viewItemEventAttributes.valueAmount)
            putLong(FirebaseAnalytics.Param.QUANTITY, viewItemEventAttributes.timestamp)
            // The ITEMS parameter takes a Parcelable array, so the one item Bundle is wrapped with
            // arrayOf<Parcelable>.
            putParcelableArray(
                FirebaseAnalytics.Param.ITEMS, arrayOf<Parcelable>(
                    Bundle().apply {
                        putString(FirebaseAnalytics.Param.ITEM_ID, viewItemEventAttributes.screenName)
                        putString(FirebaseAnalytics.Param.ITEM_NAME, viewItemEventAttributes.userId)
                        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, viewItemEventAttributes.sessionId)
                        putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, viewItemEventAttributes.source)
                        putLong(FirebaseAnalytics.Param.QUANTITY, viewItemEventAttributes.timestamp)
                        // durationSeconds is sent as the item's PRICE; for example, 42.0 seconds
                        // appears as a price of 42.0.
                        putDouble(FirebaseAnalytics.Param.PRICE, viewItemEventAttributes.durationSeconds)
                        putDouble(FirebaseAnalytics.Param.VALUE, viewItemEventAttributes.valueAmount)
                        putString(FirebaseAnalytics.Param.CURRENCY, viewItemEventAttributes.eventName)
                    }
                )
            )
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "view_item"

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?) =
        when (channel) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }

    companion object
}
