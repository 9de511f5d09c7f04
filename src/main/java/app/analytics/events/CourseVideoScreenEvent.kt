/*
 * Reports a switch of the course video screen's orientation to FIREBASE only. The constructor flag
 * picks one of two event names, and every getBundle call copies the same eight attribute fields
 * into a new Bundle under fixed keys.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes

class CourseVideoScreenEvent(private val attributes: CourseVideoScreenAttributes, private val isLandscape:Boolean):AnalyticsEvent3() {

    /**
     * true yields the landscape name and false the portrait name; the flag is the only thing that
     * varies the name.
     */
    override fun getEventName(): String {
        return if(isLandscape) "landscape_mode_activated" else "portrait_mode_activated"
    }

    override fun getBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("productID", attributes.productID)
        bundle.putString("entityName", attributes.entityName)
        bundle.putString("entityID", attributes.entityID)
        bundle.putString("screen", attributes.screen)
        bundle.putString("productType", attributes.productType)
        bundle.putString("watchTime", attributes.watchTime)
        bundle.putString("productName", attributes.productName)
        bundle.putString("notesAdded", attributes.notesAdded)
        return bundle
    }

    /**
     * The cast narrows the base result to a non-null HashMap, so a null from the base
     * implementation would throw here.
     */
    override fun buildParamMap(): HashMap<*, *> {
        return super.buildParamMap() as HashMap<*, *>
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }

    companion object
}
