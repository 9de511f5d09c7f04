/*
 * Turns banner data into a Firebase event named banner_click. Sixteen banner fields are copied
 * into one bundle at construction, getBundle returns that same bundle each time, and isTrackedBy
 * accepts only the Firebase provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.BannerAnalyticsData
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A promotional banner was clicked or seen, sent to Firebase as "banner_click" with the banner's details. */
class BannerAnalyticsEvent(private val data: BannerAnalyticsData) : AnalyticsEvent3() {

    /**
     * screenName is sent under the key screen and productId under productID. enableTimer is the
     * one boolean, so a reader must fetch it with getBoolean rather than getString.
     */
    private val bundle = Bundle().apply {
        putString("key", data.key)
        putString("position", data.position)
        putString("screen", data.screenName)
        putString("imageName", data.imageName)
        putString("title", data.title)
        putString("id", data.id)
        putString("productID", data.productId)
        putString("productName", data.productName)
        putString("promotionType", data.promotionType)
        putString("deeplink", data.deeplink)
        putString("showFrom", data.showFrom)
        putString("showTill", data.showTill)
        putBoolean("enableTimer", data.enableTimer)
        putString("timerStartTime", data.timerStartTime)
        putString("timerEndTime", data.timerEndTime)
        putString("timerText", data.timerText)
    }

    override fun getEventName(): String = "banner_click"

    override fun getBundle(): Bundle = bundle

    /**
     * A null provider compares unequal and yields false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
