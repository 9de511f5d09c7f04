/*
 * Reports interest in a live learn course to several providers, mapping course state onto generic
 * analytics keys. The bundle gets six of those keys, while getRawMap fills nineteen, and getMap
 * and getAttributesMap both return that larger map. Nothing is cached: every getter rebuilds its
 * output from the stored state object as it is at call time. Whether Branch receives the event
 * depends on the state's channel value.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.LiveLearnCourseState
import com.dornerio.tbapp.analytics.AnalyticsTracker

class InterestedInLearnCourseEvent(interestedInLearnCourseEventAttributes: LiveLearnCourseState) :
    AnalyticsEvent3() {
    private val eventName: String = "interested_in_learn_course"
    private var attributes: LiveLearnCourseState = LiveLearnCourseState()

    init {
        attributes = interestedInLearnCourseEventAttributes
    }

    /**
     * This only delegates to the base bundle and adds nothing to it.
     */
    override fun getBaseBundle(): Bundle {
        val baseBundleData = super.getBaseBundle()
        return baseBundleData
    }

    override fun getBundle(): Bundle {
        return Bundle().apply {
            putString("productID", attributes.courseCode)
            putString("target", attributes.status)
            putString("screen", attributes.timeSlot)
            putString("clickText", attributes.courseUrl)
            putString("productType", attributes.instructorName)
            putString("productName", attributes.courseName)
        }
    }

    /**
     * rawMap resolves to getRawMap below, so this method and getAttributesMap each receive a newly
     * built map with the same nineteen entries.
     */
    override fun getMap(): HashMap<String, @JvmSuppressWildcards Any?> {
        return rawMap as HashMap<String, Any?>
    }

    override fun getAttributesMap(): HashMap<String, @JvmSuppressWildcards Any?> {
        return rawMap as HashMap<String, Any?>
    }

    override fun getRawMap(): HashMap<*, *> {
        // A new map is assigned before the addAttribute calls, and that map is what gets returned,
        // so entries from an earlier call do not carry over.
        binding = HashMap()
        addAttribute("productName", attributes.courseName)
        addAttribute("productID", attributes.courseCode)
        addAttribute("productValue", attributes.courseLevel)
        addAttribute("productType", attributes.instructorName)
        addAttribute("productCost", attributes.seatCount)
        addAttribute("isFree", attributes.enrolled)
        addAttribute("liveLearnCourseStartDate", attributes.liveLearnCourseStartDate)
        addAttribute("liveLearnCourseEndDate", attributes.liveLearnCourseEndDate)
        addAttribute("screen", attributes.timeSlot)
        addAttribute("productDuration", attributes.sessionIndex)
        addAttribute("clickText", attributes.courseUrl)
        addAttribute("module", attributes.courseImage)
        addAttribute("isLoggedIn", attributes.live)
        addAttribute("target", attributes.status)
        addAttribute("targetID", attributes.location)
        addAttribute("targetGroup", attributes.mode)
        addAttribute("targetGroupID", attributes.language)
        addAttribute("superGroup", attributes.channel)
        addAttribute("superGroupID", attributes.tag)
        return binding
    }

    // Railways exams are not reported to Branch
    override fun isTrackedBy(channel: AnalyticsTracker.Provider?) =
        if (attributes.channel == "Railways Exams")
            /**
             * This is an exact string match on attributes.channel. With "Railways Exams", BRANCH
             * falls through to else and yields false. Any other value, including a different
             * spelling, takes the second when, where BRANCH yields true. A null provider yields
             * false in both branches.
             */
            when (channel) {
                AnalyticsTracker.Provider.WEB_ENGAGE -> true
                AnalyticsTracker.Provider.MIX_PANEL -> true
                AnalyticsTracker.Provider.FB -> true
                AnalyticsTracker.Provider.FIREBASE -> true
                else -> false
            }
        else
            when (channel) {
                AnalyticsTracker.Provider.WEB_ENGAGE -> true
                AnalyticsTracker.Provider.MIX_PANEL -> true
                AnalyticsTracker.Provider.FB -> true
                AnalyticsTracker.Provider.FIREBASE -> true
                AnalyticsTracker.Provider.BRANCH -> true
                else -> false
            }

    override fun getEventName(): String {
        return eventName
    }

    companion object
}
