/*
 * Records the start of a practice session, with the event name and the WebEngage switch both
 * driven by the optional pageName. A non-null pageName becomes the event name and enables
 * WebEngage. A null pageName falls back to "select_practice_started" and leaves Firebase as the
 * only channel. The same ten values go into the Bundle at construction and into the inherited
 * paramMap each time getStringParams runs. In both, screen is passed through
 * ScreenNameHelper.format together with the pageName.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeStartedEventAttributes
import app.analytics.screen.ScreenNameHelper

class SelectPracticeStartedEvent(
    selectPracticeStartedEventAttributes: SelectPracticeStartedEventAttributes,
    private val pageName: String?
) : AnalyticsEvent3() {

    private var attributes = SelectPracticeStartedEventAttributes()
    private var bundle = Bundle()

    init {
        this.attributes = selectPracticeStartedEventAttributes

        bundle.run {
            putString("productID", attributes.productID)
            putString("entityID", attributes.entityID)
            // A null pageName reaches the formatter as an empty string; for example, a null
            // pageName with screen "Home" calls format("", "Home").
            putString("screen", ScreenNameHelper.format(pageName?:"", attributes.screen))
            putString("clickText", attributes.clickText)
            putString("productName", attributes.productName)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
            putString("type", attributes.type)
            putString("groupTagID", attributes.groupTagID)
            // groupTagName is read from the groupTag field, not from a field of the same name.
            putString("groupTagName", attributes.groupTag)
        }

    }

    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        when (channel) {
            AnalyticsTracker.Provider.WEB_ENGAGE -> pageName != null
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }


    override fun getEventName(): String {
        return pageName ?: "select_practice_started"
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * This override builds the map itself rather than going through getParams, so key changes must
     * be made here and in init alike.
     */
    override fun getStringParams(): HashMap<String, Any?>? {
        paramMap= HashMap()

        paramMap.run{
            putParam("productID", attributes.productID)
            putParam("entityID", attributes.entityID)
            putParam("screen",
                ScreenNameHelper.format(
                    pageName?:"",
                    attributes.screen)
            )
            putParam("clickText", attributes.clickText)
            putParam("productName", attributes.productName)
            putParam("target", attributes.target)
            putParam("entityName", attributes.entityName)
            putParam("type", attributes.type)
            putParam("groupTagID", attributes.groupTagID)
            putParam("groupTagName", attributes.groupTag)
        }

        return paramMap as HashMap<String, Any?>
    }


    companion object
}
