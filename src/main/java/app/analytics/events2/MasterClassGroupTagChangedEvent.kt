/*
 * Describes a masterclass group-tag change event with five attribute values under fixed keys:
 * screen, group tag ID and name, and entity ID and name. The init block writes them into a Bundle
 * at construction, and buildParams writes them into a fresh HashMap on each call, which getParams
 * returns. isTrackedBy returns true for WebEngage alone.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import masterclasstracking.MasterClassGroupTagChangedEventAttributes

/**
 * Analytics Event MasterClassGroupTagChanged: Tracks when a user changes the group tag of a particular masterclass.*/

class MasterClassGroupTagChangedEvent(
    private val attributes: MasterClassGroupTagChangedEventAttributes
) : AnalyticsEvent3() {
    companion object;
    override fun getEventName(): String = "masterclass_group_tag_changed"

    private var bundle = Bundle()

    init {
        bundle = Bundle().apply {
            putString("screen", attributes.screen)
            putString("groupTagID", attributes.groupTagId)
            putString("groupTagName", attributes.groupTagName)
            putString("entityID", attributes.entityId)
            putString("entityName", attributes.entityName)
        }
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }


    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("screen", attributes.screen)
        addParam("groupTagID", attributes.groupTagId)
        addParam("groupTagName", attributes.groupTagName)
        addParam("entityID", attributes.entityId)
        addParam("entityName", attributes.entityName)
        return map
    }
    /**
     * Every provider other than WebEngage, Firebase included, is told not to track this event.
     */
    override fun isTrackedBy(provider: Provider): Boolean = when(provider) {
        Provider.WEB_ENGAGE -> true
        else -> false
    }
}
