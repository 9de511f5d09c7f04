/*
 * Describes a masterclass video-start analytics event with fourteen keys. It builds them into a
 * Bundle at construction and into a fresh HashMap on each buildParams call, and sends the event to
 * Firebase and WebEngage. The screen value is not copied as given: both paths pass it through
 * ScreenNameHelper.format together with the event name. Most keys match their attribute names, but
 * groupTagName is read from the attributes' groupTag property.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import app.analytics.screen.ScreenNameHelper

/**
 * Analytics Event MasterClassVideoStarted: Tracks when a user starts viewing a Video.*/

class MasterClassVideoStartedEvent(
    private val masterclassVideoStartedEventAttributes: MasterClassVideoStartedEventAttributes
) : AnalyticsEvent3() {
    companion object;

    /**
     * Declared nullable but returns a fixed literal, so calling it from the init block does not
     * depend on any field being set yet.
     */
    override fun getEventName(): String? = "masterclass_video_started"

    /**
     * Declared ahead of init so the Bundle built there is not overwritten by this empty
     * initializer.
     */
    private var bundle = Bundle()

    init {
        bundle = Bundle().apply {
            putString("entityID", masterclassVideoStartedEventAttributes.entityID)
            putString("productID", masterclassVideoStartedEventAttributes.productId)
            // Receives the nullable event name directly, while buildParams substitutes an empty
            // string for null; with the fixed name, both calls receive the same string.
            putString("screen", ScreenNameHelper.format(
                getEventName(),
                masterclassVideoStartedEventAttributes.screen
            ))
            putString("previousScreen", masterclassVideoStartedEventAttributes.previousScreen)
            putString("clickText", masterclassVideoStartedEventAttributes.clickText)
            putString("productName", masterclassVideoStartedEventAttributes.productName)
            putString("target", masterclassVideoStartedEventAttributes.target)
            putString("entityName", masterclassVideoStartedEventAttributes.entityName)
            putString("type", masterclassVideoStartedEventAttributes.type)
            putString("pitchedProductID", masterclassVideoStartedEventAttributes.pitchedProductID)
            putString("pitchedProductName", masterclassVideoStartedEventAttributes.pitchedProductName)
            putString("groupTagID", masterclassVideoStartedEventAttributes.groupTagID)
            // The key is groupTagName, but the value comes from the groupTag property.
            putString("groupTagName", masterclassVideoStartedEventAttributes.groupTag)
            putString("goalID", masterclassVideoStartedEventAttributes.goalId)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }


    /**
     * Repeats the Bundle's fourteen keys in the same order; the map is replaced first so no
     * entries survive from an earlier call.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("entityID", masterclassVideoStartedEventAttributes.entityID)
        addParam("productID", masterclassVideoStartedEventAttributes.productId)
        addParam("screen", ScreenNameHelper.format(getEventName() ?: "", masterclassVideoStartedEventAttributes.screen))
        addParam("previousScreen", masterclassVideoStartedEventAttributes.previousScreen)
        addParam("clickText", masterclassVideoStartedEventAttributes.clickText)
        addParam("productName", masterclassVideoStartedEventAttributes.productName)
        addParam("target", masterclassVideoStartedEventAttributes.target)
        addParam("entityName", masterclassVideoStartedEventAttributes.entityName)
        addParam("type", masterclassVideoStartedEventAttributes.type)
        addParam("pitchedProductID", masterclassVideoStartedEventAttributes.pitchedProductID)
        addParam("pitchedProductName", masterclassVideoStartedEventAttributes.pitchedProductName)
        addParam("groupTagID", masterclassVideoStartedEventAttributes.groupTagID)
        addParam("groupTagName", masterclassVideoStartedEventAttributes.groupTag)
        addParam("goalID", masterclassVideoStartedEventAttributes.goalId)
        return map
    }
    override fun isTrackedBy(provider: Provider): Boolean = when(provider) {
        Provider.FIREBASE -> true
        Provider.WEB_ENGAGE -> true
        else -> false
    }
}
