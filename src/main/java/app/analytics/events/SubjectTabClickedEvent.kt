/*
 * Reports a subject tab click to WEB_ENGAGE only, under a fixed name. Goal ID, goal name, screen,
 * paid flag and click text go into `map`, which buildParamMap rebuilds on each call and
 * getStringMap returns.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SubjectTabAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SubjectTabClickedEvent(attributes: SubjectTabAttributes) : AnalyticsEvent3() {
    private var bundle: Bundle = Bundle()
    private val eventName = "subject_tab_clicked"
    private var attributes = SubjectTabAttributes()

    init {
        this.attributes = attributes
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getStringMap(): HashMap<String?, Any?> {
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *>? {
        map = HashMap()
        put("goalID", attributes.goalId)
        put("goalName", attributes.goalName)
        put("screen", attributes.screen)
        // This key is snake_case, unlike its neighbours. Keys are matched exactly, so renaming it
        // changes the reported property.
        put("is_paid", attributes.isPaid)
        put("clickText", attributes.clickText)
        return map
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
