/*
 * Reports a skill course visit to BRANCH only, under a fixed name. Nine attribute fields go into
 * `map`, which is rebuilt each time buildParamMap runs; getBundleForFB defers entirely to the base
 * implementation.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SkillCourseVisitedEventAttributes

class SkillCourseVisitedEvent(skillCourseVisitedEventAttributes: SkillCourseVisitedEventAttributes):AnalyticsEvent3() {
    private var attributes = SkillCourseVisitedEventAttributes()
    private val eventName = "skill_course_visited"

    init {
        attributes = skillCourseVisitedEventAttributes
    }

    override fun getBundleForFB(): Bundle {
       return super.getBundleForFB()
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * isCostAvailable and value are put with the types the attributes give them, not converted to
     * strings.
     */
    override fun buildParamMap(): HashMap<*, *> {
        map = HashMap()
        put("productID", attributes.productID)
        put("productName", attributes.productName)
        put("target", attributes.target)
        put("superGroupID", attributes.superGroupId)
        put("screen", attributes.screen)
        put("category", attributes.category)
        put("productType", attributes.productType)
        put("isCostAvailable", attributes.isCostAvailable)
        put("value", attributes.value)
        return map
    }
    /**
     * Any provider other than BRANCH, including null, gives false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
       return provider == AnalyticsTracker.Provider.BRANCH
    }

    companion object
}
