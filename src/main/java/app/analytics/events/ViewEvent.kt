package app.analytics.events

import app.analytics.CodingModuleViewData
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The view of a coding module, sent to Firebase and WebEngage. */
class ViewEvent(private val data: CodingModuleViewData) : AnalyticsEvent3() {

    override fun getEventName(): String = "coding_module_viewed"

    /** Rebuilt on every call from the view data. */
    override fun buildParamMap(): HashMap<*, *> {
        map = HashMap()
        put("moduleID", data.moduleId)
        put("productID", data.courseId)
        put("moduleType", data.moduleType)
        put("productName", data.courseName)
        put("entityName", data.entityTitle)
        return map
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
