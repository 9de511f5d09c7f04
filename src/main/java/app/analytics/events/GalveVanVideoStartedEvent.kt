/*
 * Builds the "study_video_started" event from LessonEventAttributes as an Android Bundle only.
 * When the object is constructed, it copies seven string fields into it: entity ID, screen, click
 * text, label, target, entity name and type. Only Firebase is reported as a receiving provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.LessonEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class GalveVanVideoStartedEvent(
    galveVanVideoStartedEventAttributes: LessonEventAttributes
) :
    AnalyticsEvent3() {
    private var attributes: LessonEventAttributes = LessonEventAttributes()
    private val eventName = "study_video_started"
    companion object {

    }

    private var bundle: Bundle = Bundle()

    /**
     * The bundle is filled only once, here, so getBundle keeps the values from construction even
     * if the attributes object changes later.
     */
    init {
        attributes = galveVanVideoStartedEventAttributes
        bundle = Bundle()
        bundle.putString("entityID", attributes.entityId)
        bundle.putString("screen", attributes.screen)
        bundle.putString("clickText", attributes.clickText)
        bundle.putString("label", attributes.label)
        bundle.putString("target", attributes.target)
        bundle.putString("entityName", attributes.entityName)
        bundle.putString("type", attributes.type)
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }


    override fun isEnabledFor(provider: Provider?): Boolean {
        return when (provider) {
            Provider.FIREBASE -> true
            else -> false
        }
    }

}
