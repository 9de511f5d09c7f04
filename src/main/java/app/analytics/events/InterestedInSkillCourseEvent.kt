/*
 * Builds an interested_in_skill_course event from a banner state and enables it for Branch only.
 * The constructor fills a Bundle with ten values, and buildMap fills the inherited map with the
 * same ten keys from the same fields on each call. getBundle is not overridden here, and
 * getBundleForFB just defers to the base class, so which form a sender reads is decided outside
 * this class.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.BannerState

class InterestedInSkillCourseEvent(
    interestedInSkillCourseEventAttributes: BannerState,
) : AnalyticsEvent3() {
    private var attributes = BannerState()
    private var bundle = Bundle()
    private val eventName: String = "interested_in_skill_course"

    init {
        attributes = interestedInSkillCourseEventAttributes
        val eventBundle = Bundle()
        // Banner fields go under keys with different names: title as productID, subtitle as
        // productName, imageUrl as target, ctaLabel as superGroupID, ctaUrl as screen, badgeText
        // as category, footerText as productType, tooltip as isCostAvailable and icon as
        // clickText. buildMap uses the same pairs.
        eventBundle.putString(
            "productID",
            interestedInSkillCourseEventAttributes.title
        )
        eventBundle.putString(
            "productName",
            interestedInSkillCourseEventAttributes.subtitle
        )
        eventBundle.putString(
            "target",
            interestedInSkillCourseEventAttributes.imageUrl
        )
        eventBundle.putString(
            "superGroupID",
            interestedInSkillCourseEventAttributes.ctaLabel
        )
        eventBundle.putString(
            "screen",
            interestedInSkillCourseEventAttributes.ctaUrl
        )
        eventBundle.putString(
            "category",
            interestedInSkillCourseEventAttributes.badgeText
        )
        eventBundle.putString(
            "productType",
            interestedInSkillCourseEventAttributes.footerText
        )
        eventBundle.putString(
            "isCostAvailable",
            interestedInSkillCourseEventAttributes.tooltip
        )
        // position is the only value put as an Int; every other key holds a String.
        eventBundle.putInt(
            "value",
            interestedInSkillCourseEventAttributes.position
        )
        eventBundle.putString(
            "clickText",
            interestedInSkillCourseEventAttributes.icon
        )
        bundle = eventBundle
    }
    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        // Returns true only for BRANCH, so Firebase and every other provider skip this event.
        return amp == AnalyticsTracker.Provider.BRANCH
    }

    override fun getBundleForFB(): Bundle {
        return super.getBundleForFB()
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun buildMap(): HashMap<*, *> {
        // A new HashMap is assigned before any attribute is added, so each build starts empty.
        map = HashMap()
        addAttribute(
            "productID",
            attributes.title
        )
        addAttribute(
            "productName",
            attributes.subtitle
        )
        addAttribute(
            "target",
            attributes.imageUrl
        )
        addAttribute(
            "superGroupID",
            attributes.ctaLabel
        )
        addAttribute(
            "screen",
            attributes.ctaUrl
        )
        addAttribute(
            "category",
            attributes.badgeText
        )
        addAttribute(
            "productType",
            attributes.footerText
        )
        addAttribute(
            "isCostAvailable",
            attributes.tooltip
        )
        addAttribute(
            "value",
            attributes.position
        )
        addAttribute(
            "clickText",
            attributes.icon
        )
        return map
    }

    companion object
}
