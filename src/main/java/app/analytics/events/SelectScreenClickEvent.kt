/*
 * Reports a user click under the name user_click, to Firebase only, with a Bundle built once when
 * the event is created.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AnalyticsEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SelectScreenClickEvent(private val selectScreenClickEventAttributes: AnalyticsEventBuilder): AnalyticsEvent(){

    override fun getEventName() = "user_click"

    /**
     * Null and every other provider give false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when(provider) {
        AnalyticsTracker.Provider.FIREBASE -> true
        else -> false
    }

    private val bundle = Bundle().apply {
        // clickText and category are always written. Each remaining key below is written only when
        // its getter returns something other than "".
        putString("clickText", selectScreenClickEventAttributes.getButtonText())
        putString("category",selectScreenClickEventAttributes.getCategory())

        // If a getter returned null, that would not equal "", so the key would still be written,
        // with a null value.
        if(selectScreenClickEventAttributes.getPageUrl()!="")
            putString("pageURL",selectScreenClickEventAttributes.getPageUrl())

        if(selectScreenClickEventAttributes.getDestinationUrl()!="")
            putString("destinationURL",selectScreenClickEventAttributes.getDestinationUrl())

        if(selectScreenClickEventAttributes.getDestinationPageCategory()!="")
            putString("destinationPageCategory",selectScreenClickEventAttributes.getDestinationPageCategory())

        if(selectScreenClickEventAttributes.getLabel()!="")
            putString("label",selectScreenClickEventAttributes.getLabel())

        if(selectScreenClickEventAttributes.getGoalId()!="")
            putString("goalId",selectScreenClickEventAttributes.getGoalId())

        if(selectScreenClickEventAttributes.getGoalName()!="")
            putString("goalName",selectScreenClickEventAttributes.getGoalName())

        if(selectScreenClickEventAttributes.getScreen()!="")
            putString("screen",selectScreenClickEventAttributes.getScreen())
        
        if(selectScreenClickEventAttributes.getTestSeriesName()!="")
            putString("testSeriesName",selectScreenClickEventAttributes.getTestSeriesName())

    }

    override fun getBundle(): Bundle {
        return bundle
    }
}
