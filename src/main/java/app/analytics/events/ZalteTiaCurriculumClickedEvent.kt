/*
 * Reports a click on a course curriculum, writing the same eight attribute fields under the same
 * keys into both a Bundle and a parameter map. The bundle starts empty where it is declared and is
 * filled inside init. Because Kotlin runs initializers in source order, the init block must stay
 * below the bundle declaration. getParams rebuilds the map on every call. Firebase and WebEngage
 * accept the event.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ZalteTiaCourseCurriculumClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class ZalteTiaCurriculumClickedEvent(zalteTiaCourseCurriculumClickedEventAttributes: ZalteTiaCourseCurriculumClickedEventAttributes) : AnalyticsEvent() {

    private var attributes = ZalteTiaCourseCurriculumClickedEventAttributes()

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = Bundle()

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    init {
        // Assigned first, so the bundle puts below read the constructor argument and not the
        // default instance.
        attributes = zalteTiaCourseCurriculumClickedEventAttributes
        bundle.putString("productID", attributes.subtitle)
        bundle.putString("productName", attributes.header)
        bundle.putString("productType", attributes.footer)
        bundle.putString("clickText", attributes.summary)
        bundle.putString("screen", attributes.caption)
        bundle.putString("category", attributes.heading)
        bundle.putString("goalID", attributes.goalId)
        bundle.putString("goalName", attributes.goalName)
    }

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("productID", attributes.subtitle)
        addParam("productName", attributes.header)
        addParam("productType", attributes.footer)
        addParam("clickText", attributes.summary)
        addParam("screen", attributes.caption)
        addParam("category", attributes.heading)
        addParam("goalID", attributes.goalId)
        addParam("goalName", attributes.goalName)
        return map
    }

    override fun getEventName(): String
        = "zaltetia_curriculum_clicked"
    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.FIREBASE ||
            provider == Provider.WEB_ENGAGE
    }

    companion object
}
