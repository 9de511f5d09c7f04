/*
 * Records an assignment download for Firebase and WebEngage, carrying module name, module type,
 * screen and course name in two forms: a Bundle filled once when the event is constructed, and a
 * param map rebuilt from the stored attributes on each buildParams or getParams call.
 */
package analytics.events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import analytics.events2.AssignmentEventAttributes

class AssignmentDownloadedEvent(assignmentEventAttributes: AssignmentEventAttributes) : AnalyticsEvent3() {
    /**
     * Placeholder default, replaced by the constructor argument in init; init runs after this
     * initializer because it sits below it in the class body.
     */
    private var attributes: AssignmentEventAttributes = AssignmentEventAttributes()
    private var bundle: Bundle

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "assignment_downloaded"
    }

    override fun isPlatformSupported(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    /**
     * Replaces the inherited map with a fresh one before adding the four keys, so each call starts
     * from an empty map.
     */
    public override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        put("moduleName", attributes.moduleName)
        put("moduleType", attributes.moduleType)
        put("screen", attributes.screen)
        put("courseName", attributes.courseName)

        return map
    }

    init {
        attributes = assignmentEventAttributes
        bundle = Bundle()
        bundle.putString("moduleName", assignmentEventAttributes.moduleName)
        bundle.putString("moduleType", assignmentEventAttributes.moduleType)
        bundle.putString("screen", assignmentEventAttributes.screen)
        bundle.putString("courseName", assignmentEventAttributes.courseName)
    }

    companion object
}
