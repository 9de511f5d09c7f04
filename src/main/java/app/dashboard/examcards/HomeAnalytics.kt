/*
 * Builds Home-screen analytics events and passes them to AnalyticsTracker. Each public logger
 * forwards to a private sender that fills one positional slot of AnswerWritingEventsAttributes,
 * with "Home" as the first value, and tracks it with the caller's context.
 */
package app.dashboard.examcards

import android.content.Context
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.AnswerWritingEventsAttributes
import app.analytics.events.AnswerWritingEvent
import app.analytics.events.AnswerWritingEvent.Companion.AnswerWritingEventType

fun logPageViewed(context: Context, tag: String) {
    sendPageViewed(context, tag)
}

fun logCategoryChanged(context: Context, tag: String) {
    sendCategoryChanged(context, tag)
}


private fun sendPageViewed(context: Context, screen: String) {
    val attr = AnswerWritingEventsAttributes("Home", "", "", screen, "", "", "")
    AnalyticsTracker.track(AnswerWritingEvent(attr, AnswerWritingEventType.PAGE_VIEWED), context)
}

private fun sendCategoryChanged(context: Context, category: String) {
    // The category goes into the sixth positional slot, while a page view puts its screen in the
    // fourth; the other slots stay empty strings.
    val attr = AnswerWritingEventsAttributes("Home", "", "", "", "", category, "")
    AnalyticsTracker.track(
        AnswerWritingEvent(
            attr,
            AnswerWritingEventType.CARD_CATEGORY_CHANGED
        ), context
    )
}
