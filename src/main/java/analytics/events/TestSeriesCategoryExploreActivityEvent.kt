/*
 * Records browsing of a test series category for Firebase and WebEngage, holding category, user
 * type, category name, type and test series name. The attributes are a constructor property, so
 * init reads them directly to fill the Bundle once, and getParams rebuilds a five-key map from
 * them on each call without going through buildParams.
 */
package analytics.events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesCategoryExploreActivityEventAttributes

class TestSeriesCategoryExploreActivityEvent(private val attributes: TestSeriesCategoryExploreActivityEventAttributes) :
    AnalyticsEvent3() {
    private var eventName: String = "test_series_category_explore_activity"
    /**
     * No initializer here; init below assigns it, which Kotlin requires before construction
     * finishes.
     */
    private var bundle: Bundle

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * get all params
     */
    override fun getParams(): HashMap<String, Any> {
        // Fresh map per call, keyed the same as the Bundle.
        map = HashMap()
        put("category", attributes.category)
        put("userType", attributes.userType)
        put("categoryName", attributes.categoryName)
        put("type", attributes.type)
        put("testSeriesName", attributes.testSeriesName)
        return map as HashMap<String, Any>
    }

    override fun isPlatformSupported(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    init {
        bundle = Bundle()
        bundle.putString("category", attributes.category)
        bundle.putString("userType", attributes.userType)
        bundle.putString("categoryName", attributes.categoryName)
        bundle.putString("type", attributes.type)
        bundle.putString("testSeriesName", attributes.testSeriesName)
    }

    companion object
}
