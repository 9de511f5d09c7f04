package app.ui.viewall

import android.content.Context
import app.analytics.AnalyticsEventBuilder
import app.analytics.events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * Reports a click on a view-all card's button (the click handlers call it after their action): the
 * event name as the category, the card's product (goal) id, and the screen it was shown on.
 */
fun trackGoalEvent(eventName: String, productId: String, source: String, context: Context) {
    AnalyticsTracker.trackEvent(
        SelectScreenClickEvent(AnalyticsEventBuilder(screen = source, category = eventName, goalId = productId)),
        context
    )
}
