/*
 * Reports a curriculum download from a select course page to Firebase, with the product id and
 * name, target, screen and the text that was clicked, all taken from the attributes unchanged.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectDemoDownloadCurriculumEventAttributes

/** A select course's curriculum downloaded from its page; sent to Firebase as "select_demo_download_curriculum". */
class SelectDemoDownloadCurriculumEvent(
    private val attributes: SelectDemoDownloadCurriculumEventAttributes
) : AnalyticsEvent3() {

    override fun getEventName(): String = "select_demo_download_curriculum"

    /**
     * A new Bundle is built on each call.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        putString("productID", attributes.productID)
        putString("productName", attributes.productName)
        putString("target", attributes.target)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
    }

    /**
     * Any provider but Firebase, null included, gives false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
