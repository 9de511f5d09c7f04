package app.analytics.events

import app.analytics.TestAnalysisPageActivityEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A tap on the test analysis page (an attempt chosen, a tab opened), sent to Firebase and WebEngage. */
class TestAnalysisPageEvent(private val attributes: TestAnalysisPageActivityEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "test_analysis_page_activity"

    /** Rebuilt on every call from the attributes. */
    override fun buildParamMap(): HashMap<*, *> {
        map = HashMap()
        put("clickTest", attributes.clickTest)
        put("category", attributes.category)
        put("screen", attributes.screen)
        put("productType", attributes.productType)
        put("userType", attributes.userType)
        return map
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
