/*
 * Records activity on an individual skill course for Firebase and WebEngage. It is built either
 * from attributes directly or from a BookNowEvent, whose secondary constructor picks the first
 * non-null of several fields (for example course title, then course name, then title or an empty
 * string) before delegating to the primary constructor, so init runs either way. The map carries
 * all eleven attributes, while the Bundle carries only four.
 */
package analytics.events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import analytics.events2.SkillIndividualCourseActivityEventAttributes

class SkillIndividualCourseActivityEvent(skillIndividualCourseActivityEventAttributes: SkillIndividualCourseActivityEventAttributes) : AnalyticsEvent3() {
    /**
     * Replaced in init by the constructor argument; the default only satisfies the initializer.
     */
    private var attributes: SkillIndividualCourseActivityEventAttributes = SkillIndividualCourseActivityEventAttributes()
    private var bundle: Bundle

    /** The course page's call-to-action event, tracked under its action name. */
    constructor(event: busevents.BookNowEvent) : this(
        SkillIndividualCourseActivityEventAttributes(
            productName = event.courseTitle ?: event.courseName ?: event.title.orEmpty(),
            productId = event.courseId.orEmpty(),
            screen = event.sourceScreen ?: event.source.orEmpty(),
            target = event.targetTitle.orEmpty(),
            targetId = event.targetId.orEmpty(),
            targetGroup = event.targetGroupTitle.orEmpty(),
            superGroup = event.superGroupTitle.orEmpty(),
            targetGroupID = event.targetGroupId.orEmpty(),
            superGroupID = event.superGroupId.orEmpty(),
            module = event.eventName ?: event.value,
            productType = event.flow.orEmpty()
        )
    )

    /**
     * Holds product ID, name, screen and module only; target and group fields appear only in the
     * param map.
     */
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "skill_individual_course_activity"
    }

    override fun isPlatformSupported(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    /**
     * Starts from a fresh inherited map on each call, so the result reflects the stored attributes
     * as they are now.
     */
    public override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        put("productId", attributes.productId)
        put("productName", attributes.productName)
        put("productType", attributes.productType)
        put("screen", attributes.screen)
        put("target", attributes.target)
        put("targetId", attributes.targetId)
        put("targetGroup", attributes.targetGroup)
        put("superGroup", attributes.superGroup)
        // Key ends in "Id" though the attribute is targetGroupID; the same holds for superGroupId
        // below.
        put("targetGroupId", attributes.targetGroupID)
        put("superGroupId", attributes.superGroupID)
        put("module", attributes.module)
        return map
    }

    init {
        attributes = skillIndividualCourseActivityEventAttributes
        bundle = Bundle()
        bundle.putString("productId", skillIndividualCourseActivityEventAttributes.productId)
        bundle.putString("productName", skillIndividualCourseActivityEventAttributes.productName)
        bundle.putString("screen", skillIndividualCourseActivityEventAttributes.screen)
        // Module is stored under "category" in the Bundle but under "module" in the map.
        bundle.putString("category", skillIndividualCourseActivityEventAttributes.module)
    }

    companion object
}
