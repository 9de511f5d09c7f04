/*
 * Reports an open or close of the sticky component as "sticky_component_clicked" to WebEngage and
 * Firebase. The private params function holds the single list of thirteen string values.
 * getBundle, getParams and buildParams each call it afresh and turn it into a Bundle, a HashMap or
 * the inherited map.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import jt.StickyComponentEventAttributes

/**
 * Analytics Event StickyComponent: the live masterclass sticky strip of the purchased goal
 * dashboard was opened or closed (category "opened" / "closed").
 */
class StickyComponentEvent(
    private val attributes: StickyComponentEventAttributes
) : AnalyticsEvent3() {

    override fun getEventName(): String = "sticky_component_clicked"

    override fun getBundle(): Bundle = Bundle().apply {
        params().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * Copied into a plain HashMap, which drops the insertion order that params keeps.
     */
    override fun getParams(): HashMap<String, Any> = HashMap(params())

    override fun buildParams(): HashMap<*, *> {
        // Replaced on each call so entries from an earlier build do not remain.
        map = HashMap()
        params().forEach { (key, value) -> addParam(key, value) }
        return map
    }

    /**
     * A LinkedHashMap, so the Bundle and the inherited map are filled in the order listed here.
     */
    private fun params(): LinkedHashMap<String, String> = linkedMapOf(
        "groupTagID" to attributes.groupTagId,
        "groupTagName" to attributes.groupTag,
        "videoID" to attributes.videoId,
        "videoName" to attributes.videoName,
        "lessonID" to attributes.lessonId,
        "lessonName" to attributes.lessonName,
        "screen" to attributes.screen,
        "goalID" to attributes.goalId,
        "goalName" to attributes.goalName,
        "seriesID" to attributes.seriesId,
        "seriesName" to attributes.seriesName,
        "category" to attributes.category,
        "productType" to attributes.productType
    )

    /** Sent to WebEngage and Firebase. */
    override fun isTrackedBy(provider: Provider): Boolean = when (provider) {
        Provider.WEB_ENGAGE -> true
        Provider.FIREBASE -> true
        else -> false
    }
}
