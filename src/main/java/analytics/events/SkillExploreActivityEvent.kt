/*
 * Records a click in the skill explore area for Firebase and WebEngage, holding click text,
 * category and screen. init fills the Bundle once, and buildParams rebuilds the map from the
 * stored attributes on each getParams call.
 */
package analytics.events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import app.analytics.ClickEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SkillExploreActivityEvent(eventAttributes: ClickEventAttributes) : AnalyticsEvent3() {
    private var eventAttributes: ClickEventAttributes= ClickEventAttributes()
    private var bundle: Bundle

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "skill_explore_activity"
    }

    override fun isPlatformSupported(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        put("clickText", eventAttributes.clickText);
        // The map sends category under the key "module", while the Bundle uses "category", so the
        // two outputs name this value differently.
        put("module", eventAttributes.category);
        put("screen", eventAttributes.screen);

        return map;
    }

    init {
        // this. picks the property, since the constructor parameter shadows it inside init.
        this.eventAttributes = eventAttributes
        bundle = Bundle()
        bundle.putString("clickText", eventAttributes.clickText)
        bundle.putString("category", eventAttributes.category)
        bundle.putString("screen", eventAttributes.screen)
    }

    companion object
}
