/*
 * Reports a scholarship page visit to Firebase only, filling a Bundle from EventParams once at
 * construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.EventParams
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ScholarshipPageVisitedEvent (private val scholarshipPageVisitedEventAttributes: EventParams) : AnalyticsEvent(){
    override fun getEventName(): String = "scholarship_page_visited"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when(provider){
        AnalyticsTracker.Provider.FIREBASE -> true
        else -> false
    }

    /**
     * Keys are renamed from the source fields. For example, planId is sent as entityId, pageTitle
     * as screen and eventValue as productID. The provider therefore receives the Bundle key names,
     * not the EventParams names, and changing a key here changes what it receives.
     */
    private val bundle = Bundle().apply {
        putString("entityId", scholarshipPageVisitedEventAttributes.planId)
        putString("screen", scholarshipPageVisitedEventAttributes.pageTitle)
        putString("entityName", scholarshipPageVisitedEventAttributes.referrer)
        putString("target", scholarshipPageVisitedEventAttributes.planName)
        putString("category", scholarshipPageVisitedEventAttributes.eventCategory)
        putString("testID", scholarshipPageVisitedEventAttributes.eventAction)
        putString("productType", scholarshipPageVisitedEventAttributes.eventLabel)
        putString("productID", scholarshipPageVisitedEventAttributes.eventValue)
    }

    override fun getBundle(): Bundle {
        return bundle
    }

}
