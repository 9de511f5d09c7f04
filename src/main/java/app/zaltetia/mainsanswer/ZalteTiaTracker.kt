/*
 * Sends a page-viewed answer-writing analytics event for a goal. trackPageView simply passes its
 * arguments to sendPageView. That method builds attributes with a fixed screen name and blank
 * trailing fields, wraps them in a PAGE_VIEWED event and hands the event and context to
 * AnalyticsTracker.
 */
package app.zaltetia.mainsanswer

import android.content.Context
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.AnswerWritingEventsAttributes
import app.analytics.events.AnswerWritingEvent

object ZalteTiaTracker {

    fun trackPageView(context: Context, goalName: String, goalId: String, pageTitle: String) {
        sendPageView(context, goalName, goalId, pageTitle)
    }

    private fun sendPageView(context: Context, goalName: String, goalId: String, pageTitle: String) {
        // The attributes take goalId, pageTitle and then goalName, which differs from the
        // parameter order of this method.
        val eventsAttributes = AnswerWritingEventsAttributes("ZalteTia Landing Page", goalId, pageTitle, goalName, "","", "")
        val event = AnswerWritingEvent(eventsAttributes, AnswerWritingEvent.Companion.AnswerWritingEventType.PAGE_VIEWED)
        AnalyticsTracker.trackEvent(event, context)
    }
}
