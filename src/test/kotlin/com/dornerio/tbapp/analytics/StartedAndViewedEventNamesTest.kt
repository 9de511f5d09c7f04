package com.dornerio.tbapp.analytics

// Events built without a custom name (the questionnaire's pre view, a test's start, a practice's
// start) reach their providers under their own names, not those of an unrelated or later event.
import app.analytics.QuestionViewedAttributes
import app.analytics.events.QuestionViewedEvent
import app.analytics.events.TestStartedEvent
import app.analytics.events.ZaltetiaPracticeStartedEvent
import attributes.TestStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartedAndViewedEventNamesTest {

    @Test
    fun eventsWithoutCustomNameUseTheirOwnName() {
        val preViewed = QuestionViewedEvent(QuestionViewedAttributes("goal-1", "SSC"),
            QuestionViewedEvent.Companion.QuestionnaireEventType.QUESTIONNAIRE_VIEWED_PRE)
        assertTrue(preViewed.isEnabledFor(Provider.WEB_ENGAGE))
        assertEquals("questionnaire_viewed_pre", preViewed.eventName)

        val testStarted = TestStartedEvent(TestStartedAttributes(), null)
        assertTrue(testStarted.isEnabledFor(Provider.FIREBASE))
        assertEquals("test_started", testStarted.eventName)

        val practiceStarted = ZaltetiaPracticeStartedEvent(ZaltetiaPracticeStartedEventAttributes(), null)
        assertTrue(practiceStarted.isEnabledFor(Provider.FIREBASE))
        assertEquals("zaltetia_practice_started", practiceStarted.eventName)
    }
}
