/*
 * Reports a screen click to WEB_ENGAGE only, under whatever event name the caller passes. Its
 * parameters go through buildParamMap, which rebuilds `map` with screen, category and clickText on
 * each call; getStringMap returns that same map.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ScreenClickAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ScreenClickEvent(attributes: ScreenClickAttributes, private val eName : String):AnalyticsEvent3() {

    private var bundle: Bundle = Bundle()
    private var attributes = ScreenClickAttributes()

    /**
     * Replaces the placeholder ScreenClickAttributes created by the field initializer above.
     */
    init {
        this.attributes = attributes
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eName
    }

    override fun getStringMap(): HashMap<String?, Any?> {
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *>? {
        map = HashMap()
        put("screen", attributes.screen)
        put("category", attributes.category)
        put("clickText", attributes.clickText)
        return map
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
