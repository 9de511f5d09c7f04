package app.analytics.events

import app.analytics.CodingModuleClickData
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A tap on a coding module's button, sent to Firebase and WebEngage. */
class ClickEvent(private val data: CodingModuleClickData) : AnalyticsEvent3() {

    override fun getEventName(): String = "coding_module_clicked"

    /** Rebuilt on every call from the click data. */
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
